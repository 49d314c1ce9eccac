/*
 * Keeps one shared pixel target and clip rectangle in statics, so every call draws into whatever
 * setTarget last installed. setTarget resets the clip to the whole target, and setClip clamps a
 * new rectangle into it. saveState and restoreState let a caller narrow the clip and put it back
 * afterwards. Each drawing routine trims its own arguments against the clip fields and writes
 * pixels at x + y * width, so the target must hold at least width * height entries.
 */
package unnamed;

/**
 * Software 2D drawing into the current pixel target, clipped to the clip rectangle (right and
 * bottom exclusive). Base of the sprite and font classes, which read the target and clip state.
 */
public class Raster {

	/**
	 * Row-major RGB pixels with a row stride of width; no drawing routine in this class reads
	 * depthBuffer.
	 */
	public static int[] pixels;
	public static int width;
	public static int height;
	public static float[] depthBuffer;
	public static int clipLeft = 0;
	public static int clipTop = 0;
	public static int clipRight = 0;
	public static int clipBottom = 0;

	protected Raster() {
	}

	public static void setTarget(int[] target, int w, int h, float[] depth) {
		pixels = target;
		width = w;
		height = h;
		depthBuffer = depth;
		setClip(0, 0, w, h);
	}

	public static void useTarget(int[] target, int w, int h, float[] depth) {
		setTarget(target, w, h, depth);
	}

	/**
	 * Only clamps to the target bounds and does not order the edges: a left at or past right
	 * leaves an empty clip, and every fill then draws nothing.
	 */
	public static void setClip(int left, int top, int right, int bottom) {
		if (left < 0) {
			left = 0;
		}
		if (top < 0) {
			top = 0;
		}
		if (right > width) {
			right = width;
		}
		if (bottom > height) {
			bottom = height;
		}
		clipLeft = left;
		clipTop = top;
		clipRight = right;
		clipBottom = bottom;
	}

	public static void setClipRegion(int left, int top, int right, int bottom) {
		setClip(left, top, right, bottom);
	}

	public static void saveState(int[] out) {
		out[0] = clipLeft;
		out[1] = clipTop;
		out[2] = clipRight;
		out[3] = clipBottom;
	}

	public static void saveClip(int[] out) {
		saveState(out);
	}

	/**
	 * Copies the four values back without clamping, so the array should come from saveState on the
	 * same target; the order is left, top, right, bottom.
	 */
	public static void restoreState(int[] in) {
		clipLeft = in[0];
		clipTop = in[1];
		clipRight = in[2];
		clipBottom = in[3];
	}

	public static void restoreClip(int[] in) {
		restoreState(in);
	}

	public static void fillRect(int x, int y, int w, int h, int rgb) {
		// Trims the rectangle to the clip: with a clip of 0 to 100, x -10 and w 30 become x 0 and
		// w 20. A rectangle wholly outside the clip ends with w or h at or below zero and returns
		// below.
		if (x < clipLeft) {
			w -= clipLeft - x;
			x = clipLeft;
		}
		if (y < clipTop) {
			h -= clipTop - y;
			y = clipTop;
		}
		if (x + w > clipRight) {
			w = clipRight - x;
		}
		if (y + h > clipBottom) {
			h = clipBottom - y;
		}
		if (w <= 0 || h <= 0) {
			return;
		}
		int row = x + y * width;
		for (int j = 0; j < h; j++) {
			java.util.Arrays.fill(pixels, row, row + w, rgb);
			row += width;
		}
	}

	public static void fillRectangle(int x, int y, int w, int h, int rgb) {
		fillRect(x, y, w, h, rgb);
	}

	/**
	 * w and h count the edge pixels, so the far sides sit at x + w - 1 and y + h - 1; a 1 by 1
	 * rectangle paints the same pixel four times.
	 */
	public static void drawRect(int x, int y, int w, int h, int rgb) {
		drawHorizontalLine(x, y, w, rgb);
		drawHorizontalLine(x, y + h - 1, w, rgb);
		drawVerticalLine(x, y, h, rgb);
		drawVerticalLine(x + w - 1, y, h, rgb);
	}

	// each row gets the colour blended from top to bottom by its position
	public static void fillGradient(int x, int y, int w, int h, int topRgb, int bottomRgb) {
		if (h <= 0) {
			return;
		}
		for (int j = 0; j < h; j++) {
			// b runs from 0 on the top row to 256 on the bottom row; for example, h 3 gives 0, 128
			// and 256, so the first and last rows are exactly topRgb and bottomRgb. With h 1, the
			// single row uses topRgb.
			int b = h > 1 ? j * 256 / (h - 1) : 0;
			int a = 256 - b;
			// Red and blue are weighted together in one int. Each channel times a weight, with the
			// two weights summing to 256, fits in 16 bits, so no carry crosses between the
			// channels. The mask keeps their high bytes and the shift removes the weighting; the
			// alpha byte is not kept.
			int rb = (topRgb & 0xff00ff) * a + (bottomRgb & 0xff00ff) * b & 0xff00ff00;
			int g = (topRgb & 0xff00) * a + (bottomRgb & 0xff00) * b & 0xff0000;
			drawHorizontalLine(x, y + j, w, (rb | g) >>> 8);
		}
	}

