package unnamed;

// The scene engine: the renderer of the current world view, and that world view under the names
// the projectile and ground-item code use.
public class Engine {
	static Engine mInstance = new Engine();
	static Scene scene;
	static Scene world;

	Renderer mRenderer;

	// Part of the cache shutdown: the engine keeps no cache of its own, it only re-reads the
	// scene graph of the current view.
	static void clearCaches(int guard) {
		mInstance.mRenderer = scene == null ? null : scene.scene;
	}
}
