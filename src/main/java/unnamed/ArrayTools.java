/*
 * Finds a Keyed element by linear search, under three equivalent names, and counts the UTF-8 byte
 * length of a char sequence.
 */
package unnamed;

public class ArrayTools {
	// The element whose key() equals key, or null.
	static Keyed lookup(Keyed[] values, int key, int guard) {
		// The first match is returned, so with duplicate keys the earliest element wins; a null
		// element in the array throws NullPointerException.
		for (Keyed value : values) {
			if (value.key() == key) {
				return value;
			}
		}
		return null;
	}

	static Keyed pickElement(Keyed[] values, int key, int guard) {
		return lookup(values, key, guard);
	}

	static Keyed elementAt(Keyed[] values, int key, int guard) {
		return lookup(values, key, guard);
	}

	// Number of bytes s takes in UTF-8.
	static int encodedLength(CharSequence s, byte guard) {
		int length = 0;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Each char is counted on its own: 'é' (0xE9) adds 2 and '€' (0x20AC) adds 3.
			if (c <= 0x7f) {
				length++;
			} else if (c <= 0x7ff) {
				length += 2;
			} else {
				length += 3;
			}
		}
		return length;
	}
}
