/*
 * Drives a Widget2's TextEditor that has a fixed-width font: typing inserts at the caret,
 * backspace deletes the character before it, and moveLeft and moveRight step the caret. text reads
 * the editor's buffer back as a String.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TextEditTest {

	static TextEditor typed(String text) {
		TextEditor editor = new Widget2().getTextEditor(0);
		// Every glyph 6 wide; byte 256 is the ascent, which sets the line height.
		byte[] metrics = new byte[257];
		java.util.Arrays.fill(metrics, (byte) 6);
		metrics[256] = 10;
		TextEditor.setFont(editor, new ClippedRaster(metrics));
		for (char c : text.toCharArray()) {
			editor.typeCharAt(c, (byte) 45);
		}
		return editor;
	}

	static String text(TextEditor editor) {
		return editor.getBuffer(0).getText((short) 10438);
	}

	@Test
	void typingBackspaceAndCaretMovesEditTheText() {
		TextEditor editor = typed("hello");
		assertEquals("hello", text(editor));
		editor.backspace(-463817013);
		// Backspace leaves "hell" with the caret at 4, and two left moves bring the caret to 2, so
		// the X lands after "he".
		TextEditor.moveLeft(editor, false, 1353696098);
		TextEditor.moveLeft(editor, false, 1353696098);
		editor.typeCharAt('X', (byte) 45);
		assertEquals("heXll", text(editor));
		assertEquals(3, editor.getCaret());
		// Moves the caret from 3 to 4; the backspace then removes the l before it, leaving "heXl".
		editor.moveRight(false, -457600316);
		editor.backspace(-463817013);
		assertEquals("heXl", text(editor));
	}
}
