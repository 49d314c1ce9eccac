/*
 * Shares one colour array; the constructor always throws, so no instance can exist.
 */
package unnamed;

public class Palette {

	// palette of the sprite being decoded
	static int[] colors;

	Palette() throws Throwable {
		throw new Error();
	}
}
