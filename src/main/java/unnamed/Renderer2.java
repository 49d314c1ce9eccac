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

	// Called after a ground item was pushed onto a tile's pile. The scene graph stand-in keeps no
	// item piles to rebuild.
	static void markDirty(int plane, int x, int y, int guard) {
	}
}
