/*
 * One grid cell that records an owner object, null until set.
 */
package unnamed;

// A cell of TileGrid.tiles.
public class TileEntry {
	Object owner;
}
