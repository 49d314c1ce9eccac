/*
 * accepts lets through printable ASCII, Latin-1 160..255 and other chars that have a CP1252 byte;
 * isNameChar allows name characters.
 */
package unnamed;

// Which typed characters text fields take.
public class CharFilter {
	// Characters that have a code in the client's single-byte character set.
	static boolean accepts(char c, int guard) {
		if (c >= ' ' && c < 127) {
			return true;
		}
		if (c >= 160 && c <= 255) {
			return true;
		}
		// the rest of the single-byte set: control characters are keys, acted on by their key codes
		return c >= 128 && ByteCodec.encodeChar(c, guard) != 63;
	}

	// Letters, digits, space, '-' and '_' (player names).
	static boolean isNameChar(char c, byte guard) {
		// The non-breaking space is accepted as well as the plain space.
		return Character.isLetterOrDigit(c) || c == ' ' || c == '-' || c == '_' || c == '\u00a0';
	}
}
