// Stands in for the host API: an object on the ground layer of a tile.
package net.runelite.api;

public interface GroundObject extends TileObject {
}
