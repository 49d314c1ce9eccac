/*
 * Holds an RGB sprite and draws it into the shared Raster pixel buffer in four ways: plain at an
 * offset, scaled into a box, rotated and zoomed within per-row spans, and tinted toward a colour.
 * Every draw clips against Raster's clip rectangle. All of them skip zero pixels except the
 * rotated draw, which copies every sampled value.
 */
package unnamed;

/**
 * An RGB sprite: width x height pixels placed at (lookupIndex, layoutIndex) inside a
 * canvasWidth x canvasHeight frame. Pixel value 0 is transparent.
 */
public class PixelFrame {

	int[] pixels;
	int width;
	int height;
	int canvasWidth;
	int canvasHeight;
	int lookupIndex;
	int layoutIndex;
	int stride;
	int altStride;
	int altHeight;

	PixelFrame() {
	}

	PixelFrame(int width, int height) {
		// Allocates a zeroed array of width * height pixels, so the frame starts fully
		// transparent.
		this(new int[width * height], width, height);
	}

	PixelFrame(int[] pixels, int width, int height) {
		this.pixels = pixels;
		// A new frame fills its whole canvas: the offsets are 0 and the canvas size equals the
		// sprite size.
		this.width = this.canvasWidth = this.stride = width;
		this.height = this.canvasHeight = this.altStride = this.altHeight = height;
	}

	// draws the sprite at (x, y) shifted by its offsets into the 2D target, clipped
	static void drawAt(PixelFrame frame, int x, int y) {
		x += frame.lookupIndex;
		y += frame.layoutIndex;
		int w = frame.width;
		int h = frame.height;
		int src = 0;
		int srcSkip = 0;
		// Top clip drops the cut rows and moves the source on by that many full rows. For example,
		// y -3 with clipTop 0 and width 10 skips 30 source pixels and draws 3 fewer rows.
		if (y < Raster.clipTop) {
			int cut = Raster.clipTop - y;
			h -= cut;
			y = Raster.clipTop;
			src += cut * w;
		}
		if (y + h > Raster.clipBottom) {
			h = Raster.clipBottom - y;
		}
		int drawWidth = w;
		// Left clip starts each row cut pixels into the source, and srcSkip adds the cut again at
		// the end of each row, so every source row still advances by the full width.
		if (x < Raster.clipLeft) {
			int cut = Raster.clipLeft - x;
			drawWidth -= cut;
			x = Raster.clipLeft;
			src += cut;
			srcSkip += cut;
		}
		// Right clip only narrows the draw; the unread tail of each row is added to srcSkip.
		if (x + drawWidth > Raster.clipRight) {
			int cut = x + drawWidth - Raster.clipRight;
			drawWidth -= cut;
			srcSkip += cut;
		}
		// A sprite lying wholly outside the clip area returns before the raster is touched.
		if (drawWidth <= 0 || h <= 0) {
			return;
		}
		int dest = x + y * Raster.width;
		for (int row = 0; row < h; row++) {
			for (int col = 0; col < drawWidth; col++) {
				int rgb = frame.pixels[src++];
				if (rgb != 0) {
					Raster.pixels[dest] = rgb;
				}
				dest++;
			}
			src += srcSkip;
			// Moves dest to the same starting column on the next raster row.
			dest += Raster.width - drawWidth;
		}
	}

	// draws the whole frame scaled into the rectangle (x, y, w, h)
	void setBounds(int x, int y, int w, int h) {
		// An empty box or an empty canvas draws nothing, and this check also keeps the divisions
		// below from dividing by zero.
		if (w <= 0 || h <= 0 || canvasWidth <= 0 || canvasHeight <= 0) {
			return;
		}
		for (int dy = Math.max(y, Raster.clipTop); dy < y + h && dy < Raster.clipBottom; dy++) {
			// Box rows map back to canvas rows in proportion, then layoutIndex shifts them into
			// sprite rows. For example, canvasHeight 32 and h 64 map box row 10 to canvas row 5,
			// so the sprite is stretched to twice its height.
			int fy = (dy - y) * canvasHeight / h - layoutIndex;
			if (fy < 0 || fy >= height) {
				continue;
			}
			for (int dx = Math.max(x, Raster.clipLeft); dx < x + w && dx < Raster.clipRight; dx++) {
				int fx = (dx - x) * canvasWidth / w - lookupIndex;
				if (fx < 0 || fx >= width) {
					continue;
				}
				int rgb = pixels[fx + fy * width];
				if (rgb != 0) {
					Raster.pixels[dx + dy * Raster.width] = rgb;
				}
			}
		}
	}

