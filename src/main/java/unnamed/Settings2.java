/*
 * Holds two login-screen statics and turns encoded image bytes into a PixelFrame through ImageIO,
 * dropping each pixel's alpha byte.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

public class Settings2 {
	// Centre x of the login box (GameState.boxX + 180).
	static int centerX;
	// Days since the epoch - 11745 of the entered date of birth, 0x7FFFFF when not applicable.
	static int selectedDay;

	// The world-map overlay image file as an RGB frame; null when absent or not an image.
	static PixelFrame load(byte[] data, byte guard) {
		if (data == null) {
			return null;
		}
		try {
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(data));
			// ImageIO.read returns null when no installed reader recognises the bytes.
			if (image == null) {
				return null;
			}
			int width = image.getWidth();
			int height = image.getHeight();
			// getRGB fills row by row with a scansize of width, so pixel (x, y) sits at y*width +
			// x.
			int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
			for (int i = 0; i < pixels.length; i++) {
				// The mask clears alpha; for example, opaque white 0xffffffff becomes 0x00ffffff.
				pixels[i] &= 0xffffff;
			}
			return new PixelFrame(pixels, width, height);
		} catch (IOException e) {
			return null;
		}
	}
}
