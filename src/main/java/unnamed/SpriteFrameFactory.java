/*
 * A static-only class; create forwards to SpriteDecoder2.buildSpriteFrameA and ignores guard.
 */
package unnamed;

public class SpriteFrameFactory {

	SpriteFrameFactory() throws Throwable {
		throw new Error();
	}

	// frame 0 of the last decode as a palette sprite; the shared tables are cleared
	public static PaletteSprite create(int guard) {
		return SpriteDecoder2.buildSpriteFrameA();
	}
}