	int getWidth() {
		return width;
	}

	// draws the frame turned by angle (2048 = full turn) and scaled by zoom (256 = 1:1) so that
	// (centerX, centerY) lands in the middle of the box; row i of the box is filled from
	// spanStarts[i] for spanLengths[i] pixels
	void drawRotated(int x, int y, int w, int h, int centerX, int centerY, int angle, int zoom, int[] spanStarts, int[] spanLengths) {
		// 2048 units make a full turn, so angle 512 is a quarter turn (pi / 2).
		double radians = angle * Math.PI * 2.0 / 2048.0;
		// sin and cos become 16.16 fixed point scaled by 256 / zoom. Zoom 512 gives cos 32768 at
		// angle 0, so each destination pixel moves half a source pixel and the sprite is drawn
		// twice as large.
		int sin = (int) (Math.sin(radians) * 65536.0) * 256 / zoom;
		int cos = (int) (Math.cos(radians) * 65536.0) * 256 / zoom;
		int halfW = w / 2;
		int halfH = h / 2;
		for (int row = 0; row < h && row < spanStarts.length; row++) {
			int py = y + row;
			if (py < Raster.clipTop || py >= Raster.clipBottom) {
				continue;
			}
			int dy = row - halfH;
			for (int col = spanStarts[row]; col < spanStarts[row] + spanLengths[row]; col++) {
				int px = x + col;
				if (px < Raster.clipLeft || px >= Raster.clipRight) {
					continue;
				}
				int dx = col - halfW;
				// Each offset from the box centre is turned back into source coordinates around
				// (centerX, centerY); the long products keep large offsets from overflowing before
				// the shift.
				int sx = centerX + (int) ((long) dx * cos + (long) dy * sin >> 16);
				int sy = centerY + (int) ((long) dy * cos - (long) dx * sin >> 16);
				// Samples that fall outside the sprite are left undrawn, but zero-valued samples
				// inside it are still written.
				if (sx >= 0 && sy >= 0 && sx < width && sy < height) {
					Raster.pixels[px + py * Raster.width] = pixels[sx + sy * width];
				}
			}
		}
	}

	// draws the sprite at (x, y) with every pixel moved toward color by alpha (256 = all color)
	void drawTinted(int x, int y, int alpha, int color) {
		// Red and blue are blended together in one word and green on its own, each weighted out of
		// 256, and the sum is shifted down by 8. Alpha 256 gives inv 0 and the pure colour; alpha
		// 0 keeps the sprite pixel.
		int inv = 256 - alpha;
		int rb = (color & 0xff00ff) * alpha;
		int g = (color & 0xff00) * alpha;
		x += lookupIndex;
		y += layoutIndex;
		// The loop bounds do the clipping: rows and columns start past any part above or left of
		// the clip area and stop at its bottom or right edge.
		for (int row = Math.max(0, Raster.clipTop - y); row < height && y + row < Raster.clipBottom; row++) {
			for (int col = Math.max(0, Raster.clipLeft - x); col < width && x + col < Raster.clipRight; col++) {
				int rgb = pixels[col + row * width];
				if (rgb != 0) {
					Raster.pixels[x + col + (y + row) * Raster.width] = ((rb + (rgb & 0xff00ff) * inv & 0xff00ff00) | (g + (rgb & 0xff00) * inv & 0xff0000)) >>> 8;
				}
			}
		}
	}
}
