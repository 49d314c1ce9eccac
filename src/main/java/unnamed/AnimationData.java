/*
 * Holds one static frame; the constructor always throws, so the class is never instantiated.
 */
package unnamed;

public class AnimationData {

	// animated side image of the login screen
	static PixelFrame source;

	AnimationData() throws Throwable {
		throw new Error();
	}
}
