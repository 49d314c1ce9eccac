/*
 * Backs an AWT BufferedImage with the pixels array itself through DataBufferInt, so pixel writes
 * need no copy before painting. Painting takes two forms: draw puts the whole image at an offset,
 * and paintRegion redraws at the origin under a clip. Each of the other overrides forwards to one
 * of these two, and each paint fetches and disposes its own Graphics.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.SinglePixelPackedSampleModel;
import java.awt.image.WritableRaster;

/**
 * The software frame buffer: an int[] of RGB pixels shown on the canvas through an AWT image.
 */
public final class RenderSurface extends RasterBuffer {

	Canvas canvas;
	Image image;
	boolean enabled;

	public RenderSurface(int w, int h, Canvas canvas, boolean enabled) {
		this.width = w * 1843308107;
		this.height = h * 479451967;
		// Holds one element more than w * h; the sample model reads only the first w * h.
		this.pixels = new int[w * h + 1];
		DataBufferInt data = new DataBufferInt(this.pixels, this.pixels.length);
		// Masks for 24-bit RGB with no alpha mask, so the top byte of each pixel never reaches the
		// screen.
		DirectColorModel model = new DirectColorModel(32, 0xff0000, 0xff00, 0xff);
		WritableRaster raster = Raster.createWritableRaster(new SinglePixelPackedSampleModel(data.getDataType(), w, h, new int[] {0xff0000, 0xff00, 0xff}), data, null);
		this.image = new BufferedImage(model, raster, false, new java.util.Hashtable());
		this.enabled = enabled;
		this.canvas = canvas;
		blitSelf();
	}

	public static void replaceCanvas(RenderSurface surface, Canvas canvas, byte guard) {
		surface.canvas = canvas;
	}

	// paints the region (x, y, w, h) of the buffer at the same place on the canvas
	final void paintRegion(int x, int y, int w, int h) {
		// getGraphics returns null while the canvas is not displayable, so painting is skipped in
		// that case.
		Graphics graphics = canvas.getGraphics();
		if (graphics == null) {
			return;
		}
		try {
			// Draws the whole image at the origin and lets the clip limit the copy to the region,
			// so buffer and canvas coordinates stay the same.
			graphics.setClip(x, y, w, h);
			graphics.drawImage(image, 0, 0, canvas);
		} finally {
			// Disposed in finally, so the Graphics is released even if drawImage throws.
			graphics.dispose();
		}
	}

	@Override
	public void draw(int x, int y, int guard) {
		Graphics graphics = canvas.getGraphics();
		if (graphics == null) {
			return;
		}
		try {
			graphics.drawImage(image, x, y, canvas);
		} finally {
			graphics.dispose();
		}
	}

	@Override
	public void setEnabled(boolean enabled, byte guard) {
		this.enabled = enabled;
	}

	@Override
	public void applyEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Override
	public void refresh() {
		draw(0, 0, 0);
	}

	@Override
	public void fillRectangle(int x, int y, int w, int h) {
		paintRegion(x, y, w, h);
	}

	@Override
	public void plotPixel(int x, int y, int color) {
		// Checked against the surface size, so points outside it are dropped.
		int w = getWidth();
		if (x >= 0 && y >= 0 && x < w && y < getHeight()) {
			pixels[x + y * w] = color;
		}
	}

	@Override
	public void blitImage(int x, int y, int w, int h, int stride) {
		paintRegion(x, y, w, h);
	}

	@Override
	public void setClip(int x, int y) {
		draw(x, y, 0);
	}

	@Override
	public void drawSpan(int x, int y) {
		draw(x, y, 0);
	}

	@Override
	public void drawBox(int x, int y, int w, int h) {
		paintRegion(x, y, w, h);
	}
}
