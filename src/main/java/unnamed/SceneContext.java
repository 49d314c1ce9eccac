/*
 * Holds one static int in stored form, with no code here setting it.
 */
package unnamed;

// What a world view is built with and hands on to its scene graph; also the y origin of the
// second widget render pass (read * 1571659403).
public class SceneContext {
	static int viewY;
}
