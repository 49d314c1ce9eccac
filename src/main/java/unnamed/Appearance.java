/*
 * Copies an item's recolour and retexture arrays from its kit definition, so per-entry overrides
 * never touch the shared definition. It also hosts a CP1252 string decoder.
 */
package unnamed;

import net.runelite.api.ColorTextureOverride;

// Per-item model customisation: the item's recolour and retexture targets (overridable per
// entry) and two pairs of ints, decoded by ChatMessage.decodeDefinition.
public class Appearance implements ColorTextureOverride {

	// Unicode for CP1252 bytes 0x80 to 0x9f; 0 marks an unmapped byte.
	static final char[] CP1252_HIGH = {
		'\u20ac', 0, '\u201a', '\u0192', '\u201e', '\u2026', '\u2020', '\u2021',
		'\u02c6', '\u2030', '\u0160', '\u2039', '\u0152', 0, '\u017d', 0,
		0, '\u2018', '\u2019', '\u201c', '\u201d', '\u2022', '\u2013', '\u2014',
		'\u02dc', '\u2122', '\u0161', '\u203a', '\u0153', 0, '\u017e', '\u0178'
	};

	short[] colorReplacements;

	short[] textureReplacements;

	int firstStart;

	int firstEnd;

	int secondStart;

	int secondEnd;

	public Appearance(int itemId) {
		KitDefinition definition = DefinitionLoader.get(itemId, 0);
		if (definition.recolorTo != null) {
			// clone gives this instance its own array, so writing an entry here leaves
			// definition.recolorTo unchanged.
			this.colorReplacements = definition.recolorTo.clone();
		}
		if (definition.retextureTo != null) {
			this.textureReplacements = definition.retextureTo.clone();
		}
	}

	// Decodes length CP1252 bytes from start; 0 and unmapped bytes are dropped.
	public static String decodeString(byte[] data, int start, int length, short guard) {
		// Sized for the worst case of no skipped bytes.
		char[] chars = new char[length];
		int count = 0;
		for (int i = 0; i < length; i++) {
			int b = data[start + i] & 255;
			if (b == 0) {
				continue;
			}
			// Bytes 0x80 to 0x9f go through the table; for example, 0x80 gives U+20AC. Every other
			// byte maps to the char with the same value.
			if (b >= 128 && b < 160) {
				char c = CP1252_HIGH[b - 128];
				if (c == 0) {
					continue;
				}
				chars[count++] = c;
			} else {
				chars[count++] = (char) b;
			}
		}
		// count can be below length because of skipped bytes, so only the filled part becomes the
		// string.
		return new String(chars, 0, count);
	}
}
