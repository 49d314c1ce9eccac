/*
 * Draws and measures bitmap text, applying colour and shadow tags as it goes. Glyph bitmaps and
 * offsets come from the constructor arrays, and readMetrics derives the advances and vertical
 * metrics that every layout method uses. width, breakLines and lookup measure with the same tag
 * rules drawLine uses to draw, so laid-out lines match what gets painted. drawLine resets
 * textColor and textShadow from its arguments on every call, so tags never carry over between
 * lines. Subclasses do the pixel writes through drawGlyph and drawGlyphMasked.
 */
package unnamed;

/**
 * A bitmap font of 256 glyphs drawn into the 2D target. Text may carry markup tags: <col=rrggbb>,
 * </col>, <shad=rrggbb>, </shad>, <lt>, <gt> and <br> (line break in drawLines).
 * data holds one advance byte per glyph, optionally followed by the ascent.
 */
public abstract class TextFont extends Raster {

	/**
	 * Indexed by char code 0..255: the advance, the bitmap (null when the glyph has none), its
	 * offsets and its size.
	 */
	int[] advances = new int[256];
	byte[][] glyphPixels = new byte[256][];
	int[] glyphLefts = new int[256];
	int[] glyphTops = new int[256];
	int[] glyphWidths = new int[256];
	int[] glyphHeights = new int[256];
	/**
	 * Set by readMetrics: height is maxAscent plus maxDescent around the baseline at ascent.
	 */
	int height;
	int ascent;
	int maxAscent;
	int maxDescent;

	// shared line buffer for lookup
	static String[] defaultOptions = new String[100];

	// colours while a string is drawn
	int textColor;
	int textShadow;

	TextFont(byte[] data) {
		readMetrics(data);
	}

	TextFont(byte[] data, int[] xOffsets, int[] yOffsets, int[] widths, int[] heights, byte[][] pixels) {
		// Copies at most 256 glyphs, bounded by pixels.length, so the offset and size arrays must
		// be at least that long; any later glyphs keep zero size and no bitmap.
		int count = Math.min(256, pixels.length);
		for (int i = 0; i < count; i++) {
			glyphLefts[i] = xOffsets[i];
			glyphTops[i] = yOffsets[i];
			glyphWidths[i] = widths[i];
			glyphHeights[i] = heights[i];
			glyphPixels[i] = pixels[i];
		}
		readMetrics(data);
	}

	private void readMetrics(byte[] data) {
		for (int i = 0; i < 256 && i < data.length; i++) {
			advances[i] = data[i] & 0xff;
		}
		int top = Integer.MAX_VALUE;
		int bottom = 0;
		// Only glyphs with a bitmap and a positive height count toward the ink box; if there are
		// none, top falls back to 0.
		for (int i = 0; i < 256; i++) {
			if (glyphHeights[i] > 0 && glyphPixels[i] != null) {
				top = Math.min(top, glyphTops[i]);
				bottom = Math.max(bottom, glyphTops[i] + glyphHeights[i]);
			}
		}
		if (top == Integer.MAX_VALUE) {
			top = 0;
		}
		// Ascent comes from byte 256 when present, otherwise from the bottom of 'A', otherwise
		// from the lowest ink row.
		if (data.length > 256) {
			ascent = data[256] & 0xff;
		} else if (glyphHeights['A'] > 0) {
			ascent = glyphTops['A'] + glyphHeights['A'];
		} else {
			ascent = bottom;
		}
		// Both values clamp at zero. Example: top 2, bottom 14 and ascent 12 give maxAscent 10,
		// maxDescent 2 and height 12.
		maxAscent = Math.max(0, ascent - top);
		maxDescent = Math.max(0, bottom - ascent);
		height = maxAscent + maxDescent;
	}

	abstract void drawGlyph(byte[] pixels, int x, int y, int width, int height, int color);

	abstract void renderGlyph(byte[] pixels, int x, int y, int width, int height, int color);

	abstract void paintGlyph(byte[] pixels, int x, int y, int width, int height, int color);

