/*
 * draw mirrors one tile's ground-item queue into that tile's item layer slot in the scene graph,
 * and drawSceneObject forwards a widget range to WidgetLayout.
 */
package unnamed;

// Per-tile scene update, and a widget-tree pass of the same original class.
public class SceneDrawer {
	// Rebuilds the tile's item pile in the scene graph from its ground-item queue.
	static void draw(Scene scene, int plane, int x, int y, byte guard) {
		Renderer graph = scene.scene;
		if (!graph.inScene(plane, x, y)) {
			return;
		}
		int index = graph.indexOf(plane, x, y);
		NodeDeque queue = scene.tileObjects[plane][x][y];
		LinkedNode top = queue == null ? null : queue.sentinel.getNext();
		// The queue is empty when the sentinel's next node is the sentinel itself; a missing queue
		// also counts as empty and clears the slot.
		if (top == null || top == queue.sentinel) {
			graph.itemLayers[index] = null;
		} else {
			ItemLayerImpl layer = new ItemLayerImpl();
			layer.top = top;
			graph.itemLayers[index] = layer;
		}
	}

	// Lays out list[from..to]'s widgets under parentId in a parent of width x height.
	static void drawSceneObject(Widget2[] list, int from, int to, int parentId, int layer, int width, int height, boolean flag, int guard) {
		WidgetLayout.layout(list, from, to, parentId, width, height);
	}
}
