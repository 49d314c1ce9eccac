/*
 * Holds menu row fields plus two shared statics. readBoundedString cuts long text: "abcdef" with
 * maxLength 4 gives "abcd". reset drops cachedEntry whatever its arguments are.
 */
package unnamed;

// A saved menu row (fields stored multiplied, as invokeMenuOption reads them), plus statics.
public class SavedMenuEntry {
	static PaletteSprite loginBox;
	static Object cachedEntry;
	int param0;
	int param1;
	int action;
	int identifier;
	int itemId;
	int worldId;
	String option;
	String target;
	boolean flag;

	// A string of at most maxLength characters.
	static String readBoundedString(Buffer buffer, int maxLength, byte guard) {
		String text = buffer.readString(0);
		return text.length() > maxLength ? text.substring(0, maxLength) : text;
	}

	static void reset(int a, int b, byte guard) {
		cachedEntry = null;
	}
}
