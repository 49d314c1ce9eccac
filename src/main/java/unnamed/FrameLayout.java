/*
 * Holds one static array; the constructor always throws, so the class cannot be instantiated.
 */
package unnamed;

public class FrameLayout {

	// per-frame y offsets of the sprite being decoded
	static int[] layouts;

	FrameLayout() throws Throwable {
		throw new Error();
	}
}
