/*
 * Converts a range of chars into single bytes in the caller's array, one byte per char, using the
 * HIGH table for the 0x80 to 0x9f range.
 */
package unnamed;

// Encodes text as single-byte CP1252, the charset strings are written in.
public class TextEncoder {
	// CP1252 bytes 0x80..0x9f; 0 where the byte is undefined.
	static final char[] HIGH = {
		'\u20ac', 0, '\u201a', '\u0192', '\u201e', '\u2026', '\u2020', '\u2021',
		'\u02c6', '\u2030', '\u0160', '\u2039', '\u0152', 0, '\u017d', 0,
		0, '\u2018', '\u2019', '\u201c', '\u201d', '\u2022', '\u2013', '\u2014',
		'\u02dc', '\u2122', '\u0161', '\u203a', '\u0153', 0, '\u017e', '\u0178'
	};

	// Writes chars [start, end) of s into dest from offset; returns the number of bytes written.
	static int encode(CharSequence s, int start, int end, byte[] dest, int offset, short guard) {
		int count = end - start;
		for (int i = 0; i < count; i++) {
			char c = s.charAt(start + i);
			if (c > 0 && c < 128 || c >= 160 && c <= 255) {
				dest[offset + i] = (byte) c;
			} else {
				// NUL and any char with no CP1252 byte become 63 ('?').
				byte b = 63;
				for (int j = 0; j < HIGH.length; j++) {
					// The nonzero test keeps NUL from matching an undefined slot; U+20AC matches
					// HIGH[0], which gives byte 128.
					if (HIGH[j] != 0 && HIGH[j] == c) {
						b = (byte) (128 + j);
						break;
					}
				}
				dest[offset + i] = b;
			}
		}
		return count;
	}
}