	public static void drawHorizontalLine(int x, int y, int length, int rgb) {
		// A row outside the clip draws nothing; otherwise the span is trimmed to the clip's
		// columns.
		if (y < clipTop || y >= clipBottom) {
			return;
		}
		if (x < clipLeft) {
			length -= clipLeft - x;
			x = clipLeft;
		}
		if (x + length > clipRight) {
			length = clipRight - x;
		}
		if (length > 0) {
			int start = x + y * width;
			java.util.Arrays.fill(pixels, start, start + length, rgb);
		}
	}

	public static void drawVerticalLine(int x, int y, int length, int rgb) {
		if (x < clipLeft || x >= clipRight) {
			return;
		}
		if (y < clipTop) {
			length -= clipTop - y;
			y = clipTop;
		}
		if (y + length > clipBottom) {
			length = clipBottom - y;
		}
		// A length trimmed to zero or below skips the loop entirely.
		for (int i = 0, p = x + y * width; i < length; i++, p += width) {
			pixels[p] = rgb;
		}
	}

	/**
	 * Bresenham's line over all octants, with both endpoints included. Each pixel is tested
	 * against the clip, so a line running off the target still walks its full length.
	 */
	public static void drawLine(int x1, int y1, int x2, int y2, int rgb) {
		int dx = Math.abs(x2 - x1);
		int dy = -Math.abs(y2 - y1);
		int sx = x1 < x2 ? 1 : -1;
		int sy = y1 < y2 ? 1 : -1;
		int err = dx + dy;
		while (true) {
			if (x1 >= clipLeft && x1 < clipRight && y1 >= clipTop && y1 < clipBottom) {
				pixels[x1 + y1 * width] = rgb;
			}
			if (x1 == x2 && y1 == y2) {
				return;
			}
			// err tracks the distance from the true line: stepping x adds dy, which is negative,
			// and stepping y adds dx. Both can step in one turn, which gives a diagonal move.
			int e2 = err * 2;
			if (e2 >= dy) {
				err += dy;
				x1 += sx;
			}
			if (e2 <= dx) {
				err += dx;
				y1 += sy;
			}
		}
	}

	public static void drawLineSegment(int x1, int y1, int x2, int y2, int rgb) {
		drawLine(x1, y1, x2, y2, rgb);
	}

	public static void drawOffsetLine(int x1, int y1, int x2, int y2, int rgb) {
		drawLine(x1, y1, x2, y2, rgb);
	}

	// filled circle blended over the target; alpha 256 is opaque
	public static void drawMarker(int x, int y, int radius, int rgb, int alpha) {
		if (alpha > 256) {
			alpha = 256;
		}
		if (alpha <= 0) {
			return;
		}
		// Uses the same packed red/blue and green blend as fillGradient, with alpha weighting the
		// new colour and inv weighting the old pixel.
		int inv = 256 - alpha;
		// Scans the clipped bounding square and keeps the pixels whose dx*dx + dy*dy is at most
		// radius*radius; radius 0 paints only the centre pixel.
		for (int py = Math.max(y - radius, clipTop); py <= y + radius && py < clipBottom; py++) {
			int dy = py - y;
			for (int px = Math.max(x - radius, clipLeft); px <= x + radius && px < clipRight; px++) {
				int dx = px - x;
				if (dx * dx + dy * dy > radius * radius) {
					continue;
				}
				int p = px + py * width;
				int old = pixels[p];
				int rb = (rgb & 0xff00ff) * alpha + (old & 0xff00ff) * inv & 0xff00ff00;
				int g = (rgb & 0xff00) * alpha + (old & 0xff00) * inv & 0xff0000;
				pixels[p] = (rb | g) >>> 8;
			}
		}
	}

	// fills row i from x + spanStarts[i] for spanLengths[i] pixels
	public static void fillMask(int x, int y, int color, int[] spanStarts, int[] spanLengths) {
		// Stops at the shorter of the two arrays; each span is clipped horizontally by
		// drawHorizontalLine.
		for (int i = 0; i < spanStarts.length && i < spanLengths.length; i++) {
			drawHorizontalLine(x + spanStarts[i], y + i, spanLengths[i], color);
		}
	}
}
