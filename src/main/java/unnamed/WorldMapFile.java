/*
 * Holds the three group names the world-map screen looks up in the details archive. Also holds
 * contains, which answers false for every key, and markDirty, which redraws one tile of the
 * top-level scene through SceneDrawer.
 */
package unnamed;

// Names of the world-map archive groups (each map is a file named after it in every group), plus
// two statics of unrelated original classes.
public class WorldMapFile {

	static final WorldMapFile MAP_FILE = new WorldMapFile("map");

	static final WorldMapFile LABEL_FILE = new WorldMapFile("labels");

	static final WorldMapFile OVERLAY_FILE = new WorldMapFile("overlay");

	final String id;

	WorldMapFile(String id) {
		this.id = id;
	}

	// No key is reserved.
	static boolean contains(long key) {
		return false;
	}

	// Called after a tile's ground item pile changed: the tile's item layer is built again from it.
	static void markDirty(int plane, int x, int y, int guard) {
		// ZoneUpdates.removeGroundItem calls this right after unlinking an item, so the redraw
		// sees the pile without that item.
		SceneDrawer.draw(SceneRegistry.mainScene, plane, x, y, (byte) 0);
	}
}
