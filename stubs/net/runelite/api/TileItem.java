// Stands in for the host API: an item lying on a tile.
package net.runelite.api;

public interface TileItem {
	int getId();

	int getQuantity();

	int getOwnership();

	boolean isPrivate();

	int getVisibleTime();

	int getDespawnTime();

	void registerFirstItem();
}