	abstract void putGlyph(byte[] pixels, int x, int y, int width, int height, int color);

	abstract void plotGlyph(byte[] pixels, int x, int y, int width, int height, int color);

	abstract void drawGlyphMasked(byte[] pixels, int x, int y, int width, int height, int color, int mask);

	abstract void renderGlyphMasked(byte[] pixels, int x, int y, int width, int height, int color, int mask);

	abstract void paintGlyphMasked(byte[] pixels, int x, int y, int width, int height, int color, int mask);

	abstract void putGlyphMasked(byte[] pixels, int x, int y, int width, int height, int color, int mask);

	abstract void plotGlyphMasked(byte[] pixels, int x, int y, int width, int height, int color, int mask);

	// copies the set glyph pixels as color into dest
	static void blitClipped(int[] dest, byte[] src, int color, int srcOff, int destOff, int w, int h, int destSkip, int srcSkip) {
		// Zero source bytes leave dest untouched; destSkip and srcSkip step over the rest of each
		// row, so a clipped glyph can be drawn at a partial width.
		for (int row = 0; row < h; row++) {
			for (int col = 0; col < w; col++) {
				if (src[srcOff++] != 0) {
					dest[destOff] = color;
				}
				destOff++;
			}
			destOff += destSkip;
			srcOff += srcSkip;
		}
	}

	// as blitClipped, blending color over dest with alpha mask (0..256)
	static void blitClippedMasked(int[] dest, byte[] src, int color, int srcOff, int destOff, int w, int h, int destSkip, int srcSkip, int mask) {
		// Red and blue blend together in one int and green blends alone, each weighted mask out of
		// 256, and the final shift by 8 removes the weighting; mask 256 gives color and mask 128
		// an even mix.
		int inv = 256 - mask;
		int rb = (color & 0xff00ff) * mask;
		int g = (color & 0xff00) * mask;
		for (int row = 0; row < h; row++) {
			for (int col = 0; col < w; col++) {
				if (src[srcOff++] != 0) {
					int old = dest[destOff];
					dest[destOff] = ((rb + (old & 0xff00ff) * inv & 0xff00ff00) | (g + (old & 0xff00) * inv & 0xff0000)) >>> 8;
				}
				destOff++;
			}
			destOff += destSkip;
			srcOff += srcSkip;
		}
	}

	/**
	 * Chars beyond 255 have no glyph and use '?'.
	 */
	static int glyphIndex(char c) {
		return c < 256 ? c : '?';
	}

	public static int charWidth(TextFont font, char c) {
		return font.advances[glyphIndex(c)];
	}

	// makes user text draw literally
	public static String escape(String text) {
		int length = text.length();
		StringBuilder out = null;
		for (int i = 0; i < length; i++) {
			char c = text.charAt(i);
			if (c == '<' || c == '>') {
				// The builder is made only at the first bracket, copying the text before it, and
				// text without brackets comes back as the same instance. Example: "a<b" becomes
				// "a<lt>b".
				if (out == null) {
					out = new StringBuilder(length + 8).append(text, 0, i);
				}
				out.append(c == '<' ? "<lt>" : "<gt>");
			} else if (out != null) {
				out.append(c);
			}
		}
		return out == null ? text : out.toString();
	}

	// received chat text is shown literally
	public static String format(String text) {
		return escape(text);
	}

	// applies a tag (without brackets); false when the tag is unknown
	boolean applyTag(String tag, int defaultColor, int defaultShadow) {
		if (tag.startsWith("col=")) {
			textColor = parseColor(tag.substring(4), textColor);
		} else if (tag.equals("/col")) {
			textColor = defaultColor;
		} else if (tag.startsWith("shad=")) {
			textShadow = parseColor(tag.substring(5), textShadow);
		} else if (tag.equals("shad")) {
			textShadow = 0;
		} else if (tag.equals("/shad")) {
			textShadow = defaultShadow;
		} else {
			return false;
		}
		return true;
	}

