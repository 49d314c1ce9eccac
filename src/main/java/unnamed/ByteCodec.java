/*
 * encodeChar passes through chars whose CP1252 code equals their Latin-1 value. Other chars are
 * searched in Appearance.CP1252_HIGH, where index i stands for byte 128 + i.
 */
package unnamed;

// Statics: the login help-link text and the CP1252 encoder. As an instance: an item container
// (item ids and amounts) kept in cache by key.
public class ByteCodec extends LinkedNode {
	static String linkText;
	static HashTable cache = new HashTable(32);
	int[] ids;
	int[] amounts;

	// The CP1252 byte of c; 63 ('?') when it has none.
	static byte encodeChar(char c, int guard) {
		if (c > 0 && c < 128 || c >= 160 && c <= 255) {
			return (byte) c;
		}
		for (int i = 0; i < Appearance.CP1252_HIGH.length; i++) {
			// The nonzero test keeps empty table slots from matching, so char 0 yields 63.
			if (Appearance.CP1252_HIGH[i] != 0 && Appearance.CP1252_HIGH[i] == c) {
				return (byte) (128 + i);
			}
		}
		return 63;
	}
}
