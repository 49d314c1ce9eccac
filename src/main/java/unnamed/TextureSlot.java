/*
 * Holds a start position and an alpha range as four bytes; in the empty state the start and alpha
 * start are -1 and alpha end is 0. The many setters all write the same four fields, the several
 * clearing methods restore the empty state, and isSet and isActive both test for a positive alpha
 * end. copy and copyFrom take all four fields from another slot.
 */
package unnamed;

public class TextureSlot {

	byte alphaEnd;
	byte alphaStart;
	/**
	 * A new slot starts in the same state that clear produces, because the constructor also sets
	 * alphaStart to -1 and alphaEnd to 0.
	 */
	byte startX = -1;
	byte startY = -1;

	public void set(byte startX, byte startY, byte alphaStart, byte alphaEnd) {
		this.startX = startX;
		this.startY = startY;
		this.alphaStart = alphaStart;
		this.alphaEnd = alphaEnd;
	}

	public static int measureText(TextFont font, String text, int x, int y, int width, int height, int color, int shadow, int alignX, int alignY, int lineHeight) {
		// For a non-null font, passes every argument on to measure with a fixed 256 inserted
		// before alignX.
		return font == null ? font.stringWidth(text) : font.measure(text, x, y, width, height, color, shadow, 256, alignX, alignY, lineHeight);
	}

	public boolean isSet() {
		// A zero or negative alphaEnd byte counts as unset.
		return alphaEnd > 0;
	}

	public void setValues(byte startX, byte startY, byte alphaStart, byte alphaEnd) {
		this.startX = startX;
		this.startY = startY;
		this.alphaStart = alphaStart;
		this.alphaEnd = alphaEnd;
	}

	public TextureSlot() {
		this.alphaStart = -1;
		this.alphaEnd = 0;
	}

	public void copy(TextureSlot other) {
		this.copyFrom(other);
	}

	public boolean isActive() {
		return alphaEnd > 0;
	}

	public void clear() {
		this.startX = -1;
		this.startY = -1;
		this.alphaStart = -1;
		this.alphaEnd = 0;
	}

	public void assign(byte startX, byte startY, byte alphaStart, byte alphaEnd) {
		this.startX = startX;
		this.startY = startY;
		this.alphaStart = alphaStart;
		this.alphaEnd = alphaEnd;
	}

	public void store(byte startX, byte startY, byte alphaStart, byte alphaEnd) {
		this.startX = startX;
		this.startY = startY;
		this.alphaStart = alphaStart;
		this.alphaEnd = alphaEnd;
	}

	public void write(byte startX, byte startY, byte alphaStart, byte alphaEnd) {
		this.startX = startX;
		this.startY = startY;
		this.alphaStart = alphaStart;
		this.alphaEnd = alphaEnd;
	}

	public void put(byte startX, byte startY, byte alphaStart, byte alphaEnd) {
		this.startX = startX;
		this.startY = startY;
		this.alphaStart = alphaStart;
		this.alphaEnd = alphaEnd;
	}

	void copyFrom(TextureSlot other) {
		this.startX = other.startX;
		this.startY = other.startY;
		this.alphaStart = other.alphaStart;
		this.alphaEnd = other.alphaEnd;
	}

	public void reset() {
		this.startX = -1;
		this.startY = -1;
		this.alphaStart = -1;
		this.alphaEnd = 0;
	}

	public void clearAll() {
		this.startX = -1;
		this.startY = -1;
		this.alphaStart = -1;
		this.alphaEnd = 0;
	}

	public void setDefault() {
		this.startX = -1;
		this.startY = -1;
		this.alphaStart = -1;
		this.alphaEnd = 0;
	}
}
