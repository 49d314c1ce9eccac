/*
 * Four shared constants with ids 0 to 3; the constructor stores each id multiplied by a fixed
 * factor.
 */
package unnamed;

// Kinds of scene object a decoration can be attached to (id read * 1443041759).
public class TileTypes {
	static final TileTypes TILE_CELL = new TileTypes(0);
	static final TileTypes WALL_CELL = new TileTypes(1);
	static final TileTypes GAME_OBJECT = new TileTypes(2);
	static final TileTypes GROUND_OBJECT = new TileTypes(3);

	final int id;

	TileTypes(int id) {
		this.id = id * -1340741089;
	}
}
