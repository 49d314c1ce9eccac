// Stands in for the host API: the quantity of a ground item changed.
package net.runelite.api.events;

import net.runelite.api.Tile;
import net.runelite.api.TileItem;

public class ItemQuantityChanged {
	private final TileItem item;
	private final Tile tile;
	private final int oldQuantity;
	private final int newQuantity;

	public ItemQuantityChanged(TileItem item, Tile tile, int oldQuantity, int newQuantity) {
		this.item = item;
		this.tile = tile;
		this.oldQuantity = oldQuantity;
		this.newQuantity = newQuantity;
	}

	public TileItem getItem() {
		return this.item;
	}

	public Tile getTile() {
		return this.tile;
	}

	public int getOldQuantity() {
		return this.oldQuantity;
	}

	public int getNewQuantity() {
		return this.newQuantity;
	}
}
