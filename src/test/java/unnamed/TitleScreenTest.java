/*
 * Places the sprite from SpriteTest in every title-screen sprite slot and both backgrounds, sets a
 * 1000 x 503 frame and game state 10, and renders once with a one-pixel font. It then checks where
 * the login box and the welcome title landed. All the static fields assigned before renderScreen
 * are read by it, along with the raster target.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

// The title screen (game state 10) drawn into the raster with placeholder sprites and fonts.
class TitleScreenTest {
	static final int WIDTH = 1000;
	static final int HEIGHT = 503;

	// A font whose every glyph is one pixel, two pixels apart, ascent 1.
	static ClippedRaster font() {
		byte[] metrics = new byte[257];
		Arrays.fill(metrics, (byte) 2);
		metrics[256] = 1;
		int[] zero = new int[256];
		int[] one = new int[256];
		Arrays.fill(one, 1);
		byte[][] glyphs = new byte[256][];
		// Every glyph shares the same single-pixel array.
		Arrays.fill(glyphs, new byte[] {1});
		return new ClippedRaster(metrics, zero, zero, one, one, null, glyphs);
	}

	@Test
	void titleScreenDrawsTheLoginBoxAndWelcomeTextCentredInTheFrame() throws Exception {
		TestClient.install();
		ChunkedFile archive = SpriteTest.archiveWith("logo", SpriteTest.sprites());
		ColorUtil.cache = archive;
		PaletteSprite sprite = CacheConfig.loadFileStore(archive, "logo", "", (byte) 1);
		// The archive holds only group 0 with file 0, whose first frame serves as both
		// backgrounds.
		PixelFrame frame = CharNormalizer.loadSprites(archive, 0, 0, 0)[0];
		DecorTypes.logo = SavedMenuEntry.loginBox = WidgetRegion.buttonSprite = sprite;
		ClanChannelMemberImpl.toggleSprites = new PaletteSprite[] {sprite, sprite};
		ModelProvider.leftBackground = FloorOverlay.rightBackground = frame;
		Clip.preferences = new ClientPreferences();
		client.frameWidth = WIDTH * 380432957;
		FontLoader.frameHeight = HEIGHT * -1824132177;
		Slot.setGameState(10, (byte) 1);
		Slot.activate(0, (byte) 1);
		int[] pixels = new int[WIDTH * HEIGHT];
		Raster.setTarget(pixels, WIDTH, HEIGHT, null);

		ClippedRaster font = font();
		GameApplet.renderScreen(font, font, font, 0);

		// A 1000-wide frame centres the 765 area at 117: the box's left edge is 117 + 202, its top 171;
		// the sprite's first frame sits 1 right and 2 down in its canvas.
		int boxX = 117 + 202;
		assertEquals(0xff0000, pixels[(171 + 2) * WIDTH + boxX + 1] & 0xffffff);
		// The welcome title is centred on the box (x 117 + 382) on line 251, in yellow.
		int yellow = 0;
		for (int x = 0; x < WIDTH; x++) {
			if ((pixels[250 * WIDTH + x] & 0xffffff) == 0xffff00) {
				yellow++;
				assertTrue(Math.abs(x - (117 + 382)) <= Alphabet.welcomeTitle.length());
			}
		}
		// Every character, spaces included, has a one-pixel glyph, so exactly one yellow pixel is
		// drawn per character.
		assertEquals(Alphabet.welcomeTitle.length(), yellow);
	}
}
