// Stands in for the host API: the world map as the host sees it.
package net.runelite.api.worldmap;

public interface WorldMap {
	float getWorldMapZoom();
}
