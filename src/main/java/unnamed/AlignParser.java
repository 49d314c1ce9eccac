/*
 * Hosts two unrelated statics and forwards alignment parsing to AdData.parseAlign.
 */
package unnamed;

public class AlignParser {
	// Whether PCM output is stereo.
	static boolean stereo;
	// World-list next-page arrow.
	static PaletteSprite rightArrow;

	// "centre" 1, "bottom" / "right" 2, anything else 0.
	static int parse(String value, int guard) {
		// For example, "right" gives 2 and "left" falls into the default case and gives 0.
		return AdData.parseAlign(value);
	}

	// A step of the cache shutdown; the code shows no cache of its own.
	static void clearCaches(int guard) {
	}
}
