/*
 * Paints one region's tiles at a fixed pixel size. init precomputes a coverage mask for every
 * overlay shape and rotation, and drawTile fills the underlay, then paints the overlay through the
 * matching mask. Underlay colours are read from the config archive and cached by id, shared by all
 * instances. Both layers go through brighten before they are painted.
 */
package unnamed;

// Paints world-map tiles at one size (pixels per tile) into the current Raster target: the
// underlay colour, then the overlay colour over the part of the tile its shape covers.
public class TileRenderer {

	// Underlay colours by underlay id (config group 1, opcode 1 is a 3-byte RGB).
	static final java.util.HashMap<Integer, Integer> underlayColours = new java.util.HashMap<Integer, Integer>();

	final int size;

	// Per shape (0..12) and rotation (0..3): which pixels of a size by size tile the overlay covers.
	boolean[][][] masks;

	TileRenderer(int size) {
		this.size = size;
	}

	// Builds the shape masks; must run once before drawing.
	static void init(TileRenderer renderer, int guard) {
		int size = renderer.size;
		renderer.masks = new boolean[13][4][size * size];
		for (int shape = 0; shape < 13; shape++) {
			for (int rotation = 0; rotation < 4; rotation++) {
				boolean[] mask = renderer.masks[shape][rotation];
				for (int py = 0; py < size; py++) {
					for (int px = 0; px < size; px++) {
						// Rotate the pixel back to the unrotated tile.
						int x = px;
						int y = py;
						// Each step maps (x, y) to (size-1-y, x); with size 4 and rotation 1,
						// pixel (0, 0) reads the unrotated (3, 0).
						for (int r = 0; r < rotation; r++) {
							int t = x;
							x = size - 1 - y;
							y = t;
						}
						mask[px + py * size] = covers(shape, x, y, size);
					}
				}
			}
		}
	}

	// Unrotated shapes: 0 whole tile, 1 half split on the diagonal, 2 a small corner, 3 all but a
	// small corner, 4 the left half, 5 the left three quarters; the others cover the whole tile.
	static boolean covers(int shape, int x, int y, int size) {
		switch (shape) {
			case 1:
				return x <= y;
			case 2:
				// Example, size 4: shape 2 covers the unrotated pixels (0, 3), (1, 3) and (0, 2),
				// and shape 3 covers every other pixel.
				return x + (size - 1 - y) < size / 2;
			case 3:
				return x + (size - 1 - y) >= size / 2;
			case 4:
				return x < size / 2;
			case 5:
				return x < size * 3 / 4;
			default:
				return true;
		}
	}

	static int underlayColour(Archive archive, int id) {
		// Every id is cached after its first lookup, including misses, which give 0.
		Integer cached = underlayColours.get(id);
		if (cached != null) {
			return cached;
		}
		int rgb = 0;
		byte[] data = archive == null ? null : archive.getFile(1, id, (byte) 0);
		if (data != null && data.length >= 4 && data[0] == 1) {
			rgb = (data[1] & 255) << 16 | (data[2] & 255) << 8 | data[3] & 255;
		}
		underlayColours.put(id, rgb);
		return rgb;
	}

	static int brighten(int rgb, double brightness) {
		// Each channel is raised to the brightness power on a 0..1 scale, so values above 1 darken
		// and values below 1 lighten; 128 at brightness 2 becomes 64. The clamp catches results of
		// 256 or more.
		int r = (int) (Math.pow((rgb >> 16 & 255) / 256.0, brightness) * 256.0);
		int g = (int) (Math.pow((rgb >> 8 & 255) / 256.0, brightness) * 256.0);
		int b = (int) (Math.pow((rgb & 255) / 256.0, brightness) * 256.0);
		return Math.min(r, 255) << 16 | Math.min(g, 255) << 8 | Math.min(b, 255);
	}

	// Paints tile x, y of a region; map y grows upward, so row 63 is at the top.
	void drawTile(int x, int y, int underlayId, int overlayId, int shape, int rotation, Archive configs, double brightness) {
		int left = x * this.size;
		int top = (63 - y) * this.size;
		// Ids here are one-based, with 0 meaning no layer, hence the minus one.
		if (underlayId > 0) {
			Raster.fillRect(left, top, this.size, this.size, brighten(underlayColour(configs, underlayId - 1), brightness));
		}
		if (overlayId > 0) {
			int rgb = brighten(FloorOverlay.load(overlayId - 1).getRgb(), brightness);
			// With no underlay, or with a shape outside 1..12, the overlay fills the whole tile.
			if (underlayId <= 0 || shape <= 0 || shape >= 13) {
				Raster.fillRect(left, top, this.size, this.size, rgb);
				return;
			}
			boolean[] mask = this.masks[shape][rotation & 3];
			for (int py = 0; py < this.size; py++) {
				int dy = top + py;
				// Pixels are written straight into Raster.pixels, so each one is checked against
				// the clip rectangle by hand.
				if (dy < Raster.clipTop || dy >= Raster.clipBottom) {
					continue;
				}
				for (int px = 0; px < this.size; px++) {
					int dx = left + px;
					if (mask[px + py * this.size] && dx >= Raster.clipLeft && dx < Raster.clipRight) {
						Raster.pixels[dx + dy * Raster.width] = rgb;
					}
				}
			}
		}
	}
}
