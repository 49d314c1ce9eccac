/*
 * Holds a single static int in its stored form, not set here.
 */
package unnamed;

// Chunk y of the current map centre (read * -775104593).
public class SceneBase {
	static int centerChunkY;
}
