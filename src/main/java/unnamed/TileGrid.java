/*
 * Holds a three-level tile array, a render stub and a static record of the last announced varp.
 */
package unnamed;

// A grid of tile entries that is also a draw target for rectangular regions; plus the varp
// notification hook of the same original class.
public class TileGrid {
	// Id of the last varp whose change was announced.
	static int lastVarpId = -1;

	TileEntry[][][] tiles;

	// Nothing to draw on; the region always counts as drawn.
	boolean render(int x, int y, int width, int height, int clipX, int clipY, CommandTable table, int index, long delay, int flags) {
		return true;
	}

	static boolean renderRegion(TileGrid target, int x, int x1, int y1, int width, int height, int y, int clipWidth, int clipHeight, CommandTable table, int index, boolean flag, long delay, int flags) {
		// renderRegion passes x1 and y1 as the position and x and y as the clip origin; clipWidth,
		// clipHeight and flag are not passed on.
		return target.render(x1, y1, width, height, x, y, table, index, delay, flags);
	}

	// Called before the client applies a changed varp.
	static void onVarpUpdate(int varpId) {
		lastVarpId = varpId;
	}
}
