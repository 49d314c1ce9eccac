package unnamed;

// Names of the world-map archive groups (each map is a file named after it in every group), plus
// two statics of unrelated original classes.
public class Renderer2 {

	static final Renderer2 MAP_FILE = new Renderer2("map");

	static final Renderer2 LABEL_FILE = new Renderer2("labels");

	static final Renderer2 OVERLAY_FILE = new Renderer2("overlay");

	final String id;

	Renderer2(String id) {
		this.id = id;
	}

	// No key is reserved.
	static boolean contains(long key) {
		return false;
	}

	// Called after a tile's ground item pile changed: the tile's item layer is built again from it.
	static void markDirty(int plane, int x, int y, int guard) {
		SceneDrawer.draw(SceneRegistry.mainScene, plane, x, y, (byte) 0);
	}
}
