// Stands in for the host API: one tile of the scene.
package net.runelite.api;

public interface Tile {
	Tile getBridge();
}
