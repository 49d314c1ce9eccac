/*
 * Keeps a static launch value and forwards pixel-frame creation to SpriteDecoder2, ignoring the
 * guard argument.
 */
package unnamed;

// Statics: the launch value handed to the applet, and a copy of the pixel-frame builder.
public class MoveSegment {
	static int launchValue;

	// Same as SpriteDecoder2.buildPixelFrameArrayA.
	static PixelFrame[] createPixelFrames(byte guard) {
		return SpriteDecoder2.buildPixelFrameArrayA();
	}
}
