/*
 * Two static fields used when drawing loading screens: the canvas height and the progress image.
 */
package unnamed;

import java.awt.Image;

public class FontLoader {
	// Canvas height (pairs with GameApplet.frameWidth).
	static int frameHeight;
	// 304x34 offscreen image of the AWT loading bar.
	static Image progressImage;
}
