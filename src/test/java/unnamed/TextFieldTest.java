/*
 * Opens interface 9, which holds one type-12 component, and presses it to give it input focus. It
 * then sends keys through an InputManager registered on that focus to check typing, backspace,
 * Ctrl select-all, copy and paste, drawing, and Escape. Frame size, raster target, font and
 * clipboard are set first because opening, pressing and drawing read them.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Map;
import org.junit.jupiter.api.Test;

class TextFieldTest {
	@Test
	void pressedTextFieldTakesTypingAndClipboardPasteAndIsDrawn() throws Exception {
		TestClient.install();
		ClientHolder.instance.initClipboard((byte) 0);
		CacheArchives.interfaces = TestArchive.of(Map.of(9, new byte[][] {
				TestArchive.widget(12, -1, new int[] {10, 10, 100, 20}, 0xffffff, "")}));
		client.TitleFonts.small = TestArchive.font();
		GameApplet.frameWidth = 200 * 380432957;
		FontLoader.frameHeight = 100 * -1824132177;
		int[] pixels = new int[200 * 100];
		Raster.setTarget(pixels, 200, 100, null);
		Interfaces.openTop(9);
		Interfaces.draw();
		// The component id puts the interface in the high 16 bits: 9 << 16 with child 0.
		Widget2 field = NpcDefinitionLoader.widgets.getWidget(9 << 16, 0);
		// A press on an open menu is the menu's: the field under it is not focused.
		client.menuOpen = true;
		Interfaces.press(15, 15);
		Interfaces.tick();
		client.menuOpen = false;
		assertNotSame(field, client.inputFocus.target);

		Interfaces.press(15, 15);
		// The press takes effect on the tick, so focus is checked after tick, not after press.
		Interfaces.tick();
		InputManager keys = new InputManager();
		InputManager.register(keys, client.inputFocus, 0, 0);
		for (char c : "hey".toCharArray()) {
			keys.queue(Dispatcher.TYPE_CHAR, c);
		}
		// Backspace as the canvas gets it: the key (85), then the typed control character.
		keys.queue(Dispatcher.TYPE_SET, 85);
		keys.queue(Dispatcher.TYPE_CHAR, '\b');
		// Ctrl (82) held: select all (48), copy (66), paste (67) over the selection, paste again.
		for (int key : new int[] {82, 48, 66, 67, 67}) {
			keys.queue(Dispatcher.TYPE_SET, key);
		}
		// "hey" becomes "he" after the backspace. Select-all and copy put "he" on the clipboard,
		// the first paste replaces the selection with "he", and the second paste appends it,
		// giving "hehe".
		keys.flush((byte) 0);

		assertEquals("hehe", field.getTextEditor(0).getBuffer(0).getText((short) 10438));
		Interfaces.draw();
		// On row 12, the pixel at x 11 is part of a white glyph and the pixel at x 14 is left
		// unpainted.
		assertEquals(0xffffff, pixels[12 * 200 + 11]);
		assertEquals(0, pixels[12 * 200 + 14]);
		// Escape (13) leaves the field.
		keys.queue(Dispatcher.TYPE_SET, 13);
		keys.flush((byte) 0);
		assertNull(client.inputFocus.target);
	}
}
