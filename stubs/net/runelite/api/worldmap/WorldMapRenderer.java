// Stands in for the host API: the world map view.
package net.runelite.api.worldmap;

public interface WorldMapRenderer {
	WorldMapRegion[][] getMapRegions();

	boolean isLoaded();
}
