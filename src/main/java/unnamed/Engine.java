package unnamed;

// The scene engine: the renderer of the current world view, and that world view under the names
// the projectile and ground-item code use.
public class Engine {
	static Engine mInstance = new Engine();
	static Scene scene;
	static Scene world;

	Renderer mRenderer;

	// Drops what the engine keeps between scenes.
	static void clearCaches(int guard) {
		mInstance.mRenderer = null;
	}
}
