// Stands in for the host API: one region of the world map.
package net.runelite.api.worldmap;

public interface WorldMapRegion {
}
