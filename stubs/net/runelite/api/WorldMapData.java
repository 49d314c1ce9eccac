// Stands in for the host API: a world map area.
package net.runelite.api;

public interface WorldMapData {
	boolean surfaceContainsPosition(int x, int y);
}
