/*
 * One shared Engine instance. Its cache-clearing hook has an empty body and the class holds no
 * state.
 */
package unnamed;

// The scene engine: the decorations of the tile kinds hang off its one instance.
public class Engine {
	static Engine mInstance = new Engine();

	// Part of the cache shutdown: the engine keeps no cache of its own.
	static void clearCaches(int guard) {
	}
}
