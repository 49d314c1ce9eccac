/*
 * Holds a pair of integers, each stored multiplied by its own constant, plus five shared instances
 * built at class load. hashOf, key and keyAlt derive their results only from rawY times further
 * constants. Two static helpers have their own jobs: one moves a text editor's selection to a
 * clipboard, and the other reads a music player's scaled status.
 */
package unnamed;

import java.awt.datatransfer.Clipboard;

public class Level implements Keyed {

	static final Level ZERO;

	static final String ACCESS_TOKEN_KEY = "JX_ACCESS_TOKEN";

	static final Level TWO;

	static final Level THREE;

	static final Level FOUR;

	final int rawX;

	final int rawY;

	static int counter;

	static final int LIMIT = 1000;

	public static final int DEFAULT_SIZE = 15;

	static final Level ONE;

	static final int PADDING = 48;

	static ChunkedFile archive;

	static {
		// The five shared instances are created once, in this order. Each passes the same number
		// for x and y.
		ZERO = new Level(0, 0);
		TWO = new Level(2, 2);
		THREE = new Level(3, 3);
		FOUR = new Level(4, 4);
		ONE = new Level(1, 1);
	}

	/**
	 * The selection is copied to the clipboard before it is deleted, so the text is captured
	 * before removal. Without a selection, nothing happens.
	 */
	public static void paintClipboard(TextEditor editor, Clipboard clipboard) {
		if (editor == null) {
			editor.getScrollX();
		}

		if (editor.hasSelection((byte)123)) {
			TextEditor.copy(editor, clipboard, 16711935);
			editor.deleteSelection((byte)-111);
		}

	}

	@Override
	public int hashOf(int dummy) {
		try {
			// Returns rawY times a constant. keyAlt multiplies by the same constant, so the two
			// always agree for a given instance.
			return this.rawY * 1956155933;
		} catch (RuntimeException e) {
			throw ErrorWrapper.report(e, "fa.ao(" + ')');
		}
	}

	/**
	 * Neither argument is stored as given. Each is multiplied by its own constant, and readers
	 * multiply the field again before using it.
	 */
	Level(int x, int y) {
		this.rawX = x * -170096081;
		this.rawY = y * -236666827;
	}

	public static int getStatus(MusicPlayer player) {
		if (player == null) {
			return player.computeStatus();
		} else {
			return player.status * 507997325;
		}
	}

	@Override
	public int key() {
		return this.rawY * -1054109286;
	}

	@Override
	public int keyAlt() {
		return this.rawY * 1956155933;
	}
}
