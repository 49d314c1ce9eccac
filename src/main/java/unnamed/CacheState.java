/*
 * Holds static cache-location state and the shared queue of pending reflection checks; clearCaches
 * forwards to ObjectDefinition2.clearCaches.
 */
package unnamed;

import java.io.File;

public class CacheState {
	static File directory;
	static boolean ready;
	// The cache-location file in the user's home.
	static File cacheFile;
	// Pending reflection-check requests (ReflectCache nodes).
	static NodeDeque queue = new NodeDeque();

	static void clearCaches(int guard) {
		ObjectDefinition2.clearCaches();
	}
}