	static int parseColor(String hex, int fallback) {
		try {
			// An invalid hex keeps the previous colour, so a bad col= or shad= tag changes
			// nothing.
			return Integer.parseInt(hex, 16);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	// the character a literal tag stands for, or 0
	static char literal(String tag) {
		if (tag.equals("lt")) {
			return '<';
		}
		if (tag.equals("gt")) {
			return '>';
		}
		return 0;
	}

	public int width(String text) {
		if (text == null) {
			return 0;
		}
		int total = 0;
		int length = text.length();
		for (int i = 0; i < length; i++) {
			char c = text.charAt(i);
			// A closed tag adds no width except lt and gt, which add the width of their character,
			// as drawLine does; a '<' with no later '>' is measured as itself.
			if (c == '<') {
				int end = text.indexOf('>', i + 1);
				if (end > 0) {
					char lit = literal(text.substring(i + 1, end));
					i = end;
					if (lit != 0) {
						total += advances[lit];
					}
					continue;
				}
			}
			total += advances[glyphIndex(c)];
		}
		return total;
	}

	public int stringWidth(String text) {
		return width(text);
	}

	void drawChar(int c, int x, int y, int color, int alpha) {
		byte[] pixels = glyphPixels[c];
		if (pixels == null || glyphWidths[c] <= 0 || glyphHeights[c] <= 0) {
			return;
		}
		// The glyph's top is placed ascent above y, so y is the baseline; an alpha outside 0..255
		// draws opaque.
		int gx = x + glyphLefts[c];
		int gy = y - ascent + glyphTops[c];
		if (alpha >= 256 || alpha < 0) {
			drawGlyph(pixels, gx, gy, glyphWidths[c], glyphHeights[c], color);
		} else {
			drawGlyphMasked(pixels, gx, gy, glyphWidths[c], glyphHeights[c], color, alpha);
		}
	}

	// draws one line with its baseline at y; a shadow of -1 draws none
	void drawLine(String text, int x, int y, int color, int shadow, int alpha) {
		textColor = color;
		textShadow = shadow;
		int length = text.length();
		for (int i = 0; i < length; i++) {
			int c = text.charAt(i);
			if (c == '<') {
				int end = text.indexOf('>', i + 1);
				if (end > 0) {
					String tag = text.substring(i + 1, end);
					char lit = literal(tag);
					// Known style tags change the colour and vanish, unknown tags are skipped
					// without drawing, and lt and gt fall through to draw their character.
					if (lit == 0 && applyTag(tag, color, shadow)) {
						i = end;
						continue;
					}
					if (lit != 0) {
						i = end;
						c = lit;
					} else {
						i = end;
						continue;
					}
				}
			}
			c = glyphIndex((char) c);
			// The shadow goes first, one pixel down and right, so the text covers it.
			if (textShadow != -1) {
				drawChar(c, x + 1, y + 1, textShadow, alpha);
			}
			drawChar(c, x, y, textColor, alpha);
			x += advances[c];
		}
	}

	public void draw(String text, int x, int y, int color, int shadow) {
		if (text != null) {
			drawLine(text, x, y, color, shadow, 256);
		}
	}

	public void drawCentered(String text, int x, int y, int color, int shadow) {
		if (text != null) {
			// Centres on x using the tag-aware width, with the half width rounded down.
			drawLine(text, x - width(text) / 2, y, color, shadow, 256);
		}
	}

	// splits text into lines no wider than maxWidth (0: no limit), breaking at <br> and spaces
	java.util.List<String> breakLines(String text, int maxWidth) {
		java.util.ArrayList<String> lines = new java.util.ArrayList<>();
		// The -1 limit keeps empty pieces, so a trailing <br> still yields an empty line.
		for (String part : text.split("<br>", -1)) {
			if (maxWidth <= 0) {
				lines.add(part);
				continue;
			}
			String line = "";
			for (String word : part.split(" ", -1)) {
				String joined = line.isEmpty() ? word : line + " " + word;
				// A word is always accepted onto an empty line, so a word wider than maxWidth gets
				// a line of its own. Example: maxWidth 50 and "ab cd" measuring 55 give the lines
				// "ab" and "cd".
				if (!line.isEmpty() && width(joined) > maxWidth) {
					lines.add(line);
					line = word;
				} else {
					line = joined;
				}
			}
			lines.add(line);
		}
		return lines;
	}

	// draws text broken into lines inside the box; align 0 left/top, 1 centre, 2 right/bottom
	public int drawLines(String text, int x, int y, int w, int h, int color, int shadow, int alignX, int alignY, int lineHeight) {
		return measure(text, x, y, w, h, color, shadow, 256, alignX, alignY, lineHeight);
	}

	public int measure(String text, int x, int y, int w, int h, int color, int shadow, int alpha, int alignX, int alignY, int lineHeight) {
		if (text == null) {
			return 0;
		}
		// A lineHeight of 0 means the font height; the return value is the line count.
		if (lineHeight == 0) {
			lineHeight = height;
		}
		java.util.List<String> lines = breakLines(text, w);
		// Block height is the gaps between lines plus one line's full extent. Example: 3 lines,
		// lineHeight 12, ascent 10 and descent 2 give 36; centred in h 50, the first baseline is y
		// + 7 + 10.
		int total = lineHeight * (lines.size() - 1) + maxAscent + maxDescent;
		int lineY;
		if (alignY == 1) {
			lineY = y + (h - total) / 2 + maxAscent;
		} else if (alignY == 2) {
			lineY = y + h - total + maxAscent;
		} else {
			lineY = y + maxAscent;
		}
		for (String line : lines) {
			int lineX = x;
			if (alignX == 1) {
				lineX = x + (w - width(line)) / 2;
			} else if (alignX == 2) {
				lineX = x + w - width(line);
			}
			drawLine(line, lineX, lineY, color, shadow, alpha);
			lineY += lineHeight;
		}
		return lines.size();
	}

	// draws the cells of a laid-out span, each at its own position
	public void drawText(TextSpan span, int x, int y, int color, int shadow, int alpha) {
		int count = span.length((byte) 0);
		for (int i = 0; i < count; i++) {
			Cell cell = TextSpan.getTileAt(span, i, (byte) 0);
			// Masked cells draw '*' instead of their character; each cell is placed from its own
			// position relative to x and y, and no tags are parsed.
			char ch = span.isMasked(cell, 2000000000) ? '*' : cell.character;
			int c = glyphIndex(ch);
			int cx = x + cell.x * -433063475;
			int cy = y + cell.y * 415550305;
			if (shadow != -1) {
				drawChar(c, cx + 1, cy + 1, shadow, alpha);
			}
			drawChar(c, cx, cy, color, alpha);
		}
	}

	public void renderText(TextSpan span, int x, int y, int color, int shadow, int alpha) {
		drawText(span, x, y, color, shadow, alpha);
	}

	// breaks text into lines no wider than widths[i] (the last width repeats) into out; returns
	// the line count
	public int lookup(String text, int[] widths, String[] out) {
		int count = 0;
		for (String part : text.split("<br>", -1)) {
			String line = "";
			for (String word : part.split(" ", -1)) {
				String joined = line.isEmpty() ? word : line + " " + word;
				// count is the index of the line being built, so each new line picks its own
				// limit; widths needs at least one entry, and a limit of 0 or less means no limit.
				int max = widths[Math.min(count, widths.length - 1)];
				if (!line.isEmpty() && max > 0 && width(joined) > max) {
					// Lines beyond out.length are counted but not stored, so the result can exceed
					// out.length.
					if (count < out.length) {
						out[count] = line;
					}
					count++;
					line = word;
				} else {
					line = joined;
				}
			}
			if (count < out.length) {
				out[count] = line;
			}
			count++;
		}
		return count;
	}

	public void render(String text, int x, int y, int color, int shadow, int alpha) {
		if (text != null) {
			drawLine(text, x, y, color, shadow, alpha);
		}
	}
}
