/*
 * Callback for drawing one tile at a camera position and cycle, plus static helpers that read an
 * editor's buffer size, a controller's target and a registry's first value.
 */
package unnamed;

public interface TileDrawer {
	void draw(Renderer renderer, int plane, int tileX, int tileY, int cameraX, int cameraY, int cameraZ, int cycle);

	static int countOf(TextEditor toCount) {
		if (toCount == null) {
			return toCount.getFilterType();
		} else {
			return toCount.buffer.size();
		}
	}

	static Widget2 getNode(InputController controller) {
		return controller.target;
	}

	static Object firstOrNull(Registry r) {
		// Returns null when count times the constant is zero, and otherwise the first entry's
		// value.
		return r.count * -651628161 == 0 ? null : r.entries[0].value;
	}
}
