// Stands in for the host API: the collision flags of one plane.
package net.runelite.api;

public interface CollisionData {
	int[][] getFlags();
}
