/*
 * A static-only class; loadSpriteArray forwards archive, group and file to
 * SpriteDecoder2.loadSpriteFramesByName and drops guard.
 */
package unnamed;

public class SpriteArchive {

	SpriteArchive() throws Throwable {
		throw new Error();
	}

	// all frames of the named sprite, or null when absent
	public static PaletteSprite[] loadSpriteArray(Archive archive, String group, String file, int guard) {
		return SpriteDecoder2.loadSpriteFramesByName(archive, group, file);
	}
}
