/*
 * Both static methods forward the same four arguments to SpriteDecoder2.loadSpriteByIndexAlt; the
 * constructor always throws, so no instance can be made.
 */
package unnamed;

public class Loader2 {

	Loader2() throws Throwable {
		throw new Error();
	}

	// the font (id, child): glyph sprites from index, metrics from fonts; null when absent
	public static ClippedRaster load(Archive index, Archive fonts, int id, int child, int guard) {
		return SpriteDecoder2.loadSpriteByIndexAlt(index, fonts, id, child);
	}

	public static ClippedRaster loadRaster(Archive index, Archive fonts, int id, int child, int guard) {
		return SpriteDecoder2.loadSpriteByIndexAlt(index, fonts, id, child);
	}
}
