/*
 * Keeps two tables: values, indexed by client key code 0-111, and widths, indexed by char 0-255.
 * Out-of-range keys and chars read as 0 and always pass the match checks, so only an in-range
 * negative entry stops the widget handling an input.
 */
package unnamed;

// A widget's input bindings: a value per client key code and per typed char. A key or char bound
// to a negative value is not handled by the widget; everything the widget handles is swallowed.
public class KeyBindings {
	// Max sprite height of the sprite file being decoded (SpriteDecoder2; unrelated static).
	static int canvasHeight;
	int[] values = new int[112];
	int[] widths = new int[256];

	boolean isValidChar(char c, int guard) {
		return c < widths.length;
	}

	boolean isValidWidth(int value, int guard) {
		return value >= -1;
	}

	void reset(int guard) {
		// Clearing to 0 leaves every key and char handled, because only negative entries refuse
		// input.
		java.util.Arrays.fill(values, 0);
		java.util.Arrays.fill(widths, 0);
	}

	int lookup(int index) {
		return values[index];
	}

	boolean isBound(int index, byte guard) {
		return index >= 0 && index < values.length;
	}

	// Script op 1633: the value bound to a key code (0 when out of range).
	int getBinding(int key, int guard) {
		return isBound(key, (byte) 0) ? values[key] : 0;
	}

	// Script op 1634: the value bound to a char (0 when out of range).
	int getKeyCode(char c, int guard) {
		return c < widths.length ? widths[c] : 0;
	}

	boolean matchesChar(char c, int guard) {
		// Chars beyond the table, e.g. 8364, always match.
		return c >= widths.length || widths[c] >= 0;
	}

	boolean consumeChar(char c, byte guard) {
		return matchesChar(c, 0);
	}

	boolean matchesKey(int key, int guard) {
		return !isBound(key, (byte) 0) || values[key] >= 0;
	}

	boolean consumeKey(int key, short guard) {
		return matchesKey(key, 0);
	}
}
