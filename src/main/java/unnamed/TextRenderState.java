/*
 * Linked node that holds the render state of one glyph: sprite, model, font and envelope
 * references plus many int fields read by the brightness computation. Static text helpers live
 * alongside it. One gives a character its collation code, another tests membership in
 * GameState.specialChars, and others reset a cursor and copy a buffer. clearRefs, clearFields and
 * clear each null the same four references.
 */
package unnamed;

public class TextRenderState extends LinkedNode {

	int advance;
	int weight;
	int baseline;
	int tint;
	Sprite sprite;
	int cursorX;
	Model2 model;
	int flags;
	int phase;
	int layer;
	int shadow;
	int pitch;
	int scale;
	int ascent;
	int style;
	VoiceEnvelope glyphs;
	int lineSpacing;
	Animation font;
	int height;
	int offset;
	int index;

	TextRenderState() {
	}

	void clearRefs(byte token) {
		try {
			model = null;
			font = null;
			glyphs = null;
			sprite = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "nl.ao(" + ')');
		}
	}

	/**
	 * Points the cursor at the node after bucket 0's head and resets step and pending, so
	 * iteration starts again from the first bucket.
	 */
	public static void resetCursor(Cursor cursor) {
		cursor.node = cursor.owner.buckets[0].next;
		cursor.step = 1;
		cursor.pending = null;
	}

	static int charCode(char letter, Collation collation, int i) {
		try {
			// Each character takes 16 code slots. Upper-case and title-case letters are lowered
			// and given +1, so they sort right after their lower-case form: 'a' (97) gives 1552
			// and 'A' gives 1553.
			int code = letter << 4;
			if (Character.isUpperCase(letter)) {
				letter = Character.toLowerCase(letter);
				code = (letter << 4) + 1;
			} else {
				if (i == -1283970390) {
					throw new IllegalStateException();
				}
				if (Character.isTitleCase(letter)) {
					if (i == -1283970390) {
						throw new IllegalStateException();
					}
					letter = Character.toLowerCase(letter);
					code = (letter << 4) + 1;
				}
			}
			// Character code 241 is given the fixed code 1762 only when the given collation is the
			// active one.
			if (letter == 241 && Collation.active == collation) {
				code = 1762;
			}
			return code;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "nl.ae(" + ')');
		}
	}

	static boolean isSpecialChar(char letter, int i) {
		try {
			// Linear scan that returns on the first match; an empty specialChars string returns
			// false without checking i.
			for (int k = 0; k < GameState.specialChars.length(); k++) {
				if (i <= 65280) {
					throw new IllegalStateException();
				}
				if (letter == GameState.specialChars.charAt(k)) {
					if (i <= 65280) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "nl.au(" + ')');
		}
	}

	public static void clear(TextRenderState glyphItem) {
		if (glyphItem == null) {
			glyphItem.clearFields();
		} else {
			// Drops the same four references as clearRefs and clearFields.
			glyphItem.model = null;
			glyphItem.font = null;
			glyphItem.glyphs = null;
			glyphItem.sprite = null;
		}
	}

	public static boolean isEnabled(DefaultFlags base, boolean defaultFlags, boolean b, boolean c) {
		// The frozen mask is read in scaled form and passed on with the three flags to matches.
		int default1 = base.frozenMask * -632774357;
		return base.matches(default1, defaultFlags, b, c, -1252043272);
	}

	public static void copyState(Buffer target, Buffer source) {
		if (target == null) {
			target.position();
		}
		// Copies source bytes from index 0 up to the source position.
		target.writeBytes(source.data, 0, source.position(), 1779962674);
	}


	/**
	 * Same effect as clearRefs, without the exception wrapping.
	 */
	void clearFields() {
		model = null;
		font = null;
		glyphs = null;
		sprite = null;
	}

}
