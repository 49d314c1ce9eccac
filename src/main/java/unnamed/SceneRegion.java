/*
 * Holds one static int in stored form; nothing here assigns it.
 */
package unnamed;

// Chunk x of the current map centre (read * -770375853).
public class SceneRegion {
	static int centerChunkX;
}
