/*
 * Keeps the editing state of one text field: caret and anchor indices into a TextBuffer, scroll
 * position, view size, focus, a character filter and length and row limits. Key, mouse and
 * clipboard actions become buffer edits or selection changes. Caret moves mostly go through
 * moveCaret into setSelection, which clamps the indices, resets the blink phase, scrolls the caret
 * into view through scrollToCaret and setScroll, and fires changeListener. Insertions run
 * enforceLimits and then notify contentListener. Most operations exist as several overloads, some
 * static taking the editor as an argument, and some take a guard value that only decides between
 * going on, returning early or throwing IllegalStateException. The file also holds a static
 * routine that builds renderables for map objects and registers them with a scene, its tile shadow
 * and occlusion data and an optional collision map.
 */
package unnamed;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

/**
 * Editable text field state: caret, selection, scrolling and input filtering.
 * Integer fields are stored multiplied by constants and decoded on every read.
 */
public class TextEditor {
	/**
	 * Fired from setSelection whenever anchor or caret actually changes, so it follows selection
	 * and caret movement rather than text edits.
	 */
	EditorListener changeListener;
	/**
	 * These values match the acceptsChar cases: 1 keeps alphanumerics, 2 keeps name characters, 3
	 * keeps digits, and 0 falls to the default that accepts every character.
	 */
	static final int FILTER_NONE = 0;
	static final int FILTER_ALPHANUMERIC = 1;
	static final int FILTER_NUMERIC = 3;
	static final int DRAG_CHARACTERS = 0;
	static final int FILTER_NAME = 2;
	/**
	 * Length in ticks of one caret blink cycle, the same 60 used as the modulus in tick and in the
	 * cursor visibility checks.
	 */
	static final int BLINK_PERIOD = 60;
	/**
	 * Passed as the limit argument to TextBuffer.insertChar and insertText on each typed or pasted
	 * insertion.
	 */
	int insertLimit;
	/**
	 * Gets the same font and width settings as buffer, but its text is only replaced through the
	 * set, update, assign and replaceBackText methods and never by typing.
	 */
	TextBuffer backBuffer;
	/**
	 * Fixed end of the selection; caret is the moving end, and the selection is empty whenever the
	 * two decoded values are equal.
	 */
	int anchor;
	/**
	 * Gates focus: setSelectionActive and its variants only turn selectionActive on while this is
	 * true.
	 */
	boolean enabled;
	static int globalCounter;
	/**
	 * Set by setFont; while false, setSelection and setScroll store values without clamping and
	 * enforceLimits trims nothing.
	 */
	boolean active;
	/**
	 * Stored by setScrollOffset and updateScrollOffset and returned by getScrollOffset.
	 */
	int scrollOffset;
	/**
	 * Chosen by mousePressed and switched on by mouseDragged to pick character, word or line
	 * granularity for drag selection.
	 */
	int dragMode;
	int filterType;
	/**
	 * Index of the moving end of the selection and of the drawn caret; once active it stays
	 * between 0 and the buffer length.
	 */
	int caret;
	/**
	 * Visible width, used for the horizontal scroll limit, the caret margin test and the
	 * horizontal alignment offset.
	 */
	int viewWidth;
	/**
	 * Index recorded at the last plain press, or the word start after a word press; extending
	 * presses and word or line drags start from here.
	 */
	int dragOrigin;
	/**
	 * Double-click window: restarted on each plain press and counted down by tick, so a new press
	 * at the same index while it is still positive selects a word or a line.
	 */
	int cooldown;
	EditorListener contentListener;
	/**
	 * Maximum text length kept by enforceLimits; the constructor gives it its first stored value.
	 */
	int charLimit;
	/**
	 * Main text model: editing, hit testing, spans, row counts and measurements all go through it.
	 */
	TextBuffer buffer = new TextBuffer();
	/**
	 * Visible height, used for the vertical scroll limit, paging and the view-bottom moves.
	 */
	int viewHeight;
	public static final int DEFAULT_FILTER = 0;
	/**
	 * Vertical scroll into the content, kept between 0 and the content-minus-view limit by
	 * setScroll once active.
	 */
	int scrollY;
	/**
	 * Blink phase that tick cycles through 0 to 59; setSelection zeroes it whenever the caret
	 * moves, so the caret is drawn at once after each move.
	 */
	int frameCounter;
	/**
	 * Focus flag: mouse drags only change the selection, and the caret only blinks, while it is
	 * true.
	 */
	boolean selectionActive;
	/**
	 * Horizontal scroll into the content, clamped by setScroll once active.
	 */
	int scrollX;

	/**
	 * Disabling also drops focus; enabling keeps whatever focus state was there before.
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		selectionActive = enabled && selectionActive;
	}

	// Advances the caret blink counter and counts down the double-click timer
	void tick(int guard) {
		try {
			// Advances the blink phase by one and wraps at 60, so 59 becomes 0.
			frameCounter = 39747393 * ((1 + frameCounter * 1229852865) % 60);
			// The double-click countdown only moves while it is still positive.
			if (cooldown * -818099707 > 0) {
				// Callers pass one fixed guard; any other value throws here while the countdown is
				// running, and the catch below rewraps it.
				if (guard != -1808422921) {
					throw new IllegalStateException();
				}
				cooldown -= 1940681421;
			}
			return;
		} catch (RuntimeException e) {
			// Any runtime failure in the body leaves through ErrorWrapper.wrap with a short tag
			// string for this method; the same pattern repeats in every guarded method.
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.ao(").append(')').toString());
		}
	}

	public void setChangeListener(EditorListener listener) {
		this.changeListener = listener;
	}

	public static int getCaret(TextEditor editor, int guard) {
		if (editor == null) {
			editor.getCaret(guard);
		}
		try {
			return 1649332565 * editor.caret;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.ci(").append(')').toString());
		}
	}

	/**
	 * Copies before deleting, since deleteSelection collapses anchor and caret and copy reads the
	 * span between them; with a mismatched guard nothing is cut.
	 */
	public void cut(Clipboard clipboard, int guard) {
		try {
			if (hasSelection((byte) 111)) {
				if (guard != -2142617037) {
					return;
				}
				copy(this, clipboard, 16711935);
				deleteSelection((byte) -54);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.bj(").append(')').toString());
		}
	}

	/**
	 * Keeps the caret's horizontal position and moves it to the text index on the top edge of the
	 * view.
	 */
	public void moveToViewTop(boolean extend, int guard) {
		try {
			// The end point of the span from 0 to the caret is the caret's drawn position; its
			// first value serves as the x coordinate.
			ValuePair point = TextSpan.endPoint(buffer.getSpan(0, caret * 1649332565, -1764207920), (byte) 1);
			// indexAt maps that x and the current vertical scroll, which is the view's top edge,
			// back to a text index.
			moveCaret(buffer.indexAt((Integer) point.first, scrollY * -196577819, (byte) -108), extend, 1453649024);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.bd(").append(')').toString());
		}
	}

	/**
	 * Replaces the back buffer's text as given, with no filtering, limit check or notification,
	 * and reports true in every case.
	 */
	boolean setBackText(String text, int guard) {
		try {
			TextBuffer.setText(backBuffer, text, (short) -7187);
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.as(").append(')').toString());
		}
	}

	/**
	 * lineBounds(...).second is the next newline or the buffer length, so the caret lands just
	 * before the line break.
	 */
	public void moveToLineEnd(boolean extend, byte guard) {
		try {
			moveCaret((Integer) lineBounds(1649332565 * caret, -1694859262).second, extend, 1453649024);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.at(").append(')').toString());
		}
	}

	public boolean isActive() {
		return active;
	}

	public void setLineSpacing(int spacing) {
		buffer.setLineSpacing(spacing, (byte) 2);
	}

	public void setLetterSpacing(int spacing, int guard) {
		try {
			TextBuffer.setLetterSpacing(buffer, spacing, -787443376);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.ar(").append(')').toString());
		}
	}

	/**
	 * With a selection and no extend, the caret collapses to the selection's left edge instead of
	 * moving, e.g. anchor 7 and caret 3 both become 3; otherwise it steps one left unless already
	 * at 0.
	 */
	public static void caretLeft(TextEditor editor, boolean extend) {
		if (editor == null) {
			editor.updateSelectionActive(extend);
		}
		if (editor.hasSelection((byte) 108) && !extend) {
			editor.moveCaret(Math.min(editor.anchor * -2133956231, editor.caret * 1649332565), extend, 1453649024);
		} else if (1649332565 * editor.caret > 0) {
			editor.moveCaret(1649332565 * editor.caret - 1, extend, 1453649024);
		}
	}

	public int getFilterType() {
		return -246662799 * filterType;
	}

	public static void moveToViewTop(TextEditor editor, boolean extend) {
		ValuePair point = TextSpan.endPoint(editor.buffer.getSpan(0, editor.caret * 1649332565, -1016080039), (byte) 1);
		editor.moveCaret(editor.buffer.indexAt((Integer) point.first, editor.scrollY * -196577819, (byte) -9), extend, 1453649024);
	}

	/**
	 * While inactive, setSelection and setScroll store values unclamped and enforceLimits does
	 * nothing until setFont sets active again.
	 */
	public void deactivate(int guard) {
		try {
			active = false;
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.aj(").append(')').toString());
		}
	}

	/**
	 * buffer.length is the index after the last character, the largest caret position.
	 */
	public void moveToEnd(boolean extend, int guard) {
		try {
			moveCaret(buffer.length((byte) 1), extend, 1453649024);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.br(").append(')').toString());
		}
	}

	/**
	 * Removes the selection if there is one; otherwise deletes the character before the caret,
	 * provided the caret is past 0.
	 */
	public void backspace(int guard) {
		try {
			if (!deleteSelection((byte) 4)) {
				if (guard != -463817013) {
					throw new IllegalStateException();
				}
				if (1649332565 * caret > 0) {
					// deleteChar returns the position the caret takes after the deletion, and both
					// ends of the selection collapse there.
					int position = buffer.deleteChar(caret * 1649332565 - 1, -1242664192);
					notifyContentChanged((byte) 103);
					setSelection(position, position, (byte) 114);
				}
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.ac(").append(')').toString());
		}
	}

	/**
	 * Removes the selection if any; otherwise deletes from the start of the word found at the
	 * character before the caret up to the caret.
	 */
	public void deleteWordBefore(int guard) {
		try {
			if (!deleteSelection((byte) 49) && 1649332565 * caret > 0) {
				// The scan in wordBounds for caret - 1 starts by testing the character before that
				// index. With "foo bar" and caret 7 the start is 4 and "bar" goes; with "foo " and
				// caret 4 the space is never tested, the start is 0 and all of "foo " goes.
				ValuePair word = wordBounds(caret * 1649332565 - 1, (byte) 42);
				int position = this.buffer.delete((Integer) word.first, caret * 1649332565, 305533675);
				notifyContentChanged((byte) 44);
				setSelection(position, position, (byte) 47);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.ak(").append(')').toString());
		}
	}

	/**
	 * Forward counterpart of deleteWordBefore: deletes from the caret to the next separator, or to
	 * the end of the text.
	 */
	public void deleteWordAfter(int guard) {
		try {
			if (!deleteSelection((byte) -26) && 1649332565 * caret < this.buffer.length((byte) 1)) {
				if (guard != -1502324669) {
					throw new IllegalStateException();
				}
				// For "foo bar" with caret 4 the end is 7 and "bar" goes; if the character at the
				// caret is itself a separator, the end equals the caret and the range is empty.
				ValuePair word = wordBounds(1649332565 * caret, (byte) 58);
				int position = this.buffer.delete(1649332565 * caret, (Integer) word.second, 305533675);
				notifyContentChanged((byte) 92);
				setSelection(position, position, (byte) 11);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.ag(").append(')').toString());
		}
	}

	/**
	 * Attaching a font is what makes the editor active; the result is true when it was inactive
	 * before or when reclamping scroll or selection, or trimming, changed anything.
	 */
	public static boolean setFont(TextEditor editor, TextFont font) {
		boolean changed = !editor.active;
		editor.buffer.setFont(font, -20280481);
		editor.backBuffer.setFont(font, -20280481);
		editor.active = true;
		// The non-short-circuit | runs setScroll and setSelection even when changed is already
		// true, so values stored while inactive get clamped now.
		boolean result = changed | editor.setScroll(editor.scrollX * -55221445, -196577819 * editor.scrollY, 775668996)
				| editor.setSelection(-2133956231 * editor.anchor, 1649332565 * editor.caret, (byte) 47);
		// Limits come after the editor is active, since enforceLimits trims nothing while
		// inactive.
		if (editor.enforceLimits(1087881694)) {
			editor.notifyContentChanged((byte) 41);
			result = true;
		}
		return result;
	}

	/**
	 * Deletes the span between anchor and caret and collapses both onto the position the buffer
	 * returns; returns false without editing when nothing is selected.
	 */
	boolean deleteSelection(byte guard) {
		try {
			if (!hasSelection((byte) 103)) {
				// A guard of 1 makes an empty selection throw instead of returning false.
				if (guard == 1) {
					throw new IllegalStateException();
				}
				return false;
			}
			int position = this.buffer.delete(-2133956231 * anchor, 1649332565 * caret, 305533675);
			notifyContentChanged((byte) 87);
			setSelection(position, position, (byte) 80);
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.ai(").append(')').toString());
		}
	}

	/**
	 * Fires contentListener after text edits; when a listener is set, guards of zero or below
	 * throw.
	 */
	void notifyContentChanged(byte guard) {
		try {
			if (contentListener != null) {
				if (guard <= 0) {
					throw new IllegalStateException();
				}
				contentListener.onChange(1852852701);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.dm(").append(')').toString());
		}
	}

	/**
	 * Static form of filterText: keeps only the characters the editor's current filter accepts, in
	 * their original order.
	 */
	public static String filterText(TextEditor editor, String text) {
		if (editor == null) {
			editor.stripInvalid(text);
		}
		StringBuilder builder = new StringBuilder(text.length());
		for (int index = 0; index < text.length(); index++) {
			char c = text.charAt(index);
			if (editor.acceptsChar(c, 1342408989)) {
				builder.append(c);
			}
		}
		return builder.toString();
	}

	/**
	 * Picks a rule from the decoded filterType. Case 4 admits digits plus the letters k, m and b
	 * in either case, so "12k" passes whole while "12x" loses the x.
	 */
	boolean acceptsChar(int code) {
		switch (-246662799 * filterType) {
			case 1:
				return AnimatedObject.isAlphanumeric((char) code, (byte) 50);
			case 2:
				return CharFilter.isNameChar((char) code, (byte) 0);
			case 3:
				return Digits.isDigit((char) code, 393049251);
			case 4:
				{
					char c = (char) code;
					if (Digits.isDigit(c, 1250288472)) {
						return true;
					}
					if ('k' != c && c != 'K' && c != 'm' && 'M' != c && (c != 'b' && c != 'B')) {
						return false;
					}
					return true;
				}
			// Filter 0 and any value without a case accept every character.
			default:
				return true;
		}
	}

	/**
	 * Same as the one-argument setter; the guard is not read.
	 */
	public void setChangeListener(EditorListener listener, int guard) {
		try {
			this.changeListener = listener;
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.bt(").append(')').toString());
		}
	}

	public void moveToStart(boolean extend, int guard) {
		try {
			moveCaret(0, extend, 1453649024);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.ab(").append(')').toString());
		}
	}

	/**
	 * Returns (start, end) of the run of non-separator characters around index: start is just
	 * after the nearest separator on the left, or 0, and end is the nearest separator at or after
	 * index, or the length.
	 */
	ValuePair wordBounds(int index, byte guard) {
		try {
			int length = buffer.length((byte) 1);
			int start = 0;
			int end = length;
			// The left scan tests the character before left, so the character at index only takes
			// part in the right scan; e.g. in "ab cd" index 4 gives (3, 5).
			int left = index;
			while (left > 0) {
				// Guards of 12 or below throw on the first scan step, so they only get through
				// when neither scan runs.
				if (guard <= 12) {
					throw new IllegalStateException();
				}
				if (!isWordSeparator(buffer.getCell(left - 1, -414816336).character, -825213715)) {
					left--;
					continue;
				}
				if (guard <= 12) {
					throw new IllegalStateException();
				}
				start = left;
				break;
			}
			int right = index;
			while (right < length) {
				if (guard <= 12) {
					throw new IllegalStateException();
				}
				if (!isWordSeparator(buffer.getCell(right, -656471395).character, 2134163789)) {
					right++;
					continue;
				}
				if (guard <= 12) {
					throw new IllegalStateException();
				}
				end = right;
				break;
			}
			return new ValuePair(start, end);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.co(").append(')').toString());
		}
	}

	/**
	 * Mirror of moveLeft: collapses a selection to its right edge when not extending, otherwise
	 * steps one right unless at the end.
	 */
	public void moveRight(boolean extend, int guard) {
		try {
			if (hasSelection((byte) 122) && !extend) {
				if (guard <= -1266262362) {
					throw new IllegalStateException();
				}
				// E.g. anchor 2 and caret 9 both become 9 when not extending.
				moveCaret(Math.max(anchor * -2133956231, 1649332565 * caret), extend, 1453649024);
			} else if (1649332565 * caret < buffer.length((byte) 1)) {
				if (guard <= -1266262362) {
					throw new IllegalStateException();
				}
				moveCaret(1 + caret * 1649332565, extend, 1453649024);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.bz(").append(')').toString());
		}
	}

	/**
	 * Unguarded form of the content notification; nothing happens without a listener.
	 */
	void notifyContentChanged() {
		if (contentListener != null) {
			contentListener.onChange(-488981602);
		}
	}

	public boolean isEnabled() {
		return enabled;
	}

	public static void moveToLineStart(TextEditor editor, boolean extend, byte guard) {
		if (editor == null) {
			editor.moveToLineStart(extend, guard);
		}
		try {
			// lineBounds(...).first is the index just after the previous newline, or 0 on the
			// first line.
			editor.moveCaret((Integer) editor.lineBounds(editor.caret * 1649332565, -294294226).first, extend, 1453649024);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.az(").append(')').toString());
		}
	}

	/**
	 * Copies only when the anchor-caret span is not empty and yields non-empty text; otherwise the
	 * clipboard keeps its contents.
	 */
	public static void copy(TextEditor editor, Clipboard clipboard, int guard) {
		if (editor == null) {
			editor.copy(clipboard, guard);
			return;
		}
		try {
			TextSpan selection = editor.buffer.getSpan(-2133956231 * editor.anchor, 1649332565 * editor.caret, 6556108);
			if (!TextSpan.isEmpty(selection, (byte) 101)) {
				if (guard != 16711935) {
					throw new IllegalStateException();
				}
				String text = selection.getText((byte) 32);
				if (!text.isEmpty()) {
					// The StringSelection is set with a null owner, so no ownership callback is
					// registered.
					clipboard.setContents(new StringSelection(text), null);
				}
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.bx(").append(')').toString());
		}
	}

	public static void deleteWordAfter(TextEditor editor) {
		if (editor == null) {
			editor.isCursorVisible();
		}
		// Same logic as the instance deleteWordAfter, applied to the given editor.
		if (!editor.deleteSelection((byte) 3) && 1649332565 * editor.caret < editor.buffer.length((byte) 1)) {
			ValuePair word = editor.wordBounds(1649332565 * editor.caret, (byte) 115);
			int position = editor.buffer.delete(1649332565 * editor.caret, (Integer) word.second, 305533675);
			editor.notifyContentChanged((byte) 8);
			editor.setSelection(position, position, (byte) 36);
		}
	}

	/**
	 * Moves the caret one row down through offsetByLines; at the end of the text nothing happens,
	 * and a non-negative guard returns early.
	 */
	public void moveDown(boolean extend, byte guard) {
		try {
			if (1649332565 * caret < buffer.length((byte) 1)) {
				if (guard >= 0) {
					return;
				}
				moveCaret(buffer.offsetByLines(caret * 1649332565, 1, -244679782), extend, 1453649024);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.bh(").append(')').toString());
		}
	}

	/**
	 * Moves up by as many rows as fit in the view; e.g. a view height of 100 and a line height of
	 * 12 give 8 rows.
	 */
	public void pageUp(boolean extend, byte guard) {
		try {
			if (1649332565 * caret > 0) {
				// Guards of 6 or more throw when there is room to move.
				if (guard >= 6) {
					throw new IllegalStateException();
				}
				int lines = linesPerPage(this, 1638513091);
				moveCaret(buffer.offsetByLines(1649332565 * caret, -lines, 784103663), extend, 1453649024);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.ba(").append(')').toString());
		}
	}

	/**
	 * Sets the row limit on the main buffer and trims at once, notifying contentListener only when
	 * text was actually removed.
	 */
	public static boolean setMaxLines(TextEditor editor, int maxLines, int guard) {
		if (editor == null) {
			editor.setBackTabWidth(maxLines, maxLines);
		}
		try {
			editor.buffer.setMaxLines(maxLines, 1447487810);
			if (editor.enforceLimits(1087881694)) {
				if (guard != -1060610739) {
					throw new IllegalStateException();
				}
				editor.notifyContentChanged((byte) 47);
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.aa(").append(')').toString());
		}
	}

	public int getCharLimit() {
		return charLimit * -1179114785;
	}

	public boolean isMultiline() {
		// True when the buffer's row limit is above 1.
		return getMaxLines((byte) 18) > 1;
	}

	/**
	 * Returns false and does nothing when the buffer already holds exactly this string. The
	 * comparison uses the unfiltered input, so text that differs only by rejected characters still
	 * goes through the replacement and notification.
	 */
	public boolean setText(String text) {
		if (!buffer.getText((short) 10438).equals(text)) {
			String filtered = filterText(text, -1484324009);
			TextBuffer.setText(buffer, filtered, (short) -25979);
			// Re-applying the old anchor and caret clamps them to the new length, e.g. a caret at
			// 20 falls to 5 when the new text has five characters.
			setSelection(-2133956231 * anchor, caret * 1649332565, (byte) 55);
			// Reclamps the scroll, whose upper bounds depend on the new content size.
			setScroll(-55221445 * scrollX, -196577819 * scrollY, -1274091141);
			// Trimming comes before the notification so listeners see the final text.
			enforceLimits(1087881694);
			notifyContentChanged((byte) 104);
			return true;
		}
		return false;
	}

	/**
	 * Maps a press to a text index and sets the selection by click count and modifiers, recording
	 * dragMode and dragOrigin for the drags that follow.
	 */
	public void mousePressed(int x, int y, boolean selectWords, boolean extend, int guard) {
		try {
			int base = 0;
			int index;
			// While inactive every press maps to index 0.
			if (!active) {
				index = 0;
			} else {
				// Pointer coordinates are view-relative: adding the scroll turns them into content
				// coordinates, and subtracting textOffset removes the alignment shift before hit
				// testing.
				int textX = x + -55221445 * scrollX;
				int textY = y + scrollY * -196577819;
				ValuePair offset = textOffset(-550833988);
				index = buffer.indexAt(textX - ((Integer) offset.first).intValue(), textY - ((Integer) offset.second).intValue(), (byte) -73);
			}
			// Word mode with extend keeps the word at dragOrigin selected and stretches the
			// selection to the word under the pointer.
			if (selectWords && extend) {
				if (guard <= 1922914168) {
					throw new IllegalStateException();
				}
				dragMode = -342015649;
				ValuePair word = wordBounds(index, (byte) 123);
				selectRange(wordBounds(10165359 * dragOrigin, (byte) 18), word, (byte) 110);
			} else if (selectWords) {
				if (guard <= 1922914168) {
					throw new IllegalStateException();
				}
				dragMode = -342015649;
				ValuePair word = wordBounds(index, (byte) 65);
				setSelection((Integer) word.first, (Integer) word.second, (byte) 102);
				dragOrigin = ((Integer) word.first).intValue() * -2069773681;
			} else if (extend) {
				setSelection(dragOrigin * 10165359, index, (byte) 45);
			} else {
				// A plain press inside the double-click window at the same index as the last one
				// selects the word if nothing is selected, else the line. Presses at index 5 in
				// quick succession give a caret, then the word, then the line, because dragOrigin
				// stays 5 throughout.
				if (cooldown * -818099707 > 0) {
					if (guard <= 1922914168) {
						// A guard at or below the threshold leaves without restarting the
						// countdown.
						return;
					}
					if (10165359 * dragOrigin == index) {
						if (1649332565 * caret == -2133956231 * anchor) {
							if (guard <= 1922914168) {
								throw new IllegalStateException();
							}
							dragMode = -342015649;
							ValuePair word = wordBounds(index, (byte) 122);
							setSelection((Integer) word.first, (Integer) word.second, (byte) 89);
						} else {
							dragMode = -684031298;
							ValuePair line = lineBounds(index, -482426012);
							setSelection((Integer) line.first, (Integer) line.second, (byte) 71);
						}
					} else {
						// A press elsewhere within the window collapses the selection and starts a
						// new origin, just like a press after the window.
						dragMode = 0;
						setSelection(index, index, (byte) 95);
						dragOrigin = -2069773681 * index;
					}
				} else {
					dragMode = 0;
					setSelection(index, index, (byte) 95);
					dragOrigin = -2069773681 * index;
				}
				// Each plain press restarts the double-click countdown; word and extend presses
				// leave it alone.
				cooldown = 1272395269;
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.bc(").append(')').toString());
		}
	}

	/**
	 * Extends the selection as the pointer moves, at the granularity chosen by the last press; it
	 * needs both an active editor and focus.
	 */
	public void mouseDragged(int x, int y, short guard) {
		try {
			if (active) {
				if (guard != 190) {
					throw new IllegalStateException();
				}
				if (isSelectionActive(1513433440)) {
					if (guard != 190) {
						throw new IllegalStateException();
					}
					int textX = x + -55221445 * scrollX;
					int textY = y + -196577819 * scrollY;
					ValuePair offset = textOffset(598745150);
					int index = buffer.indexAt(textX - ((Integer) offset.first).intValue(), textY - ((Integer) offset.second).intValue(), (byte) -76);
					// Mode 0 moves only the caret end away from the anchor; modes 1 and 2 pass
					// whole word or line ranges to selectRange so the starting unit stays selected
					// in either direction.
					switch (dragMode * 558324383) {
						case 0:
							{
								setSelection(-2133956231 * anchor, index, (byte) 36);
								break;
							}
						case 1:
							selectRange(wordBounds(dragOrigin * 10165359, (byte) 68), wordBounds(index, (byte) 117), (byte) 102);
							break;
						case 2:
							selectRange(lineBounds(10165359 * dragOrigin, 132037721), lineBounds(index, 841054964), (byte) 118);
							break;
						default:
							break;
					}
				}
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.bs(").append(')').toString());
		}
	}

	/**
	 * Inserts clipboard text at the caret, replacing the selection, when the clipboard offers the
	 * string flavour.
	 */
	public void paste(Clipboard clipboard, byte guard) {
		try {
			Transferable contents = clipboard.getContents(null);
			if (null != contents && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
				try {
					// Pasted text goes through the same character filter as typing.
					String text = filterText((String) contents.getTransferData(DataFlavor.stringFlavor), -1484324009);
					deleteSelection((byte) 37);
					// insertText gets the caret and insertLimit and reports positions through
					// EditResult, which become the new anchor and caret.
					EditResult result = buffer.insertText(text, 1649332565 * caret, insertLimit * -1547861321, 1931152674);
					setSelection(EditResult.position(result, -1354139431), EditResult.position(result, -1483929763), (byte) 42);
					enforceLimits(1087881694);
					notifyContentChanged((byte) 1);
				} catch (Exception ignored) {}
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.bv(").append(')').toString());
		}
	}

	/**
	 * Moves the view up one line height without going below 0, e.g. a scroll of 5 with line height
	 * 12 becomes 0; scrollY is written directly, so no change result is produced.
	 */
	public void scrollUp(int guard) {
		try {
			scrollY = Math.max(0, scrollY * -196577819 - buffer.getLineHeight((short) 301)) * -707674131;
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.be(").append(')').toString());
		}
	}

	public void setContentListener(EditorListener listener, int guard) {
		try {
			this.contentListener = listener;
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.bq(").append(')').toString());
		}
	}

	public void scrollUp() {
		scrollY = Math.max(0, scrollY * -196577819 - buffer.getLineHeight((short) 301)) * -707674131;
	}

	public TextBuffer getBuffer(int guard) {
		try {
			return buffer;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.bn(").append(')').toString());
		}
	}

	/**
	 * Focus only turns on while enabled, and the result says whether the flag flipped. Losing
	 * focus collapses the selection onto the caret, e.g. anchor 2 and caret 8 both become 8.
	 */
	public boolean setSelectionActive(boolean focus, int guard) {
		try {
			boolean requested;
			if (focus) {
				if (guard != -1033712177) {
					throw new IllegalStateException();
				}
				if (enabled) {
					if (guard != -1033712177) {
						throw new IllegalStateException();
					}
					requested = true;
				} else {
					requested = false;
				}
			} else {
				requested = false;
			}
			boolean state = requested;
			boolean differs;
			if (state != selectionActive) {
				if (guard != -1033712177) {
					throw new IllegalStateException();
				}
				differs = true;
			} else {
				differs = false;
			}
			boolean changed = differs;
			selectionActive = state;
			if (!selectionActive) {
				if (guard != -1033712177) {
					throw new IllegalStateException();
				}
				setSelection(caret * 1649332565, 1649332565 * caret, (byte) 74);
			}
			return changed;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.an(").append(')').toString());
		}
	}

	public boolean isSelectionActive(int guard) {
		try {
			return selectionActive;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.by(").append(')').toString());
		}
	}

	/**
	 * Rejected characters are dropped with no effect, yet the method returns true in every case.
	 */
	public boolean typeChar(int code) {
		if (acceptsChar(code, 566450064)) {
			// Typing replaces any selection before inserting.
			deleteSelection((byte) 110);
			EditResult result = buffer.insertChar((char) code, 1649332565 * caret, insertLimit * -1547861321, -1396905630);
			setSelection(EditResult.position(result, -2030674202), EditResult.position(result, -1837449794), (byte) 87);
			// Limits are enforced after the insertion, so text past charLimit or past the row
			// limit is cut off again.
			enforceLimits(1087881694);
			notifyContentChanged((byte) 91);
		}
		return true;
	}

	// The caret is drawn during the first half of each blink period
	public boolean isCursorVisible(int guard) {
		try {
			if (isSelectionActive(1513433440)) {
				if (guard != -929258673) {
					throw new IllegalStateException();
				}
				// Phases 0 to 29 of the 60-tick cycle show the caret; since setSelection zeroes
				// frameCounter, the caret stays visible for the first 30 ticks after each move.
				if (1229852865 * frameCounter % 60 < 30) {
					if (guard != -929258673) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.bi(").append(')').toString());
		}
	}

	public int scrollXValue() {
		return scrollX * -1110488420;
	}

	/**
	 * Static form of typeChar for the given editor, with the same result of true in every case.
	 */
	public static boolean typeChar(TextEditor editor, int code) {
		if (editor == null) {
			editor.scrollUp(code);
		}
		if (editor.acceptsChar(code, 1106028356)) {
			editor.deleteSelection((byte) -15);
			EditResult result = editor.buffer.insertChar((char) code, 1649332565 * editor.caret, editor.insertLimit * -1547861321, -618572325);
			editor.setSelection(EditResult.position(result, -1030249174), EditResult.position(result, -1798996075), (byte) 24);
			editor.enforceLimits(1087881694);
			editor.notifyContentChanged((byte) 95);
		}
		return true;
	}

	public boolean isActive(byte guard) {
		try {
			return active;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.cq(").append(')').toString());
		}
	}

	public int getScrollX(byte guard) {
		try {
			return scrollX * -55221445;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.cp(").append(')').toString());
		}
	}

	public static void copy(TextEditor editor, Clipboard clipboard) {
		TextSpan selection = editor.buffer.getSpan(-2133956231 * editor.anchor, 1649332565 * editor.caret, -73125554);
		if (!TextSpan.isEmpty(selection, (byte) 48)) {
			String text = selection.getText((byte) 32);
			if (!text.isEmpty()) {
				clipboard.setContents(new StringSelection(text), null);
			}
		}
	}

	public static void pageUp(TextEditor editor, boolean extend) {
		if (1649332565 * editor.caret > 0) {
			int lines = linesPerPage(editor, 1638513091);
			editor.moveCaret(editor.buffer.offsetByLines(1649332565 * editor.caret, -lines, 658398033), extend, 1453649024);
		}
	}

	public int getScrollY(int guard) {
		try {
			return scrollY * -196577819;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.cs(").append(')').toString());
		}
	}

	/**
	 * Row limit as held by the buffer; enforceLimits and the multiline checks read it here.
	 */
	public int getMaxLines(byte guard) {
		try {
			return buffer.getMaxRows(803475649);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.cd(").append(')').toString());
		}
	}

	/**
	 * Moves the caret to the text index on the bottom edge of the view, using viewHeight plus the
	 * vertical scroll as the y coordinate.
	 */
	public void moveToViewBottom(boolean extend) {
		ValuePair point = TextSpan.endPoint(buffer.getSpan(0, caret * -428617063, 279042594), (byte) 1);
		moveCaret(buffer.indexAt((Integer) point.first, -1992134023 * viewHeight + scrollY * -196577819, (byte) -79), extend, 1453649024);
	}

	/**
	 * Clamps the requested scroll to the content size; while inactive the values are stored
	 * unchecked and false is returned.
	 */
	public boolean setScroll(int x, int y, int guard) {
		try {
			if (!isActive((byte) 32)) {
				if (guard <= -1452579120) {
					throw new IllegalStateException();
				}
				scrollX = -2027061773 * x;
				scrollY = y * -707674131;
				return false;
			}
			int oldX = scrollX * -55221445;
			int oldY = scrollY * -196577819;
			// Horizontal room is content width minus view width plus 2, vertical room is content
			// height minus view height plus 1, never below 0. E.g. content 300 wide in a 200 view
			// allows up to 102, so a request of 150 becomes 102 and -5 becomes 0.
			int maxX = Math.max(0, buffer.getContentWidth((byte) -85) - -1070716707 * viewWidth + 2);
			int maxY = Math.max(0, buffer.getContentHeight(1980246793) - viewHeight * -1992134023 + 1);
			scrollX = Math.max(0, Math.min(maxX, x)) * -2027061773;
			scrollY = Math.max(0, Math.min(maxY, y)) * -707674131;
			// Returns true if either coordinate changed; when x is unchanged, y changed and the
			// guard is low, it throws instead.
			if (scrollX * -55221445 == oldX) {
				if (-196577819 * scrollY == oldY) {
					return false;
				}
				if (guard <= -1452579120) {
					throw new IllegalStateException();
				}
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.ax(").append(')').toString());
		}
	}

	/**
	 * Stores the value; nothing here scrolls or clamps.
	 */
	public void setScrollOffset(int offset, int guard) {
		try {
			scrollOffset = 646864875 * offset;
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.cf(").append(')').toString());
		}
	}

	/**
	 * Returns the buffer's padding value.
	 */
	public int getBaseline(int guard) {
		try {
			return buffer.getPadding(-772720539);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.cw(").append(')').toString());
		}
	}

	public static boolean isEnabled(TextEditor editor, byte guard) {
		if (editor == null) {
			editor.isEnabled(guard);
		}
		try {
			return editor.enabled;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.bf(").append(')').toString());
		}
	}

	/**
	 * Unguarded setScroll with the same clamping and change result.
	 */
	public boolean setScroll(int x, int y) {
		if (!isActive((byte) 32)) {
			scrollX = -2027061773 * x;
			scrollY = y * -707674131;
			return false;
		}
		int oldX = scrollX * -55221445;
		int oldY = scrollY * -196577819;
		int maxX = Math.max(0, buffer.getContentWidth((byte) -28) - -1070716707 * viewWidth + 2);
		int maxY = Math.max(0, buffer.getContentHeight(1607990816) - viewHeight * -1992134023 + 1);
		scrollX = Math.max(0, Math.min(maxX, x)) * -2027061773;
		scrollY = Math.max(0, Math.min(maxY, y)) * -707674131;
		return scrollX * -55221445 != oldX || -196577819 * scrollY != oldY;
	}

	public boolean isCursorVisible() {
		return isSelectionActive(1513433440) && 1229852865 * frameCounter % 60 < 30;
	}

	/**
	 * Anchor index, decoded from its stored form.
	 */
	public int getAnchor(int guard) {
		try {
			return -2133956231 * anchor;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.cg(").append(')').toString());
		}
	}

	/**
	 * The tab width goes to the main buffer only; the back buffer has its own setter.
	 */
	public void setTabWidth(int width, byte guard) {
		try {
			buffer.setTabWidth(width, 476170392);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.ck(").append(')').toString());
		}
	}

	public boolean isMultiline(short guard) {
		try {
			boolean multiline;
			if (getMaxLines((byte) 66) > 1) {
				if (guard != 16384) {
					throw new IllegalStateException();
				}
				multiline = true;
			} else {
				multiline = false;
			}
			return multiline;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.cj(").append(')').toString());
		}
	}

	/**
	 * True when caret and anchor differ; a guard of 100 or below throws in that case.
	 */
	boolean hasSelection(byte guard) {
		try {
			boolean selected;
			if (caret * 1649332565 != anchor * -2133956231) {
				if (guard <= 100) {
					throw new IllegalStateException();
				}
				selected = true;
			} else {
				selected = false;
			}
			return selected;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.cr(").append(')').toString());
		}
	}

	/**
	 * Copies text character by character, keeping those acceptsChar allows; empty input gives an
	 * empty string, and a null text fails at text.length().
	 */
	String filterText(String text, int guard) {
		try {
			StringBuilder builder = new StringBuilder(text.length());
			for (int index = 0; index < text.length(); index++) {
				if (guard != -1484324009) {
					throw new IllegalStateException();
				}
				char c = text.charAt(index);
				if (acceptsChar(c, 1023827655)) {
					if (guard != -1484324009) {
						throw new IllegalStateException();
					}
					builder.append(c);
				}
			}
			return builder.toString();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.cb(").append(')').toString());
		}
	}

	public void setSpacing(int spacing) {
		buffer.setLineSpacing(spacing, (byte) 2);
	}

	/**
	 * Returns (start, end) of the line around index: start is just after the previous '\n' or 0,
	 * end is the next '\n' or the length, with the newline itself left out.
	 */
	ValuePair lineBounds(int index, int guard) {
		try {
			int length = buffer.length((byte) 1);
			int start = 0;
			int end = length;
			// E.g. in "ab\ncd" index 4 gives (3, 5), and index 2, the newline itself, gives (0,
			// 2), so a newline belongs to the line it ends.
			int left = index;
			while (left > 0) {
				if (buffer.getCell(left - 1, 480765273).character != '\n') {
					left--;
					continue;
				}
				// Guards at or above the threshold throw once a newline is found on the left or
				// the right scan runs.
				if (guard >= 1951059044) {
					throw new IllegalStateException();
				}
				start = left;
				break;
			}
			int right = index;
			while (right < length) {
				if (guard >= 1951059044) {
					throw new IllegalStateException();
				}
				if (buffer.getCell(right, -1655708033).character != '\n') {
					right++;
					continue;
				}
				if (guard >= 1951059044) {
					throw new IllegalStateException();
				}
				end = right;
				break;
			}
			return new ValuePair(start, end);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.cz(").append(')').toString());
		}
	}

	// Trims the text to the character and line limits and clamps the selection
	boolean enforceLimits(int guard) {
		try {
			// Nothing is trimmed until setFont makes the editor active.
			if (!isActive((byte) 32)) {
				if (guard != 1087881694) {
					throw new IllegalStateException();
				}
				return false;
			}
			boolean trimmed = false;
			// Characters beyond charLimit are cut, e.g. with a limit of 5 "abcdefg" keeps "abcde".
			if (this.buffer.length((byte) 1) > -1179114785 * charLimit) {
				if (guard != 1087881694) {
					throw new IllegalStateException();
				}
				this.buffer.delete(-1179114785 * charLimit, this.buffer.length((byte) 1), 305533675);
				trimmed = true;
			}
			// The row limit is checked after the character cut, against the buffer's own row
			// count.
			int maxLines = getMaxLines((byte) 117);
			if (this.buffer.getRowCount(829431372) > maxLines) {
				if (guard != 1087881694) {
					throw new IllegalStateException();
				}
				// Deletes from one character before the position offsetByLines reports maxLines
				// rows below the start, through to the end of the text.
				int lineEnd = this.buffer.offsetByLines(0, maxLines, 1481354401) - 1;
				this.buffer.delete(lineEnd, this.buffer.length((byte) 1), 305533675);
				trimmed = true;
			}
			if (trimmed) {
				if (guard != 1087881694) {
					throw new IllegalStateException();
				}
				// Anchor and caret past the new length are pulled back to it; setSelection then
				// fires the selection listener, and rescrolls if the caret moved.
				int newCaret = caret * 1649332565;
				int newAnchor = anchor * -2133956231;
				int length = this.buffer.length((byte) 1);
				if (1649332565 * caret > length) {
					if (guard != 1087881694) {
						throw new IllegalStateException();
					}
					newCaret = length;
				}
				if (anchor * -2133956231 > length) {
					if (guard != 1087881694) {
						throw new IllegalStateException();
					}
					newAnchor = length;
				}
				setSelection(newAnchor, newCaret, (byte) 6);
			}
			return trimmed;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.cm(").append(')').toString());
		}
	}

	/**
	 * Shared step for keyboard movement: extend keeps the anchor and moves only the caret,
	 * otherwise both land on index.
	 */
	void moveCaret(int index, boolean extend, int guard) {
		try {
			if (extend) {
				// Callers use one fixed guard; with extend set, any other value throws.
				if (guard != 1453649024) {
					throw new IllegalStateException();
				}
				setSelection(anchor * -2133956231, index, (byte) 43);
			} else {
				setSelection(index, index, (byte) 107);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.cn(").append(')').toString());
		}
	}

	/**
	 * Moves the caret one row up through offsetByLines; nothing happens at index 0.
	 */
	public void moveUp(boolean extend) {
		if (caret * 1649332565 > 0) {
			moveCaret(buffer.offsetByLines(caret * 1649332565, -1, -1701270592), extend, 1453649024);
		}
	}

	public static void mouseDragged(TextEditor editor, int x, int y) {
		if (editor.active && editor.isSelectionActive(1513433440)) {
			int textX = x + -1611825654 * editor.scrollX;
			int textY = y + -1554827385 * editor.scrollY;
			ValuePair offset = editor.textOffset(726071948);
			int index = editor.buffer.indexAt(textX - ((Integer) offset.first).intValue(), textY - ((Integer) offset.second).intValue(), (byte) -11);
			switch (editor.dragMode * 558324383) {
				case 0:
					{
						editor.setSelection(-2133956231 * editor.anchor, index, (byte) 58);
						break;
					}
				case 1:
					editor.selectRange(editor.wordBounds(editor.dragOrigin * -671401481, (byte) 73), editor.wordBounds(index, (byte) 99), (byte) 109);
					break;
				case 2:
					editor.selectRange(editor.lineBounds(10165359 * editor.dragOrigin, 1085304594), editor.lineBounds(index, 874968292), (byte) 100);
					break;
				default:
					break;
			}
		}
	}

	public static void scrollDown(TextEditor editor, int guard) {
		if (editor == null) {
			editor.applyLineSpacing(guard);
			return;
		}
		try {
			// The cap here has no +1 margin, unlike setScroll, and the field is written directly,
			// so no change result comes back.
			editor.scrollY = Math.min(Math.max(0, editor.buffer.getContentHeight(1483085350) - editor.viewHeight * -1992134023),
					-196577819 * editor.scrollY + editor.buffer.getLineHeight((short) 301)) * -707674131;
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.bm(").append(')').toString());
		}
	}

	// Space, newline and tab end a word
	boolean isWordSeparator(int code, int guard) {
		try {
			if (32 != code) {
				if (guard <= -1805960664) {
					throw new IllegalStateException();
				}
				if (10 != code) {
					if (guard <= -1805960664) {
						throw new IllegalStateException();
					}
					if (code != 9) {
						return false;
					}
					if (guard <= -1805960664) {
						throw new IllegalStateException();
					}
				}
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.cy(").append(')').toString());
		}
	}

	boolean trimToLimits() {
		if (!isActive((byte) 32)) {
			return false;
		}
		boolean trimmed = false;
		if (this.buffer.length((byte) 1) > -1179114785 * charLimit) {
			this.buffer.delete(187281906 * charLimit, this.buffer.length((byte) 1), 305533675);
			trimmed = true;
		}
		int maxLines = getMaxLines((byte) 13);
		if (this.buffer.getRowCount(829431372) > maxLines) {
			int lineEnd = this.buffer.offsetByLines(0, maxLines, 1359500448) - 1;
			this.buffer.delete(lineEnd, this.buffer.length((byte) 1), 305533675);
			trimmed = true;
		}
		if (trimmed) {
			int newCaret = caret * 1649332565;
			int newAnchor = anchor * -1962729109;
			int length = this.buffer.length((byte) 1);
			if (1649332565 * caret > length) {
				newCaret = length;
			}
			if (anchor * -2133956231 > length) {
				newAnchor = length;
			}
			setSelection(newAnchor, newCaret, (byte) 36);
		}
		return trimmed;
	}

	/**
	 * Same rules as the unguarded acceptsChar; in case 4, guards at or below the threshold throw
	 * before a digit or a further-tested character returns.
	 */
	boolean acceptsChar(int code, int guard) {
		try {
			switch (-246662799 * filterType) {
				case 1:
					return AnimatedObject.isAlphanumeric((char) code, (byte) 80);
				case 2:
					return CharFilter.isNameChar((char) code, (byte) 0);
				case 3:
					return Digits.isDigit((char) code, 704902580);
				case 4:
					{
						char c = (char) code;
						if (Digits.isDigit(c, 1359272911)) {
							if (guard <= -183606507) {
								throw new IllegalStateException();
							}
							return true;
						}
						if ('k' != c) {
							if (guard <= -183606507) {
								throw new IllegalStateException();
							}
							if (c != 'K') {
								if (guard <= -183606507) {
									throw new IllegalStateException();
								}
								if (c != 'm' && 'M' != c) {
									if (guard <= -183606507) {
										throw new IllegalStateException();
									}
									if (c != 'b') {
										if (guard <= -183606507) {
											throw new IllegalStateException();
										}
										if (c != 'B') {
											return false;
										}
										if (guard <= -183606507) {
											throw new IllegalStateException();
										}
									}
								}
							}
						}
						return true;
					}
				default:
					return true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.dr(").append(')').toString());
		}
	}

	public static ValuePair textOffset(TextEditor editor) {
		int x = editor.buffer.alignOffset(-631850225 * editor.viewWidth, 1895116976);
		int y = TextBuffer.alignOffsetStatic(editor.buffer, editor.viewHeight * -1004928517, 240935801);
		return new ValuePair(x, y);
	}

	/**
	 * A negative width means no limit and becomes Integer.MAX_VALUE. Both buffers get the same
	 * width, then limits are enforced again and contentListener hears of any trimming.
	 */
	public boolean setWidth(int width, byte guard) {
		try {
			if (width < 0) {
				width = Integer.MAX_VALUE;
			}
			boolean unchanged;
			// A guard of 15 throws when the width is unchanged or when trimming happened.
			if (width == buffer.getWidth((byte) 124)) {
				if (guard == 15) {
					throw new IllegalStateException();
				}
				unchanged = true;
			} else {
				unchanged = false;
			}
			boolean result = unchanged;
			TextBuffer.setWidth(buffer, width, (byte) 64);
			TextBuffer.setWidth(backBuffer, width, (byte) 64);
			if (enforceLimits(1087881694)) {
				if (guard == 15) {
					throw new IllegalStateException();
				}
				notifyContentChanged((byte) 119);
				result = true;
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.am(").append(')').toString());
		}
	}

	/**
	 * Keeps the caret's x and moves it to the text index on the bottom edge of the view, at
	 * viewHeight plus the vertical scroll.
	 */
	public void caretToViewBottom(boolean extend) {
		ValuePair point = TextSpan.endPoint(buffer.getSpan(0, caret * 1649332565, -1244672073), (byte) 1);
		moveCaret(buffer.indexAt((Integer) point.first, -1992134023 * viewHeight + scrollY * -196577819, (byte) -21), extend, 1453649024);
	}

	void advanceFrame() {
		frameCounter = 1306880445 * ((1 + frameCounter * 1229852865) % 2049142708);
		if (cooldown * -818099707 > 0) {
			cooldown -= 2030520644;
		}
	}

	/**
	 * Same filter as filterText, as a static helper.
	 */
	public static String sanitize(TextEditor editor, String text) {
		if (editor == null) {
			editor.lineUp();
		}
		StringBuilder builder = new StringBuilder(text.length());
		for (int index = 0; index < text.length(); index++) {
			char c = text.charAt(index);
			if (editor.acceptsChar(c, -179126741)) {
				builder.append(c);
			}
		}
		return builder.toString();
	}

	String filterText(String text) {
		StringBuilder builder = new StringBuilder(text.length());
		for (int index = 0; index < text.length(); index++) {
			char c = text.charAt(index);
			if (acceptsChar(c, 1494944850)) {
				builder.append(c);
			}
		}
		return builder.toString();
	}

	boolean setBackText(String text) {
		TextBuffer.setText(backBuffer, text, (short) -14525);
		return true;
	}

	/**
	 * Unguarded focus setter with the same rule: focus only while enabled, and the selection
	 * collapses when focus is lost.
	 */
	public boolean setSelectionActive(boolean focus) {
		boolean requested = focus && enabled;
		boolean changed = requested != selectionActive;
		selectionActive = requested;
		if (!selectionActive) {
			setSelection(caret * 1649332565, 1649332565 * caret, (byte) 69);
		}
		return changed;
	}

	public boolean hasMultipleLines() {
		return getMaxLines((byte) 112) > 1;
	}

	public boolean replaceText(String text) {
		if (!buffer.getText((short) 10438).equals(text)) {
			String filtered = filterText(text, -1484324009);
			TextBuffer.setText(buffer, filtered, (short) -25278);
			setSelection(1654655189 * anchor, caret * 2118658493, (byte) 106);
			setScroll(-55221445 * scrollX, -29546525 * scrollY, -444057082);
			enforceLimits(1087881694);
			notifyContentChanged((byte) 47);
			return true;
		}
		return false;
	}

	/**
	 * Static form of scrollDown with the same cap.
	 */
	public static void scrollDown(TextEditor editor) {
		editor.scrollY = Math.min(Math.max(0, editor.buffer.getContentHeight(1856632877) - editor.viewHeight * -1992134023),
				-196577819 * editor.scrollY + editor.buffer.getLineHeight((short) 301)) * -707674131;
	}

	boolean updateBackText(String text) {
		TextBuffer.setText(backBuffer, text, (short) -15657);
		return true;
	}

	public void pageDown(boolean extend) {
		if (1649332565 * caret < buffer.length((byte) 1)) {
			int lines = linesPerPage(this, 1638513091);
			moveCaret(buffer.offsetByLines(caret * 1649332565, lines, -557979577), extend, 1453649024);
		}
	}

	/**
	 * Instance form of setFont: the first font makes the editor active and reclamps the stored
	 * scroll and selection.
	 */
	boolean setFont(TextFont font) {
		boolean changed = !active;
		buffer.setFont(font, -20280481);
		backBuffer.setFont(font, -20280481);
		active = true;
		boolean result = changed | setScroll(scrollX * -55221445, -196577819 * scrollY, 903625319)
				| setSelection(-2133956231 * anchor, 1649332565 * caret, (byte) 87);
		if (enforceLimits(1087881694)) {
			notifyContentChanged((byte) 115);
			result = true;
		}
		return result;
	}

	/**
	 * True when either dimension changed or the reclamped scroll moved; the non-short-circuit |
	 * makes setScroll run in every case, so the scroll is reclamped to the new view size.
	 */
	public boolean setViewSize(int width, int height) {
		boolean changed = viewWidth * -1070716707 != width || viewHeight * -1992134023 != height;
		viewWidth = -1053429899 * width;
		viewHeight = height * -770353207;
		return changed | setScroll(scrollX * -55221445, -196577819 * scrollY, -318561023);
	}

	/**
	 * Same steps and result as setViewSize.
	 */
	public boolean resize(int width, int height) {
		boolean changed = viewWidth * -1070716707 != width || viewHeight * -1992134023 != height;
		viewWidth = -1053429899 * width;
		viewHeight = height * -770353207;
		return changed | setScroll(scrollX * -55221445, -196577819 * scrollY, -864381923);
	}

	public boolean setWrapWidth(int width) {
		if (width < 0) {
			width = -1225196224;
		}
		boolean result = width == buffer.getWidth((byte) 126);
		TextBuffer.setWidth(buffer, width, (byte) 64);
		TextBuffer.setWidth(backBuffer, width, (byte) 64);
		if (enforceLimits(1087881694)) {
			notifyContentChanged((byte) 23);
			result = true;
		}
		return result;
	}

	public boolean resizeWidth(int width) {
		if (width < 0) {
			width = 874579456;
		}
		boolean result = width == buffer.getWidth((byte) 125);
		TextBuffer.setWidth(buffer, width, (byte) 64);
		TextBuffer.setWidth(backBuffer, width, (byte) 64);
		if (enforceLimits(1087881694)) {
			notifyContentChanged((byte) 19);
			result = true;
		}
		return result;
	}

	/**
	 * Unguarded width setter: a negative width means unlimited, both buffers follow, and limits
	 * are enforced again.
	 */
	public boolean setWidth(int width) {
		if (width < 0) {
			width = Integer.MAX_VALUE;
		}
		boolean result = width == buffer.getWidth((byte) 127);
		TextBuffer.setWidth(buffer, width, (byte) 64);
		TextBuffer.setWidth(backBuffer, width, (byte) 64);
		if (enforceLimits(1087881694)) {
			notifyContentChanged((byte) 94);
			result = true;
		}
		return result;
	}

	/**
	 * Deletes the selection if any, otherwise the character at the caret; any guard other than 2
	 * returns before deleting a single character.
	 */
	public void deleteForward(byte guard) {
		try {
			if (!deleteSelection((byte) -35)) {
				if (guard != 2) {
					return;
				}
				if (caret * 1649332565 < buffer.length((byte) 1)) {
					if (guard != 2) {
						return;
					}
					int position = buffer.deleteChar(caret * 1649332565, -980189282);
					notifyContentChanged((byte) 100);
					setSelection(position, position, (byte) 20);
				}
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.ay(").append(')').toString());
		}
	}

	/**
	 * Static form of the guarded setText, applied to the given editor.
	 */
	public static boolean setText(TextEditor editor, String text, byte guard) {
		if (editor == null) {
			return editor.setText(text, guard);
		}
		try {
			if (!editor.buffer.getText((short) 10438).equals(text)) {
				if (guard != 0) {
					throw new IllegalStateException();
				}
				String filtered = editor.filterText(text, -1484324009);
				TextBuffer.setText(editor.buffer, filtered, (short) -24546);
				editor.setSelection(-2133956231 * editor.anchor, editor.caret * 1649332565, (byte) 66);
				editor.setScroll(-55221445 * editor.scrollX, -196577819 * editor.scrollY, 1018936630);
				editor.enforceLimits(1087881694);
				editor.notifyContentChanged((byte) 19);
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.af(").append(')').toString());
		}
	}

	/**
	 * Lowering the limit trims at once, e.g. a limit of 5 on "abcdefg" leaves "abcde" and moves a
	 * caret at 7 to 5; returns true only when text was cut.
	 */
	public boolean setCharLimit(int limit) {
		charLimit = 568806817 * limit;
		if (enforceLimits(1087881694)) {
			notifyContentChanged((byte) 70);
			return true;
		}
		return false;
	}

	/**
	 * Same clamping as setScroll, returning whether either coordinate moved.
	 */
	public boolean scrollTo(int x, int y) {
		if (!isActive((byte) 32)) {
			scrollX = -2027061773 * x;
			scrollY = y * -707674131;
			return false;
		}
		int oldX = scrollX * -55221445;
		int oldY = scrollY * -196577819;
		int maxX = Math.max(0, buffer.getContentWidth((byte) -23) - -1070716707 * viewWidth + 2);
		int maxY = Math.max(0, buffer.getContentHeight(257597304) - viewHeight * -1992134023 + 1);
		scrollX = Math.max(0, Math.min(maxX, x)) * -2027061773;
		scrollY = Math.max(0, Math.min(maxY, y)) * -707674131;
		return scrollX * -55221445 != oldX || -196577819 * scrollY != oldY;
	}

	/**
	 * Deletes the selection, or else the character before the caret when the caret is past 0.
	 */
	public void backspace() {
		if (!deleteSelection((byte) -86) && 1649332565 * caret > 0) {
			int position = buffer.deleteChar(caret * 1649332565 - 1, -2119871285);
			notifyContentChanged((byte) 56);
			setSelection(position, position, (byte) 8);
		}
	}

	/**
	 * Starts from caret + 1 so the caret advances even when it sits right before a separator: in
	 * "foo bar" caret 3 uses wordBounds(4) and lands at 7, and caret 0 lands at 3.
	 */
	public void moveToNextWord(boolean extend) {
		if (1649332565 * caret < buffer.length((byte) 1)) {
			moveCaret((Integer) wordBounds(1 + 1649332565 * caret, (byte) 62).second, extend, 1453649024);
		}
	}

	/**
	 * Orders two ranges so both stay fully selected: when the second starts before the first, the
	 * anchor is the first range's end and the caret the second's start, e.g. (4, 7) and (0, 3)
	 * select from 7 back to 0; otherwise it runs from the first's start to the second's end.
	 */
	void selectRange(ValuePair from, ValuePair to, byte guard) {
		try {
			if (((Integer) to.first).intValue() < ((Integer) from.first).intValue()) {
				setSelection((Integer) from.second, (Integer) to.first, (byte) 12);
			} else {
				setSelection((Integer) from.first, (Integer) to.second, (byte) 9);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.cx(").append(')').toString());
		}
	}

	public void setLetterSpacing(int spacing) {
		TextBuffer.setLetterSpacing(buffer, spacing, -804544248);
	}

	/**
	 * Changes the filter and strips newly rejected characters from the current text. Filtering
	 * only removes characters, so an unchanged length means nothing was removed, and the method
	 * returns false without notifying.
	 */
	public boolean setFilterType(int type) {
		filterType = type * 816277393;
		String text = buffer.getText((short) 10438);
		int length = text.length();
		String filtered = filterText(text, -1484324009);
		if (filtered.length() != length) {
			TextBuffer.setText(buffer, filtered, (short) -4935);
			// The shorter text can lower the scroll limits, so the scroll is reclamped.
			setScroll(-55221445 * scrollX, -196577819 * scrollY, 1296890363);
			enforceLimits(1087881694);
			notifyContentChanged((byte) 16);
			return true;
		}
		return false;
	}

	public static int getWidth(TextEditor editor, int guard) {
		if (editor == null) {
			editor.getBackContentWidth(guard);
		}
		try {
			return editor.buffer.getWidth((byte) 124);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.cc(").append(')').toString());
		}
	}

	/**
	 * Guarded view resize with the same result as the unguarded form; mismatched guards throw
	 * while the sizes are compared.
	 */
	public boolean setViewSize(int width, int height, int guard) {
		try {
			boolean differs;
			if (viewWidth * -1070716707 == width) {
				if (guard != -2066494245) {
					throw new IllegalStateException();
				}
				if (viewHeight * -1992134023 == height) {
					differs = false;
				} else {
					if (guard != -2066494245) {
						throw new IllegalStateException();
					}
					differs = true;
				}
			} else {
				differs = true;
			}
			boolean changed = differs;
			viewWidth = -1053429899 * width;
			viewHeight = height * -770353207;
			return changed | setScroll(scrollX * -55221445, -196577819 * scrollY, 389652654);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.av(").append(')').toString());
		}
	}

	public void deactivate() {
		active = false;
	}

	/**
	 * Scrolls up one line height, floored at 0.
	 */
	public void scrollLineUp() {
		scrollY = Math.max(0, scrollY * -196577819 - buffer.getLineHeight((short) 301)) * -707674131;
	}

	public static void moveUp(TextEditor editor, boolean extend) {
		if (editor.caret * -755416706 > 0) {
			editor.moveCaret(editor.buffer.offsetByLines(editor.caret * 1649332565, -1, -1079442585), extend, 1453649024);
		}
	}

	public void jumpToViewBottom(boolean extend) {
		ValuePair point = TextSpan.endPoint(buffer.getSpan(0, caret * 786653690, -341888422), (byte) 1);
		moveCaret(buffer.indexAt((Integer) point.first, -1992134023 * viewHeight + scrollY * -196577819, (byte) -36), extend, 1453649024);
	}

	/**
	 * Same steps and result as setSelectionActive.
	 */
	public boolean updateSelectionActive(boolean focus) {
		boolean requested = focus && enabled;
		boolean changed = requested != selectionActive;
		selectionActive = requested;
		if (!selectionActive) {
			setSelection(caret * 1649332565, 1649332565 * caret, (byte) 13);
		}
		return changed;
	}

	public void deletePrevious() {
		if (!deleteSelection((byte) 7) && -1564369227 * caret > 0) {
			int position = buffer.deleteChar(caret * 1649332565 - 1, -93644532);
			notifyContentChanged((byte) 53);
			setSelection(position, position, (byte) 39);
		}
	}

	/**
	 * Deletes the selection, or else the character at the caret when it is not at the end.
	 */
	public void deleteForward() {
		if (!deleteSelection((byte) 44) && caret * 1649332565 < buffer.length((byte) 1)) {
			int position = buffer.deleteChar(caret * 1649332565, -1691361473);
			notifyContentChanged((byte) 46);
			setSelection(position, position, (byte) 11);
		}
	}

	public void deleteWordBefore() {
		if (!deleteSelection((byte) 48) && 1649332565 * caret > 0) {
			ValuePair word = wordBounds(caret * 1649332565 - 1, (byte) 122);
			int position = this.buffer.delete((Integer) word.first, caret * -595452946, 305533675);
			notifyContentChanged((byte) 58);
			setSelection(position, position, (byte) 71);
		}
	}

	/**
	 * Deletes the selection, or else from the caret to the end of the word it sits in.
	 */
	public void deleteWordAfter() {
		if (!deleteSelection((byte) 45) && 1649332565 * caret < this.buffer.length((byte) 1)) {
			ValuePair word = wordBounds(1649332565 * caret, (byte) 83);
			int position = this.buffer.delete(1649332565 * caret, (Integer) word.second, 305533675);
			notifyContentChanged((byte) 122);
			setSelection(position, position, (byte) 92);
		}
	}

	public int maxChars() {
		return charLimit * -1179114785;
	}

	/**
	 * Unguarded deleteSelection: returns false without editing when caret and anchor coincide.
	 */
	boolean deleteSelection() {
		if (!hasSelection((byte) 101)) {
			return false;
		}
		int position = this.buffer.delete(-2133956231 * anchor, 1649332565 * caret, 305533675);
		notifyContentChanged((byte) 48);
		setSelection(position, position, (byte) 44);
		return true;
	}

	/**
	 * Anchor at 0 and caret at the end; scrollToCaret follows the caret when it moved.
	 */
	public void selectAll() {
		setSelection(0, buffer.length((byte) 1), (byte) 68);
	}

	public void selectEverything() {
		setSelection(0, buffer.length((byte) 1), (byte) 110);
	}

	public boolean applySelection(int start, int end) {
		if (!isActive((byte) 32)) {
			anchor = 1918487926 * start;
			caret = -346056867 * end;
			return false;
		}
		if (start > buffer.length((byte) 1)) {
			start = buffer.length((byte) 1);
		}
		if (end > buffer.length((byte) 1)) {
			end = buffer.length((byte) 1);
		}
		boolean changed = start != 1525765182 * anchor || caret * 739155915 != end;
		anchor = 1258789891 * start;
		if (caret * -740180571 != end) {
			caret = end * -1920293891;
			frameCounter = 0;
			scrollToCaret(2052639277);
		}
		if (changed && changeListener != null) {
			changeListener.onChange(-597082188);
		}
		return changed;
	}

	/**
	 * Unguarded setSelection: stores unclamped while inactive; otherwise clamps both ends to the
	 * length, resets the blink and scrolls only when the caret moves, and notifies changeListener
	 * on any change.
	 */
	public boolean select(int start, int end) {
		if (!isActive((byte) 32)) {
			anchor = -238243639 * start;
			caret = -1920293891 * end;
			return false;
		}
		if (start > buffer.length((byte) 1)) {
			start = buffer.length((byte) 1);
		}
		if (end > buffer.length((byte) 1)) {
			end = buffer.length((byte) 1);
		}
		boolean changed = start != -2133956231 * anchor || caret * 1649332565 != end;
		anchor = -238243639 * start;
		if (caret * 1649332565 != end) {
			caret = end * -1920293891;
			frameCounter = 0;
			scrollToCaret(1030273657);
		}
		if (changed && changeListener != null) {
			changeListener.onChange(-1600285993);
		}
		return changed;
	}

	/**
	 * Moves to the first index of the current line.
	 */
	public void moveToLineStart(boolean extend) {
		moveCaret((Integer) lineBounds(caret * 1649332565, 1692129965).first, extend, 1453649024);
	}

	public void lineStart(boolean extend) {
		moveCaret((Integer) lineBounds(caret * 1649332565, 1206414424).first, extend, 1453649024);
	}

	public TextBuffer getBackBuffer(int guard) {
		try {
			return backBuffer;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.bo(").append(')').toString());
		}
	}

	/**
	 * Moves to index 0; caretToStart and home below do the same.
	 */
	public void moveToStart(boolean extend) {
		moveCaret(0, extend, 1453649024);
	}

	public void caretToStart(boolean extend) {
		moveCaret(0, extend, 1453649024);
	}

	public void home(boolean extend) {
		moveCaret(0, extend, 1453649024);
	}

	/**
	 * Static guarded moveLeft: collapses a selection to its left edge when not extending,
	 * otherwise steps one left; high guards throw or return early.
	 */
	public static void moveLeft(TextEditor editor, boolean extend, int guard) {
		if (editor == null) {
			editor.moveLeft(extend, guard);
			return;
		}
		try {
			if (editor.hasSelection((byte) 117)) {
				if (guard >= 1499678337) {
					throw new IllegalStateException();
				}
				if (!extend) {
					if (guard >= 1499678337) {
						throw new IllegalStateException();
					}
					editor.moveCaret(Math.min(editor.anchor * -2133956231, editor.caret * 1649332565), extend, 1453649024);
					return;
				}
			}
			if (1649332565 * editor.caret > 0) {
				if (guard >= 1499678337) {
					return;
				}
				editor.moveCaret(1649332565 * editor.caret - 1, extend, 1453649024);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.bp(").append(')').toString());
		}
	}

	public static boolean setScroll(TextEditor editor, int x, int y) {
		if (editor == null) {
			editor.lineBounds(x);
		}
		if (!editor.isActive((byte) 32)) {
			editor.scrollX = 1025667309 * x;
			editor.scrollY = y * -707674131;
			return false;
		}
		int oldX = editor.scrollX * -55221445;
		int oldY = editor.scrollY * -196577819;
		int maxX = Math.max(0, editor.buffer.getContentWidth((byte) -90) - -1070716707 * editor.viewWidth + 2);
		int maxY = Math.max(0, editor.buffer.getContentHeight(1240063347) - editor.viewHeight * -1992134023 + 1);
		editor.scrollX = Math.max(0, Math.min(maxX, x)) * -340847612;
		editor.scrollY = Math.max(0, Math.min(maxY, y)) * -707674131;
		return editor.scrollX * 566774338 != oldX || -196577819 * editor.scrollY != oldY;
	}

	/**
	 * Moves to the index after the last character.
	 */
	public void moveToEnd(boolean extend) {
		moveCaret(buffer.length((byte) 1), extend, 1453649024);
	}

	public void scrollUpOneLine() {
		scrollY = Math.max(0, scrollY * -196577819 - buffer.getLineHeight((short) 301)) * -707674131;
	}

	public void moveRight(boolean extend) {
		if (hasSelection((byte) 122) && !extend) {
			moveCaret(Math.max(anchor * -2133956231, 1649332565 * caret), extend, 1453649024);
		} else if (1897513673 * caret < buffer.length((byte) 1)) {
			moveCaret(1 + caret * 1649332565, extend, 1453649024);
		}
	}

	public int getFilterType(int guard) {
		try {
			return -246662799 * filterType;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.cu(").append(')').toString());
		}
	}

	public static void moveToTop(TextEditor editor, boolean extend) {
		if (editor == null) {
			editor.caretUpLine(extend);
		}
		ValuePair point = TextSpan.endPoint(editor.buffer.getSpan(0, editor.caret * 1473394803, -196117675), (byte) 1);
		editor.moveCaret(editor.buffer.indexAt((Integer) point.first, editor.scrollY * -592662053, (byte) -32), extend, 1453649024);
	}

	public void setListener(EditorListener listener) {
		this.changeListener = listener;
	}

	public void skipWordRight(boolean extend) {
		if (1649332565 * caret < buffer.length((byte) 1)) {
			moveCaret((Integer) wordBounds(1 + 1419890489 * caret, (byte) 85).second, extend, 1453649024);
		}
	}

	/**
	 * Span between anchor and caret, in the order they are stored.
	 */
	public static TextSpan getSelection(TextEditor editor, byte guard) {
		if (editor == null) {
			return editor.getSelection(guard);
		}
		try {
			return editor.buffer.getSpan(editor.anchor * -2133956231, 1649332565 * editor.caret, -739616028);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.bg(").append(')').toString());
		}
	}

	public boolean setCharLimit(int limit, byte guard) {
		try {
			charLimit = -835446497 * limit;
			if (enforceLimits(1087881694)) {
				if (guard != 0) {
					throw new IllegalStateException();
				}
				notifyContentChanged((byte) 115);
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.ap(").append(')').toString());
		}
	}

	public void caretUp(boolean extend) {
		if (caret * 1649332565 > 0) {
			moveCaret(buffer.offsetByLines(caret * -1734138996, -1, -262980664), extend, 1453649024);
		}
	}

	/**
	 * Static line spacing setter for the main buffer only.
	 */
	public static void setLineSpacing(TextEditor editor, int spacing) {
		editor.buffer.setLineSpacing(spacing, (byte) 2);
	}

	/**
	 * One row down; nothing happens at the end of the text. caretDown below does the same.
	 */
	public void moveDown(boolean extend) {
		if (1649332565 * caret < buffer.length((byte) 1)) {
			moveCaret(buffer.offsetByLines(caret * 1649332565, 1, 2008949150), extend, 1453649024);
		}
	}

	public void caretDown(boolean extend) {
		if (1649332565 * caret < buffer.length((byte) 1)) {
			moveCaret(buffer.offsetByLines(caret * 1649332565, 1, 1462860659), extend, 1453649024);
		}
	}

	public int getScrollOffset() {
		return scrollOffset * -245706557;
	}

	/**
	 * Same steps as the static pageUp.
	 */
	public void pageUp(boolean extend) {
		if (1649332565 * caret > 0) {
			int lines = linesPerPage(this, 1638513091);
			moveCaret(buffer.offsetByLines(1649332565 * caret, -lines, 1750482863), extend, 1453649024);
		}
	}

	public void scrollPageUp(boolean extend) {
		if (-960308965 * caret > 0) {
			int lines = linesPerPage(this, 1638513091);
			moveCaret(buffer.offsetByLines(1649332565 * caret, -lines, -1033797884), extend, 1453649024);
		}
	}

	/**
	 * One page of rows down; nothing happens at the end of the text.
	 */
	public void scrollPageDown(boolean extend) {
		if (1649332565 * caret < buffer.length((byte) 1)) {
			int lines = linesPerPage(this, 1638513091);
			moveCaret(buffer.offsetByLines(caret * 1649332565, lines, 408215903), extend, 1453649024);
		}
	}

	boolean isWordSeparator(int code) {
		return 32 == code || 10 == code || code == 9;
	}

	public void movePageDown(boolean extend) {
		if (1649332565 * caret < buffer.length((byte) 1)) {
			int lines = linesPerPage(this, 1638513091);
			moveCaret(buffer.offsetByLines(caret * 1649332565, lines, 1875546582), extend, 1453649024);
		}
	}

	/**
	 * Static form of selectRange with the same ordering rule.
	 */
	public static void selectRange(TextEditor editor, ValuePair from, ValuePair to) {
		if (editor == null) {
			editor.scrollXValue();
		}
		if (((Integer) to.first).intValue() < ((Integer) from.first).intValue()) {
			editor.setSelection((Integer) from.second, (Integer) to.first, (byte) 14);
		} else {
			editor.setSelection((Integer) from.first, (Integer) to.second, (byte) 69);
		}
	}

	public TextBuffer getBuffer() {
		return buffer;
	}

	public void goToViewBottom(boolean extend) {
		ValuePair point = TextSpan.endPoint(buffer.getSpan(0, caret * 2030087916, -184736302), (byte) 1);
		moveCaret(buffer.indexAt((Integer) point.first, 1801536232 * viewHeight + scrollY * 1068441474, (byte) -5), extend, 1453649024);
	}

	/**
	 * Guarded setEnabled: a mismatched guard while enabling stores enabled and returns before
	 * touching focus; otherwise focus survives only while enabled.
	 */
	public void setEnabled(boolean enabled, int guard) {
		try {
			this.enabled = enabled;
			boolean state;
			if (enabled) {
				if (guard != 251997028) {
					return;
				}
				if (selectionActive) {
					if (guard != 251997028) {
						throw new IllegalStateException();
					}
					state = true;
				} else {
					state = false;
				}
			} else {
				state = false;
			}
			selectionActive = state;
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.ae(").append(')').toString());
		}
	}

	/**
	 * Same steps and result as setWidth.
	 */
	public boolean updateWidth(int width) {
		if (width < 0) {
			width = Integer.MAX_VALUE;
		}
		boolean result = width == buffer.getWidth((byte) 124);
		TextBuffer.setWidth(buffer, width, (byte) 64);
		TextBuffer.setWidth(backBuffer, width, (byte) 64);
		if (enforceLimits(1087881694)) {
			notifyContentChanged((byte) 23);
			result = true;
		}
		return result;
	}

	boolean assignBackText(String text) {
		TextBuffer.setText(backBuffer, text, (short) -23931);
		return true;
	}

	/**
	 * Unguarded mousePressed with the same press, word and extend rules; a repeat press counts
	 * only inside the countdown and at the same index as dragOrigin.
	 */
	public void mousePressed(int x, int y, boolean selectWords, boolean extend) {
		int base = 0;
		int index;
		if (!active) {
			index = 0;
		} else {
			int textX = x + -55221445 * scrollX;
			int textY = y + scrollY * -196577819;
			ValuePair offset = textOffset(1103749123);
			index = buffer.indexAt(textX - ((Integer) offset.first).intValue(), textY - ((Integer) offset.second).intValue(), (byte) -82);
		}
		if (selectWords && extend) {
			dragMode = -342015649;
			ValuePair word = wordBounds(index, (byte) 21);
			selectRange(wordBounds(10165359 * dragOrigin, (byte) 86), word, (byte) 115);
		} else if (selectWords) {
			dragMode = -342015649;
			ValuePair word = wordBounds(index, (byte) 80);
			setSelection((Integer) word.first, (Integer) word.second, (byte) 79);
			dragOrigin = ((Integer) word.first).intValue() * -2069773681;
		} else if (extend) {
			setSelection(dragOrigin * 10165359, index, (byte) 42);
		} else {
			if (cooldown * -818099707 > 0 && 10165359 * dragOrigin == index) {
				if (1649332565 * caret == -2133956231 * anchor) {
					dragMode = -342015649;
					ValuePair word = wordBounds(index, (byte) 94);
					setSelection((Integer) word.first, (Integer) word.second, (byte) 75);
				} else {
					dragMode = -684031298;
					ValuePair line = lineBounds(index, 1658544140);
					setSelection((Integer) line.first, (Integer) line.second, (byte) 110);
				}
			} else {
				dragMode = 0;
				setSelection(index, index, (byte) 45);
				dragOrigin = -2069773681 * index;
			}
			cooldown = 1272395269;
		}
	}

	/**
	 * Same steps as the unguarded mousePressed.
	 */
	public void press(int x, int y, boolean selectWords, boolean extend) {
		int base = 0;
		int index;
		if (!active) {
			index = 0;
		} else {
			int textX = x + -55221445 * scrollX;
			int textY = y + scrollY * -196577819;
			ValuePair offset = textOffset(476457668);
			index = buffer.indexAt(textX - ((Integer) offset.first).intValue(), textY - ((Integer) offset.second).intValue(), (byte) -112);
		}
		if (selectWords && extend) {
			dragMode = -342015649;
			ValuePair word = wordBounds(index, (byte) 88);
			selectRange(wordBounds(10165359 * dragOrigin, (byte) 21), word, (byte) 119);
		} else if (selectWords) {
			dragMode = -342015649;
			ValuePair word = wordBounds(index, (byte) 119);
			setSelection((Integer) word.first, (Integer) word.second, (byte) 97);
			dragOrigin = ((Integer) word.first).intValue() * -2069773681;
		} else if (extend) {
			setSelection(dragOrigin * 10165359, index, (byte) 55);
		} else {
			if (cooldown * -818099707 > 0 && 10165359 * dragOrigin == index) {
				if (1649332565 * caret == -2133956231 * anchor) {
					dragMode = -342015649;
					ValuePair word = wordBounds(index, (byte) 111);
					setSelection((Integer) word.first, (Integer) word.second, (byte) 54);
				} else {
					dragMode = -684031298;
					ValuePair line = lineBounds(index, -1294626426);
					setSelection((Integer) line.first, (Integer) line.second, (byte) 8);
				}
			} else {
				dragMode = 0;
				setSelection(index, index, (byte) 72);
				dragOrigin = -2069773681 * index;
			}
			cooldown = 1272395269;
		}
	}

	/**
	 * Unguarded lineBounds with the same (start, end) result.
	 */
	ValuePair lineBounds(int index) {
		int length = buffer.length((byte) 1);
		int start = 0;
		int end = length;
		for (int left = index; left > 0; left--) {
			if (buffer.getCell(left - 1, 1617445996).character == '\n') {
				start = left;
				break;
			}
		}
		for (int right = index; right < length; right++) {
			if (buffer.getCell(right, -647432020).character == '\n') {
				end = right;
				break;
			}
		}
		return new ValuePair(start, end);
	}

	public void caretToLineStart(boolean extend) {
		moveCaret((Integer) lineBounds(caret * 1649332565, -874116175).first, extend, 1453649024);
	}

	/**
	 * Copy-then-delete cut; cutSelection, cutTo and cutText below do the same.
	 */
	public void cut(Clipboard clipboard) {
		if (hasSelection((byte) 117)) {
			copy(this, clipboard, 16711935);
			deleteSelection((byte) 11);
		}
	}

	public void cutSelection(Clipboard clipboard) {
		if (hasSelection((byte) 123)) {
			copy(this, clipboard, 16711935);
			deleteSelection((byte) -42);
		}
	}

	public void cutTo(Clipboard clipboard) {
		if (hasSelection((byte) 106)) {
			copy(this, clipboard, 16711935);
			deleteSelection((byte) -1);
		}
	}

	public void cutText(Clipboard clipboard) {
		if (hasSelection((byte) 126)) {
			copy(this, clipboard, 16711935);
			deleteSelection((byte) 23);
		}
	}

	/**
	 * Unguarded paste with the same filter, replacement, limit and notification steps; failures
	 * are swallowed.
	 */
	public void paste(Clipboard clipboard) {
		Transferable contents = clipboard.getContents(null);
		if (null != contents && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
			try {
				String text = filterText((String) contents.getTransferData(DataFlavor.stringFlavor), -1484324009);
				deleteSelection((byte) 70);
				EditResult result = buffer.insertText(text, 1649332565 * caret, insertLimit * -1547861321, 1789549576);
				setSelection(EditResult.position(result, -1683133102), EditResult.position(result, -1593550955), (byte) 73);
				enforceLimits(1087881694);
				notifyContentChanged((byte) 120);
			} catch (Exception ignored) {}
		}
	}

	public void pasteText(Clipboard clipboard) {
		Transferable contents = clipboard.getContents(null);
		if (null != contents && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
			try {
				String text = filterText((String) contents.getTransferData(DataFlavor.stringFlavor), -1484324009);
				deleteSelection((byte) 9);
				EditResult result = buffer.insertText(text, 788656096 * caret, insertLimit * -1547861321, 1890076277);
				setSelection(EditResult.position(result, -1710738374), EditResult.position(result, -1827783806), (byte) 9);
				enforceLimits(1087881694);
				notifyContentChanged((byte) 20);
			} catch (Exception ignored) {}
		}
	}

	public void lineEnd(boolean extend) {
		moveCaret((Integer) lineBounds(-1839866982 * caret, -1790810200).second, extend, 1453649024);
	}

	// Offset of the text inside the view for the current alignment
	ValuePair textOffset(int guard) {
		try {
			// Alignment shift horizontally within viewWidth and vertically within viewHeight,
			// which the mouse handlers subtract before hit testing.
			int x = buffer.alignOffset(-1070716707 * this.viewWidth, -1957937640);
			int y = TextBuffer.alignOffsetStatic(buffer, viewHeight * -1992134023, 240935801);
			return new ValuePair(x, y);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.db(").append(')').toString());
		}
	}

	/**
	 * Central selection setter that the movement, edit and mouse paths end in.
	 */
	public boolean setSelection(int start, int end, byte guard) {
		try {
			// While inactive there is no clamping and no listener call, and the method reports no
			// change.
			if (!isActive((byte) 32)) {
				if (guard <= 5) {
					throw new IllegalStateException();
				}
				anchor = -238243639 * start;
				caret = -1920293891 * end;
				return false;
			}
			// Indices above the buffer length are pulled down to it, e.g. with five characters
			// setSelection(2, 9) gives anchor 2 and caret 5.
			if (start > buffer.length((byte) 1)) {
				if (guard <= 5) {
					throw new IllegalStateException();
				}
				start = buffer.length((byte) 1);
			}
			if (end > buffer.length((byte) 1)) {
				if (guard <= 5) {
					throw new IllegalStateException();
				}
				end = buffer.length((byte) 1);
			}
			boolean differs;
			if (start == -2133956231 * anchor) {
				if (guard <= 5) {
					throw new IllegalStateException();
				}
				if (caret * 1649332565 == end) {
					differs = false;
				} else {
					if (guard <= 5) {
						throw new IllegalStateException();
					}
					differs = true;
				}
			} else {
				differs = true;
			}
			// The change flag compares both ends with the old values before either field is
			// overwritten.
			boolean changed = differs;
			anchor = -238243639 * start;
			// Only a real caret move resets the blink phase and scrolls the caret into view;
			// moving the anchor alone does neither.
			if (caret * 1649332565 != end) {
				if (guard <= 5) {
					throw new IllegalStateException();
				}
				caret = end * -1920293891;
				frameCounter = 0;
				scrollToCaret(468838444);
			}
			// changeListener hears about any change of anchor or caret, once per call.
			if (changed && changeListener != null) {
				if (guard <= 5) {
					throw new IllegalStateException();
				}
				changeListener.onChange(-647156657);
			}
			return changed;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.ah(").append(')').toString());
		}
	}

	/**
	 * Instance scrollDown, capped at content height minus view height.
	 */
	public void scrollDown() {
		scrollY = Math.min(Math.max(0, buffer.getContentHeight(80781960) - viewHeight * -1992134023), -196577819 * scrollY + buffer.getLineHeight((short) 301))
				* -707674131;
	}

	/**
	 * Both alignments must lie in 0 to 2; otherwise the buffer is left alone and false is
	 * returned, else the buffer's own result comes back.
	 */
	public boolean setAlignment(int horizontal, int vertical) {
		int valid = 1;
		if (horizontal < 0 || horizontal > 2) {
			valid = 0;
		}
		if (vertical < 0 || vertical > 2) {
			valid = 0;
		}
		if (valid != 0) {
			return buffer.setAlignment(horizontal, vertical, (byte) -35);
		}
		return false;
	}

	public static int getAscent(TextEditor editor, int guard) {
		if (editor == null) {
			editor.getBackLength(guard);
		}
		try {
			return editor.buffer.getAscent(764702197);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.ct(").append(')').toString());
		}
	}

	public void attachListener(EditorListener listener) {
		this.changeListener = listener;
	}

	/**
	 * Unguarded tick: the blink phase wraps at 60 and the double-click countdown runs while
	 * positive.
	 */
	void tick() {
		frameCounter = 39747393 * ((1 + frameCounter * 1229852865) % 60);
		if (cooldown * -818099707 > 0) {
			cooldown -= 485155082;
		}
	}

	public TextBuffer textBuffer() {
		return buffer;
	}

	/**
	 * Static moveLeft: collapses to the left edge, or steps one left unless at 0.
	 */
	public static void moveLeft(TextEditor editor, boolean extend) {
		if (editor == null) {
			editor.home(extend);
		}
		if (editor.hasSelection((byte) 123) && !extend) {
			editor.moveCaret(Math.min(editor.anchor * -2133956231, editor.caret * 1649332565), extend, 1453649024);
		} else if (1649332565 * editor.caret > 0) {
			editor.moveCaret(1649332565 * editor.caret - 1, extend, 1453649024);
		}
	}

	/**
	 * Static setViewSize with the same reclamping of the scroll.
	 */
	public static boolean setViewSize(TextEditor editor, int width, int height) {
		boolean changed = editor.viewWidth * -1070716707 != width || editor.viewHeight * -1992134023 != height;
		editor.viewWidth = -1053429899 * width;
		editor.viewHeight = height * -770353207;
		return changed | editor.setScroll(editor.scrollX * -55221445, -196577819 * editor.scrollY, -82252864);
	}

	/**
	 * The main buffer comes from its field initializer and the back buffer is made here; both
	 * start with line spacing 1. The editor starts enabled, inactive and without focus, with
	 * positions, scroll and counters at 0.
	 */
	TextEditor() {
		backBuffer = new TextBuffer();
		selectionActive = false;
		enabled = true;
		frameCounter = 0;
		active = false;
		scrollOffset = 0;
		dragMode = 0;
		filterType = 0;
		caret = 0;
		anchor = 0;
		dragOrigin = 0;
		cooldown = 0;
		insertLimit = -915995399;
		charLimit = -1312037151;
		viewWidth = 0;
		viewHeight = 0;
		scrollX = 0;
		scrollY = 0;
		buffer.setLineSpacing(1, (byte) 2);
		backBuffer.setLineSpacing(1, (byte) 2);
	}

	public TextBuffer buffer() {
		return buffer;
	}

	public TextBuffer getBackBuffer() {
		return backBuffer;
	}

	/**
	 * Static guarded alignment setter with the same 0 to 2 rule; guards of 4 or below throw on the
	 * first non-negative coordinate checked.
	 */
	public static boolean setAlignment(TextEditor editor, int horizontal, int vertical, byte guard) {
		if (editor == null) {
			editor.setBackAlignment(horizontal, horizontal, guard);
		}
		try {
			int valid = 1;
			if (horizontal >= 0) {
				if (guard <= 4) {
					throw new IllegalStateException();
				}
				if (horizontal > 2) {
					if (guard <= 4) {
						throw new IllegalStateException();
					}
					valid = 0;
				}
			} else {
				valid = 0;
			}
			if (vertical >= 0) {
				if (guard <= 4) {
					throw new IllegalStateException();
				}
				if (vertical > 2) {
					if (guard <= 4) {
						throw new IllegalStateException();
					}
					valid = 0;
				}
			} else {
				valid = 0;
			}
			if (valid != 0) {
				if (guard <= 4) {
					throw new IllegalStateException();
				}
				return editor.buffer.setAlignment(horizontal, vertical, (byte) -18);
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.aw(").append(')').toString());
		}
	}

	public TextBuffer backBuffer() {
		return backBuffer;
	}

	public TextSpan getSelection() {
		return buffer.getSpan(anchor * 1531421719, 851551335 * caret, 77823668);
	}

	public void lineUp() {
		scrollY = Math.max(0, scrollY * -196577819 - buffer.getLineHeight((short) 301)) * -707674131;
	}

	/**
	 * Static cut: copies first, then deletes.
	 */
	public static void cut(TextEditor editor, Clipboard clipboard) {
		if (editor == null) {
			editor.pasteFrom(clipboard);
		}
		if (editor.hasSelection((byte) 123)) {
			copy(editor, clipboard, 16711935);
			editor.deleteSelection((byte) 77);
		}
	}

	/**
	 * Guarded typeChar with the same insertion, limits and notification, returning true in every
	 * case; guards of 13 or below throw for accepted characters.
	 */
	public boolean typeCharAt(int code, byte guard) {
		try {
			if (acceptsChar(code, 277735148)) {
				if (guard <= 13) {
					throw new IllegalStateException();
				}
				deleteSelection((byte) -34);
				EditResult result = buffer.insertChar((char) code, 1649332565 * caret, insertLimit * -1547861321, -1958450639);
				setSelection(EditResult.position(result, -1542797658), EditResult.position(result, -1345829209), (byte) 111);
				enforceLimits(1087881694);
				notifyContentChanged((byte) 113);
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.al(").append(')').toString());
		}
	}

	/**
	 * Same blink test as isCursorVisible; isCaretShown below repeats it.
	 */
	public boolean showsCursor() {
		return isSelectionActive(1513433440) && 1229852865 * frameCounter % 60 < 30;
	}

	public boolean isCaretShown() {
		return isSelectionActive(1513433440) && 1229852865 * frameCounter % 60 < 30;
	}

	/**
	 * Caret index, decoded from its stored form.
	 */
	public int getCaret() {
		return 1649332565 * caret;
	}

	public int anchorValue() {
		return 1287871390 * anchor;
	}

	public int anchorPosition() {
		return -13247816 * anchor;
	}

	// Builds the renderable for a map object and adds it to the scene and collision map
	static final void addObject(Scene mapView, int plane, int x, int y, int id, int orientation, int type, CollisionMap collision, short guard) {
		// Objects go into the main scene when the map view is top-level, otherwise into the
		// client's current world.
		Scene world = mapView.isTopLevel() ? SceneRegistry.mainScene : client.currentWorld;
		// Keeps SceneTables.minPlane at the lowest plane any object was added on.
		if (plane < SceneTables.minPlane * -1494199719) {
			SceneTables.minPlane = plane * -290859543;
		}
		Renderer scene = world.scene;
		LocDefinition definition = LocDefinition.get(id);
		int sizeX;
		int sizeY;
		// Odd orientations swap the footprint's x and y sizes.
		if (orientation != 1 && orientation != 3) {
			sizeX = definition.sizeX * -1719027547;
			sizeY = definition.sizeY * -2118359517;
		} else {
			sizeX = definition.sizeY * -2118359517;
			sizeY = definition.sizeX * -1719027547;
		}
		int lowX;
		int highX;
		// Picks the tiles whose heights are averaged, at the middle of the footprint on each axis:
		// x 10 with size 3 gives 11 and 12, size 2 gives 11 and 11. A footprint crossing the scene
		// edge falls back to x and x + 1.
		if (sizeX + x <= scene.sizeX) {
			lowX = (sizeX >> 1) + x;
			highX = (sizeX + 1 >> 1) + x;
		} else {
			lowX = x;
			highX = x + 1;
		}
		int offsetLowX = lowX + scene.tileOffset;
		int offsetHighX = highX + scene.tileOffset;
		int lowY;
		int highY;
		if (sizeY + y <= scene.sizeY) {
			lowY = (sizeY >> 1) + y;
			highY = (sizeY + 1 >> 1) + y;
		} else {
			lowY = y;
			highY = y + 1;
		}
		int offsetLowY = lowY + scene.tileOffset;
		int offsetHighY = highY + scene.tileOffset;
		int sceneX = x + scene.tileOffset;
		int sceneY = y + scene.tileOffset;
		// Collision is only touched for tiles strictly inside 1 to 102 on both axes.
		int inBounds = x > 0 && x < 103 && y > 0 && y < 103 ? 1 : 0;
		int[][] heights = world.tileHeights[plane];
		// Average of the four sampled heights; >> 2 divides by 4, e.g. 100, 104, 96 and 100 give
		// 100.
		int height = heights[offsetLowX][offsetHighY] + heights[offsetLowX][offsetLowY] + heights[offsetHighX][offsetLowY] + heights[offsetHighX][offsetHighY] >> 2;
		// Model position at 128 units per tile plus half the footprint, e.g. scene x 10 and size 2
		// give 1280 + 128 = 1408.
		int worldX = (sceneX << 7) + (sizeX << 6);
		int worldY = (sceneY << 7) + (sizeY << 6);
		// The tag combines plane, tile, id and world; the flag passed is true when clickType is 0
		// or the tile lies outside 0 to 127.
		long tag = client.computeTag(plane, x, y, 2,
				(definition.clickType * -2100004923 != 0 && x >= 0 && x < 128 && y >= 0 && y < 128 ? 1 : 0) == 0, id,
				mapView.worldId * 2085597975);
		// Type sits in the low bits and orientation from bit 6 up, e.g. type 10 with orientation 2
		// gives 138; contour type 1 adds 256.
		int flags = type + (orientation << 6);
		if (definition.contourType * -613049441 == 1) {
			flags += 256;
		}
		// Ambient sounds are registered whatever the object's type.
		if (definition.hasAmbientSound()) {
			client.addAmbientSound(world, plane, x, y, definition, orientation);
		}
		// Type 22 objects are added as ground decorations.
		if (type == 22) {
			// In low-memory mode a decoration with clickType 0, interact type other than 1 and not
			// solid is skipped, unless the check below finds an entity on this tile that forces it
			// in.
			int add = client.lowMemory && definition.clickType * -2100004923 == 0 && definition.interactType * 752544281 != 1 && !definition.solid ? 0 : 1;
			if (add == 0) {
				if (!client.$assertionsOff && !client.lowMemory) {
					throw new AssertionError();
				}
				// The low 15 bits hold a 1-based entity index, so 0 means no entity.
				int objectIndex = scene.objectIds[plane][sceneX][sceneY] & 0x7fff;
				if (objectIndex > 0) {
					SceneEntity entity = world.getEntity(objectIndex - 1);
					// The entity forces the decoration in only when its index is negative and its
					// colour equals the fixed value tested here.
					if (entity.getIndex() < 0 && entity.getColor() == 16711935) {
						add = 1;
					}
				}
			}
			if (add != 0) {
				Drawable renderable;
				// Objects with no animation (-1) and no transforms get a static renderable; the
				// rest get an AnimatedObject bound to this scene.
				if (definition.animationId * -1175502801 == -1 && definition.transforms == null) {
					renderable = client.createRenderable(mapView.context, scene, definition, heights, type, orientation, type, orientation, plane, x, y, worldX, height, worldY);
				} else {
					AnimatedObject animated = new AnimatedObject(mapView, id, 22, orientation, plane, x, y, definition.animationId * -1175502801, definition.randomizeAnimation, null);
					animated.scene = scene;
					renderable = animated;
				}
				scene.addGroundDecoration(plane, x, y, height, renderable, tag, flags);
				// Only interact type 1 marks the floor tile in the collision map.
				if (definition.interactType * 752544281 == 1 && collision != null && inBounds != 0) {
					collision.blockFloorDecoration(x, y);
				}
			}
		} else if (type >= 12) {
			Drawable renderable;
			if (definition.animationId * -1175502801 == -1 && definition.transforms == null) {
				renderable = client.createRenderable(mapView.context, scene, definition, heights, type, orientation, type, orientation, plane, x, y, worldX, height, worldY);
			} else {
				AnimatedObject animated = new AnimatedObject(mapView, id, type, orientation, plane, x, y, definition.animationId * -1175502801, definition.randomizeAnimation, null);
				animated.scene = scene;
				renderable = animated;
			}
			scene.addGameObject(plane, x, y, height, 1, 1, renderable, 0, tag, flags);
			// On planes above 0, types 12 to 17 other than 13 set flag bits 0x924 on the tile.
			if (type <= 17 && type != 13 && plane > 0) {
				world.tileFlags[plane][sceneX][sceneY] |= 0x924;
			}
			// These objects register their full rotated footprint with collision, using the solid
			// flag.
			if (definition.interactType * 752544281 != 0 && collision != null && inBounds != 0) {
				collision.addObject(x, y, sizeX, sizeY, definition.solid);
			}
		} else if (type != 10 && type != 11) {
			// Type 0 is a straight wall on the side chosen by orientation, given as the bit 1 <<
			// orientation.
			if (type == 0) {
				Drawable renderable;
				if (definition.animationId * -1175502801 == -1 && definition.transforms == null) {
					renderable = client.createRenderable(mapView.context, scene, definition, heights, type, orientation, type, orientation, plane, x, y, worldX, height, worldY);
				} else {
					AnimatedObject animated = new AnimatedObject(mapView, id, 0, orientation, plane, x, y, definition.animationId * -1175502801, definition.randomizeAnimation, null);
					animated.scene = scene;
					renderable = animated;
				}
				scene.addWall(plane, x, y, height, renderable, null, 1 << orientation, 0, tag, flags);
				// Shadow value 50 goes on two entries along that side, and occluding walls set
				// 0x249 or 0x492 on one tile: side 0 uses (x, y) and (x, y + 1), 1 uses (x, y + 1)
				// and (x + 1, y + 1), 2 uses (x + 1, y) and (x + 1, y + 1), 3 uses (x, y) and (x +
				// 1, y).
				if (orientation == 0) {
					if (definition.castsShadow) {
						world.tileShadows[plane][sceneX][sceneY] = 50;
						world.tileShadows[plane][sceneX][sceneY + 1] = 50;
					}
					if (definition.occludes) {
						world.tileFlags[plane][sceneX][sceneY] |= 0x249;
					}
				} else if (orientation == 1) {
					if (definition.castsShadow) {
						world.tileShadows[plane][sceneX][sceneY + 1] = 50;
						world.tileShadows[plane][sceneX + 1][sceneY + 1] = 50;
					}
					if (definition.occludes) {
						world.tileFlags[plane][sceneX][sceneY + 1] |= 0x492;
					}
				} else if (orientation == 2) {
					if (definition.castsShadow) {
						world.tileShadows[plane][sceneX + 1][sceneY] = 50;
						world.tileShadows[plane][sceneX + 1][sceneY + 1] = 50;
					}
					if (definition.occludes) {
						world.tileFlags[plane][sceneX + 1][sceneY] |= 0x249;
					}
				} else if (orientation == 3) {
					if (definition.castsShadow) {
						world.tileShadows[plane][sceneX][sceneY] = 50;
						world.tileShadows[plane][sceneX + 1][sceneY] = 50;
					}
					if (definition.occludes) {
						world.tileFlags[plane][sceneX][sceneY] |= 0x492;
					}
				}
				// Walls register with collision using the projectile-blocking flag.
				if (definition.interactType * 752544281 != 0 && collision != null && inBounds != 0) {
					collision.addWallDefault(x, y, type, orientation, definition.blocksProjectile);
				}
				// 16 is the default offset, also the fallback for type 5 below, so only other
				// values are stored on the tile.
				if (definition.decorationOffset * 1493904049 != 16) {
					scene.setWallDecorationOffset(plane, x, y, definition.decorationOffset * 1493904049);
				}
			} else if (type != 1 && type != 3) {
				// Type 2 uses two wall pieces: one modelled with orientation + 4, the other on
				// side (orientation + 1) & 3, so orientation 3 pairs with side 0.
				if (type == 2) {
					int nextOrientation = orientation + 1 & 3;
					Drawable renderable;
					Drawable secondRenderable;
					if (definition.animationId * -1175502801 == -1 && definition.transforms == null) {
						renderable = definition.getModel(2, orientation + 4, heights, worldX, height, worldY);
						secondRenderable = definition.getModel(2, nextOrientation, heights, worldX, height, worldY);
					} else {
						AnimatedObject animated = new AnimatedObject(mapView, id, 2, orientation + 4, plane, x, y, definition.animationId * -1175502801, definition.randomizeAnimation, null);
						AnimatedObject secondAnimated = new AnimatedObject(mapView, id, 2, nextOrientation, plane, x, y, definition.animationId * -1175502801, definition.randomizeAnimation, null);
						secondAnimated.scene = scene;
						animated.scene = scene;
						renderable = animated;
						secondRenderable = secondAnimated;
					}
					scene.addWall(plane, x, y, height, renderable, secondRenderable, 1 << orientation, 1 << nextOrientation, tag, flags);
					// Occlusion is set for both sides the pair covers.
					if (definition.occludes) {
						if (orientation == 0) {
							world.tileFlags[plane][sceneX][sceneY] |= 0x249;
							world.tileFlags[plane][sceneX][sceneY + 1] |= 0x492;
						} else if (orientation == 1) {
							world.tileFlags[plane][sceneX][sceneY + 1] |= 0x492;
							world.tileFlags[plane][sceneX + 1][sceneY] |= 0x249;
						} else if (orientation == 2) {
							world.tileFlags[plane][sceneX + 1][sceneY] |= 0x249;
							world.tileFlags[plane][sceneX][sceneY] |= 0x492;
						} else if (orientation == 3) {
							world.tileFlags[plane][sceneX][sceneY] |= 0x492;
							world.tileFlags[plane][sceneX][sceneY] |= 0x249;
						}
					}
					if (definition.interactType * 752544281 != 0 && collision != null && inBounds != 0) {
						collision.addWallDefault(x, y, type, orientation, definition.blocksProjectile);
					}
					if (definition.decorationOffset * 1493904049 != 16) {
						scene.setWallDecorationOffset(plane, x, y, definition.decorationOffset * 1493904049);
					}
				} else if (type == 9) {
					Drawable renderable;
					if (definition.animationId * -1175502801 == -1 && definition.transforms == null) {
						renderable = client.createRenderable(mapView.context, scene, definition, heights, type, orientation, type, orientation, plane, x, y, worldX, height, worldY);
					} else {
						AnimatedObject animated = new AnimatedObject(mapView, id, type, orientation, plane, x, y, definition.animationId * -1175502801, definition.randomizeAnimation, null);
						animated.scene = scene;
						renderable = animated;
					}
					scene.addGameObject(plane, x, y, height, 1, 1, renderable, 0, tag, flags);
					if (definition.interactType * 752544281 != 0 && collision != null && inBounds != 0) {
						collision.addObject(x, y, sizeX, sizeY, definition.blocksProjectile);
					}
					if (definition.decorationOffset * 1493904049 != 16) {
						scene.setWallDecorationOffset(plane, x, y, definition.decorationOffset * 1493904049);
					}
				} else if (type == 4) {
					Drawable renderable;
					if (definition.animationId * -1175502801 == -1 && definition.transforms == null) {
						renderable = client.createRenderable(mapView.context, scene, definition, heights, type, orientation, type, orientation, plane, x, y, worldX, height, worldY);
					} else {
						AnimatedObject animated = new AnimatedObject(mapView, id, 4, orientation, plane, x, y, definition.animationId * -1175502801, definition.randomizeAnimation, null);
						animated.scene = scene;
						renderable = animated;
					}
					scene.addWallDecoration(plane, x, y, height, renderable, null, 1 << orientation, 0, 0, 0, tag, flags);
				} else if (type == 5) {
					int offset = 16;
					BoundaryObject wall = scene.getWallObject(plane, x, y);
					if (wall != null) {
						offset = LocDefinition.get(wall.getId()).decorationOffset * 1493904049;
					}
					Drawable renderable;
					if (definition.animationId * -1175502801 == -1 && definition.transforms == null) {
						renderable = client.createRenderable(mapView.context, scene, definition, heights, type, orientation, 4, orientation, plane, x, y, worldX, height, worldY);
					} else {
						AnimatedObject animated = new AnimatedObject(mapView, id, 4, orientation, plane, x, y, definition.animationId * -1175502801, definition.randomizeAnimation, null);
						animated.scene = scene;
						renderable = animated;
					}
					scene.addWallDecoration(plane, x, y, height, renderable, null, 1 << orientation, 0, offset * SceneTables.decorOffsetX[orientation], offset * SceneTables.decorOffsetY[orientation], tag, flags);
				} else if (type == 6) {
					int offset = 8;
					BoundaryObject wall = scene.getWallObject(plane, x, y);
					if (wall != null) {
						offset = LocDefinition.get(wall.getId()).decorationOffset * 1493904049 / 2;
					}
					Drawable renderable;
					if (definition.animationId * -1175502801 == -1 && definition.transforms == null) {
						renderable = client.createRenderable(mapView.context, scene, definition, heights, type, orientation, 4, orientation + 4, plane, x, y, worldX, height, worldY);
					} else {
						AnimatedObject animated = new AnimatedObject(mapView, id, 4, orientation + 4, plane, x, y, definition.animationId * -1175502801, definition.randomizeAnimation, null);
						animated.scene = scene;
						renderable = animated;
					}
					scene.addWallDecoration(plane, x, y, height, renderable, null, 256, orientation, offset * SceneTables.diagonalOffsetX[orientation], offset * SceneTables.diagonalOffsetY[orientation], tag, flags);
				} else if (type == 7) {
					int rotated = orientation + 2 & 3;
					Drawable renderable;
					if (definition.animationId * -1175502801 == -1 && definition.transforms == null) {
						renderable = client.createRenderable(mapView.context, scene, definition, heights, type, orientation, 4, rotated + 4, plane, x, y, worldX, height, worldY);
					} else {
						AnimatedObject animated = new AnimatedObject(mapView, id, 4, rotated + 4, plane, x, y, definition.animationId * -1175502801, definition.randomizeAnimation, null);
						animated.scene = scene;
						renderable = animated;
					}
					scene.addWallDecoration(plane, x, y, height, renderable, null, 256, rotated, 0, 0, tag, flags);
				} else if (type == 8) {
					int offset = 8;
					BoundaryObject wall = scene.getWallObject(plane, x, y);
					if (wall != null) {
						offset = LocDefinition.get(wall.getId()).decorationOffset * 1493904049 / 2;
					}
					int opposite = orientation + 2 & 3;
					Drawable renderable;
					Drawable secondRenderable;
					if (definition.animationId * -1175502801 == -1 && definition.transforms == null) {
						renderable = definition.getModel(4, orientation + 4, heights, worldX, height, worldY);
						secondRenderable = definition.getModel(4, opposite + 4, heights, worldX, height, worldY);
					} else {
						AnimatedObject animated = new AnimatedObject(mapView, id, 4, orientation + 4, plane, x, y, definition.animationId * -1175502801, definition.randomizeAnimation, null);
						AnimatedObject secondAnimated = new AnimatedObject(mapView, id, 4, opposite + 4, plane, x, y, definition.animationId * -1175502801, definition.randomizeAnimation, null);
						secondAnimated.scene = scene;
						animated.scene = scene;
						renderable = animated;
						secondRenderable = secondAnimated;
					}
					scene.addWallDecoration(plane, x, y, height, renderable, secondRenderable, 256, orientation, offset * SceneTables.diagonalOffsetX[orientation], offset * SceneTables.diagonalOffsetY[orientation], tag, flags);
				} else {
					// Any other type is logged and nothing is added.
					client.logger.debug("unknown loc type {}", Integer.valueOf(type));
				}
			} else {
				Drawable renderable;
				if (definition.animationId * -1175502801 == -1 && definition.transforms == null) {
					renderable = client.createRenderable(mapView.context, scene, definition, heights, type, orientation, type, orientation, plane, x, y, worldX, height, worldY);
				} else {
					AnimatedObject animated = new AnimatedObject(mapView, id, type, orientation, plane, x, y, definition.animationId * -1175502801, definition.randomizeAnimation, null);
					animated.scene = scene;
					renderable = animated;
				}
				scene.addWall(plane, x, y, height, renderable, null, 16 << orientation, 0, tag, flags);
				if (definition.castsShadow) {
					if (orientation == 0) {
						world.tileShadows[plane][sceneX][sceneY + 1] = 50;
					} else if (orientation == 1) {
						world.tileShadows[plane][sceneX + 1][sceneY + 1] = 50;
					} else if (orientation == 2) {
						world.tileShadows[plane][sceneX + 1][sceneY] = 50;
					} else if (orientation == 3) {
						world.tileShadows[plane][sceneX][sceneY] = 50;
					}
				}
				if (definition.interactType * 752544281 != 0 && collision != null && inBounds != 0) {
					collision.addWallDefault(x, y, type, orientation, definition.blocksProjectile);
				}
			}
		} else {
			Drawable renderable;
			if (definition.animationId * -1175502801 == -1 && definition.transforms == null) {
				renderable = client.createRenderable(mapView.context, scene, definition, heights, type, orientation, 10, orientation, plane, x, y, worldX, height, worldY);
			} else {
				AnimatedObject animated = new AnimatedObject(mapView, id, 10, orientation, plane, x, y, definition.animationId * -1175502801, definition.randomizeAnimation, null);
				animated.scene = scene;
				renderable = animated;
			}
			// Shadows are only cast when the scene accepted the object.
			if (renderable != null && scene.addGameObject(plane, x, y, height, sizeX, sizeY, renderable, type == 11 ? 256 : 0, tag, flags) && definition.castsShadow) {
				// Mesh models get a shadow of a quarter of their magnitude, capped at 30, e.g. 100
				// gives 25 and 200 gives 30; other renderables get 15.
				int shadow = 15;
				if (renderable instanceof MeshModel) {
					MeshModel model = (MeshModel) renderable;
					model.calculateBoundsCylinder();
					shadow = model.getXYZMag() / 4;
					if (shadow > 30) {
						shadow = 30;
					}
				}
				// Covers sizeX + 1 by sizeY + 1 entries and only raises existing shadow values.
				for (int dx = 0; dx <= sizeX; dx++) {
					for (int dy = 0; dy <= sizeY; dy++) {
						if (shadow > world.tileShadows[plane][dx + sceneX][dy + sceneY]) {
							world.tileShadows[plane][dx + sceneX][dy + sceneY] = (byte) shadow;
						}
					}
				}
			}
			// Registers the full footprint with collision using the projectile flag.
			if (definition.interactType * 752544281 != 0 && collision != null && inBounds != 0) {
				collision.addObject(x, y, sizeX, sizeY, definition.blocksProjectile);
			}
		}
	}

	public int getScrollX() {
		return scrollX * -55221445;
	}

	public int getScrollY() {
		return scrollY * -196577819;
	}

	public int scrollYPosition() {
		return scrollY * -196577819;
	}

	public static void moveToViewBottom(TextEditor editor, boolean extend) {
		if (editor == null) {
			editor.moveToBottomOfView(extend);
		}
		ValuePair point = TextSpan.endPoint(editor.buffer.getSpan(0, editor.caret * 1649332565, -63873314), (byte) 1);
		editor.moveCaret(editor.buffer.indexAt((Integer) point.first, -1992134023 * editor.viewHeight + editor.scrollY * -196577819, (byte) -51), extend, 1453649024);
	}

	public int getWidth() {
		return buffer.getWidth((byte) 125);
	}

	public int getWrapWidth() {
		return buffer.getWidth((byte) 124);
	}

	/**
	 * Static guarded moveUp: guards of 1 or below throw when the caret can move.
	 */
	public static void moveUp(TextEditor editor, boolean extend, byte guard) {
		if (editor == null) {
			editor.moveUp(extend, guard);
		}
		try {
			if (editor.caret * 1649332565 > 0) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				editor.moveCaret(editor.buffer.offsetByLines(editor.caret * 1649332565, -1, 148612302), extend, 1453649024);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.bw(").append(')').toString());
		}
	}

	/**
	 * Same steps and result as setFilterType.
	 */
	public boolean applyFilterType(int type) {
		filterType = type * 816277393;
		String text = buffer.getText((short) 10438);
		int length = text.length();
		String filtered = filterText(text, -1484324009);
		if (filtered.length() != length) {
			TextBuffer.setText(buffer, filtered, (short) -8779);
			setScroll(-55221445 * scrollX, -196577819 * scrollY, 1265927517);
			enforceLimits(1087881694);
			notifyContentChanged((byte) 95);
			return true;
		}
		return false;
	}

	// Scrolls just enough to keep the caret with a small margin inside the view
	void scrollToCaret(int guard) {
		try {
			// Builds a margin box around the caret, 10 units either side, 3 above and line height
			// plus 3 below, then scrolls just far enough to bring it into the view.
			ValuePair point = TextSpan.endPoint(buffer.getSpan(0, 1649332565 * caret, 625528480), (byte) 1);
			int lineHeight = buffer.getLineHeight((short) 301);
			int left = ((Integer) point.first).intValue() - 10;
			int right = left + 20;
			int top = ((Integer) point.second).intValue() - 3;
			int bottom = lineHeight + (top + 6);
			int viewLeft = scrollX * -55221445;
			int viewRight = viewLeft + -1070716707 * viewWidth;
			int viewTop = scrollY * -196577819;
			int viewBottom = viewTop + viewHeight * -1992134023;
			int newX = -55221445 * scrollX;
			int newY = scrollY * -196577819;
			// E.g. caret x 60 in a view at 0 that is 50 wide: left 50, right 70 > 50, so the new x
			// is 20, which setScroll still clamps to the content.
			if (left < viewLeft) {
				newX = left;
			} else if (right > viewRight) {
				if (guard == 2085687577) {
					throw new IllegalStateException();
				}
				newX = right - -1070716707 * viewWidth;
			}
			if (top < viewTop) {
				if (guard == 2085687577) {
					throw new IllegalStateException();
				}
				newY = top;
			} else if (bottom > viewBottom) {
				if (guard == 2085687577) {
					throw new IllegalStateException();
				}
				newY = bottom - -1992134023 * viewHeight;
			}
			setScroll(newX, newY, 1023216241);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.ce(").append(')').toString());
		}
	}

	public int scrollOffsetValue() {
		return scrollOffset * -2056491476;
	}

	/**
	 * Same word jump as moveToNextWord.
	 */
	public void nextWord(boolean extend) {
		if (1649332565 * caret < buffer.length((byte) 1)) {
			moveCaret((Integer) wordBounds(1 + 1649332565 * caret, (byte) 123).second, extend, 1453649024);
		}
	}

	public void setScrollOffset(int offset) {
		scrollOffset = 646864875 * offset;
	}

	public static boolean scrollTo(TextEditor editor, int x, int y) {
		if (editor == null) {
			editor.selectEverything();
		}
		if (!editor.isActive((byte) 32)) {
			editor.scrollX = -1280048569 * x;
			editor.scrollY = y * -707674131;
			return false;
		}
		int oldX = editor.scrollX * -363882143;
		int oldY = editor.scrollY * -196577819;
		int maxX = Math.max(0, editor.buffer.getContentWidth((byte) -44) - -1070716707 * editor.viewWidth + 2);
		int maxY = Math.max(0, editor.buffer.getContentHeight(117906036) - editor.viewHeight * 229776514 + 1);
		editor.scrollX = Math.max(0, Math.min(maxX, x)) * -2027061773;
		editor.scrollY = Math.max(0, Math.min(maxY, y)) * -707674131;
		return editor.scrollX * 259071363 != oldX || -196577819 * editor.scrollY != oldY;
	}

	public void updateScrollOffset(int offset) {
		scrollOffset = 646864875 * offset;
	}

	public int getBaseline() {
		return buffer.getPadding(-1459822328);
	}

	/**
	 * Guarded form: guards at or below the threshold return before moving.
	 */
	public void moveToNextWord(boolean extend, int guard) {
		try {
			if (1649332565 * caret < buffer.length((byte) 1)) {
				if (guard <= 1693504473) {
					return;
				}
				moveCaret((Integer) wordBounds(1 + 1649332565 * caret, (byte) 16).second, extend, 1453649024);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.bl(").append(')').toString());
		}
	}

	/**
	 * Rows per page by integer division; a zero line height throws ArithmeticException, which is
	 * rewrapped.
	 */
	public static int linesPerPage(TextEditor editor, int guard) {
		if (editor == null) {
			editor.getBackDescent(guard);
		}
		try {
			return editor.viewHeight * -1992134023 / editor.buffer.getLineHeight((short) 301);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.ch(").append(')').toString());
		}
	}

	public int getScrollOffset(int guard) {
		try {
			return scrollOffset * -245706557;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.cl(").append(')').toString());
		}
	}

	public static int getCharLimit(TextEditor editor, int guard) {
		if (editor == null) {
			editor.getViewHeightValue(guard);
		}
		try {
			return editor.charLimit * -1179114785;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.ca(").append(')').toString());
		}
	}

	boolean replaceBackText(String text) {
		TextBuffer.setText(backBuffer, text, (short) -2785);
		return true;
	}

	public void updateLineSpacing(int spacing) {
		buffer.setLineSpacing(spacing, (byte) 2);
	}

	/**
	 * Static wordBounds with the same (start, end) rule.
	 */
	public static ValuePair findWordBounds(TextEditor editor, int index) {
		int length = editor.buffer.length((byte) 1);
		int start = 0;
		int end = length;
		for (int left = index; left > 0; left--) {
			if (editor.isWordSeparator(editor.buffer.getCell(left - 1, -1779264603).character, 464665394)) {
				start = left;
				break;
			}
		}
		for (int right = index; right < length; right++) {
			if (editor.isWordSeparator(editor.buffer.getCell(right, -2121177282).character, 1024992557)) {
				end = right;
				break;
			}
		}
		return new ValuePair(start, end);
	}

	public void changeLineSpacing(int spacing) {
		buffer.setLineSpacing(spacing, (byte) 2);
	}

	public static int getAscent(TextEditor editor) {
		if (editor == null) {
			editor.getBackAscent();
		}
		return editor.buffer.getAscent(2031953411);
	}

	public int filterTypeValue() {
		return 197583781 * filterType;
	}

	/**
	 * Guarded pageDown: one specific guard value throws when there is room to move.
	 */
	public void pageDown(boolean extend, int guard) {
		try {
			if (1649332565 * caret < buffer.length((byte) 1)) {
				if (guard == 48808822) {
					throw new IllegalStateException();
				}
				int lines = linesPerPage(this, 1638513091);
				moveCaret(buffer.offsetByLines(caret * 1649332565, lines, -221028138), extend, 1453649024);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.bk(").append(')').toString());
		}
	}

	public int getAscent() {
		return buffer.getAscent(1635391708);
	}

	/**
	 * Static tick with the same wrap and countdown.
	 */
	public static void tick(TextEditor editor) {
		editor.frameCounter = 39747393 * ((1 + editor.frameCounter * 1229852865) % 60);
		if (editor.cooldown * -818099707 > 0) {
			editor.cooldown -= 1940681421;
		}
	}

	/**
	 * Same steps and result as deleteSelection.
	 */
	boolean removeSelection() {
		if (!hasSelection((byte) 111)) {
			return false;
		}
		int position = this.buffer.delete(-2133956231 * anchor, 1649332565 * caret, 305533675);
		notifyContentChanged((byte) 117);
		setSelection(position, position, (byte) 83);
		return true;
	}

	public void mouseDragged(int x, int y) {
		if (active && isSelectionActive(1513433440)) {
			int textX = x + 1754410668 * scrollX;
			int textY = y + 1437101991 * scrollY;
			ValuePair offset = textOffset(191987285);
			int index = buffer.indexAt(textX - ((Integer) offset.first).intValue(), textY - ((Integer) offset.second).intValue(), (byte) -9);
			switch (dragMode * -1388579572) {
				case 0:
					{
						setSelection(-2133956231 * anchor, index, (byte) 76);
						break;
					}
				case 1:
					selectRange(wordBounds(dragOrigin * 10165359, (byte) 25), wordBounds(index, (byte) 125), (byte) 100);
					break;
				case 2:
					selectRange(lineBounds(-1770761172 * dragOrigin, 1412497598), lineBounds(index, 1702268995), (byte) 102);
					break;
				default:
					break;
			}
		}
	}

	public boolean allowsMultipleLines() {
		return getMaxLines((byte) 19) > 1;
	}

	void updateBlink() {
		frameCounter = 39747393 * ((1 + frameCounter * 1912849263) % 60);
		if (cooldown * 26428443 > 0) {
			cooldown -= 1940681421;
		}
	}

	/**
	 * Unguarded selection test: true when caret and anchor differ.
	 */
	boolean hasSelection() {
		return caret * 1649332565 != anchor * -2133956231;
	}

	/**
	 * Guarded setFilterType: guards of 78 or more throw when filtering removed characters.
	 */
	public boolean setFilterType(int type, byte guard) {
		try {
			filterType = type * 816277393;
			String text = buffer.getText((short) 10438);
			int length = text.length();
			String filtered = filterText(text, -1484324009);
			if (filtered.length() != length) {
				if (guard >= 78) {
					throw new IllegalStateException();
				}
				TextBuffer.setText(buffer, filtered, (short) -12426);
				setScroll(-55221445 * scrollX, -196577819 * scrollY, 354035380);
				enforceLimits(1087881694);
				notifyContentChanged((byte) 43);
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.au(").append(')').toString());
		}
	}

	public static void setLineSpacing(TextEditor editor, int spacing, int guard) {
		if (editor == null) {
			editor.setBackLineSpacing(spacing, spacing);
		}
		try {
			editor.buffer.setLineSpacing(spacing, (byte) 2);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.cv(").append(')').toString());
		}
	}

	/**
	 * Same filter as filterText.
	 */
	String stripInvalid(String text) {
		StringBuilder builder = new StringBuilder(text.length());
		for (int index = 0; index < text.length(); index++) {
			char c = text.charAt(index);
			if (acceptsChar(c, 1200864942)) {
				builder.append(c);
			}
		}
		return builder.toString();
	}

	/**
	 * wordBounds(caret - 1).first is the start of the word before the caret; in "foo bar" caret 7
	 * goes to 4, and caret 4 goes to 0, skipping the space.
	 */
	public void moveToPreviousWord(boolean extend, int guard) {
		try {
			if (1649332565 * caret > 0) {
				if (guard != -564384179) {
					throw new IllegalStateException();
				}
				moveCaret((Integer) wordBounds(1649332565 * caret - 1, (byte) 62).first, extend, 1453649024);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.bb(").append(')').toString());
		}
	}

	/**
	 * Unguarded selectRange; spanRange below is the same.
	 */
	void selectRange(ValuePair from, ValuePair to) {
		if (((Integer) to.first).intValue() < ((Integer) from.first).intValue()) {
			setSelection((Integer) from.second, (Integer) to.first, (byte) 123);
		} else {
			setSelection((Integer) from.first, (Integer) to.second, (byte) 8);
		}
	}

	void spanRange(ValuePair from, ValuePair to) {
		if (((Integer) to.first).intValue() < ((Integer) from.first).intValue()) {
			setSelection((Integer) from.second, (Integer) to.first, (byte) 112);
		} else {
			setSelection((Integer) from.first, (Integer) to.second, (byte) 62);
		}
	}

	/**
	 * Guarded select-all from 0 to the end of the text.
	 */
	public void selectAll(byte guard) {
		try {
			setSelection(0, buffer.length((byte) 1), (byte) 29);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.ad(").append(')').toString());
		}
	}

	/**
	 * Same 0 to 2 rule as setAlignment.
	 */
	public boolean align(int horizontal, int vertical) {
		int valid = 1;
		if (horizontal < 0 || horizontal > 2) {
			valid = 0;
		}
		if (vertical < 0 || vertical > 2) {
			valid = 0;
		}
		if (valid != 0) {
			return buffer.setAlignment(horizontal, vertical, (byte) -58);
		}
		return false;
	}

	/**
	 * Same trimming and selection clamping as enforceLimits, without a guard.
	 */
	boolean applyLimits() {
		if (!isActive((byte) 32)) {
			return false;
		}
		boolean trimmed = false;
		if (this.buffer.length((byte) 1) > -1179114785 * charLimit) {
			this.buffer.delete(-1179114785 * charLimit, this.buffer.length((byte) 1), 305533675);
			trimmed = true;
		}
		int maxLines = getMaxLines((byte) 55);
		if (this.buffer.getRowCount(829431372) > maxLines) {
			int lineEnd = this.buffer.offsetByLines(0, maxLines, 2034760033) - 1;
			this.buffer.delete(lineEnd, this.buffer.length((byte) 1), 305533675);
			trimmed = true;
		}
		if (trimmed) {
			int newCaret = caret * 1649332565;
			int newAnchor = anchor * -2133956231;
			int length = this.buffer.length((byte) 1);
			if (1649332565 * caret > length) {
				newCaret = length;
			}
			if (anchor * -2133956231 > length) {
				newAnchor = length;
			}
			setSelection(newAnchor, newCaret, (byte) 29);
		}
		return trimmed;
	}

	boolean isSelecting() {
		return caret * 1649332565 != anchor * -2133956231;
	}

	/**
	 * Static focus setter with the same rule as setSelectionActive.
	 */
	public static boolean setSelectionActive(TextEditor editor, boolean focus) {
		if (editor == null) {
			editor.toggleSelectionActive(focus);
		}
		boolean requested = focus && editor.enabled;
		boolean changed = requested != editor.selectionActive;
		editor.selectionActive = requested;
		if (!editor.selectionActive) {
			editor.setSelection(editor.caret * 1649332565, 1649332565 * editor.caret, (byte) 59);
		}
		return changed;
	}

	void moveCaret(int index, boolean extend) {
		if (extend) {
			setSelection(anchor * 497181376, index, (byte) 121);
		} else {
			setSelection(index, index, (byte) 60);
		}
	}

	/**
	 * Rows per page from view height and line height, by integer division.
	 */
	int linesPerPage() {
		return viewHeight * -1992134023 / buffer.getLineHeight((short) 301);
	}

	/**
	 * Static lineBounds with the same (start, end) rule.
	 */
	public static ValuePair findLineBounds(TextEditor editor, int index) {
		int length = editor.buffer.length((byte) 1);
		int start = 0;
		int end = length;
		for (int left = index; left > 0; left--) {
			if (editor.buffer.getCell(left - 1, -445261770).character == '\n') {
				start = left;
				break;
			}
		}
		for (int right = index; right < length; right++) {
			if (editor.buffer.getCell(right, 1965206263).character == '\n') {
				end = right;
				break;
			}
		}
		return new ValuePair(start, end);
	}

	/**
	 * Same margin-box scrolling as scrollToCaret; ensureCaretVisible below repeats it.
	 */
	void revealCaret() {
		ValuePair point = TextSpan.endPoint(buffer.getSpan(0, 1649332565 * caret, -85494710), (byte) 1);
		int lineHeight = buffer.getLineHeight((short) 301);
		int left = ((Integer) point.first).intValue() - 10;
		int right = left + 20;
		int top = ((Integer) point.second).intValue() - 3;
		int bottom = lineHeight + (top + 6);
		int viewLeft = scrollX * -55221445;
		int viewRight = viewLeft + -1070716707 * viewWidth;
		int viewTop = scrollY * -196577819;
		int viewBottom = viewTop + viewHeight * -1992134023;
		int newX = -55221445 * scrollX;
		int newY = scrollY * -196577819;
		if (left < viewLeft) {
			newX = left;
		} else if (right > viewRight) {
			newX = right - -1070716707 * viewWidth;
		}
		if (top < viewTop) {
			newY = top;
		} else if (bottom > viewBottom) {
			newY = bottom - -1992134023 * viewHeight;
		}
		setScroll(newX, newY, -498685162);
	}

	/**
	 * Static move to the end of the current line.
	 */
	public static void moveToLineEnd(TextEditor editor, boolean extend) {
		editor.moveCaret((Integer) editor.lineBounds(1649332565 * editor.caret, 982236774).second, extend, 1453649024);
	}

	void ensureCaretVisible() {
		ValuePair point = TextSpan.endPoint(buffer.getSpan(0, 1649332565 * caret, -979983106), (byte) 1);
		int lineHeight = buffer.getLineHeight((short) 301);
		int left = ((Integer) point.first).intValue() - 10;
		int right = left + 20;
		int top = ((Integer) point.second).intValue() - 3;
		int bottom = lineHeight + (top + 6);
		int viewLeft = scrollX * -55221445;
		int viewRight = viewLeft + -1070716707 * viewWidth;
		int viewTop = scrollY * -196577819;
		int viewBottom = viewTop + viewHeight * -1992134023;
		int newX = -55221445 * scrollX;
		int newY = scrollY * -196577819;
		if (left < viewLeft) {
			newX = left;
		} else if (right > viewRight) {
			newX = right - -1070716707 * viewWidth;
		}
		if (top < viewTop) {
			newY = top;
		} else if (bottom > viewBottom) {
			newY = bottom - -1992134023 * viewHeight;
		}
		setScroll(newX, newY, 1817907169);
	}

	boolean isSeparatorChar(int code) {
		return 1652903960 == code || 10 == code || code == 9;
	}

	boolean isDelimiter(int code) {
		return 1697126423 == code || 10 == code || code == 9;
	}

	/**
	 * Sets the row limit and trims at once, notifying only when text was removed.
	 */
	public boolean setMaxLines(int maxLines) {
		buffer.setMaxLines(maxLines, 1906658321);
		if (enforceLimits(1087881694)) {
			notifyContentChanged((byte) 17);
			return true;
		}
		return false;
	}

	public void previousWord(boolean extend) {
		if (1555665500 * caret > 0) {
			moveCaret((Integer) wordBounds(1649332565 * caret - 1, (byte) 43).first, extend, 1453649024);
		}
	}

	/**
	 * Returns the enabled flag.
	 */
	public boolean canEdit() {
		return enabled;
	}

	public static boolean setMaxLines(TextEditor editor, int maxLines) {
		editor.buffer.setMaxLines(maxLines, 2049448311);
		if (editor.enforceLimits(1087881694)) {
			editor.notifyContentChanged((byte) 84);
			return true;
		}
		return false;
	}

	/**
	 * Sets the font on both buffers and marks the editor enabled, then reclamps scroll and
	 * selection and enforces limits; the result is true when it was disabled before or anything
	 * changed.
	 */
	boolean applyFont(TextFont font, int guard) {
		try {
			boolean wasDisabled;
			if (!enabled) {
				if (guard >= -483856068) {
					throw new IllegalStateException();
				}
				wasDisabled = true;
			} else {
				wasDisabled = false;
			}
			boolean changed = wasDisabled;
			buffer.setFont(font, -20280481);
			backBuffer.setFont(font, -20280481);
			enabled = true;
			boolean result = changed | setScroll(scrollX * -55221445, -196577819 * scrollY, -1096439600)
					| setSelection(-2133956231 * anchor, 1649332565 * caret, (byte) 33);
			if (enforceLimits(1087881694)) {
				notifyContentChanged((byte) 125);
				result = true;
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.aq(").append(')').toString());
		}
	}

	/**
	 * Another paste path with the same filter, replacement, limit and notification steps.
	 */
	public void pasteFrom(Clipboard clipboard) {
		Transferable contents = clipboard.getContents(null);
		if (null != contents && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
			try {
				String text = filterText((String) contents.getTransferData(DataFlavor.stringFlavor), -1484324009);
				deleteSelection((byte) 9);
				EditResult result = buffer.insertText(text, 1649332565 * caret, insertLimit * -1547861321, 1890076277);
				setSelection(EditResult.position(result, -1710738374), EditResult.position(result, -1827783806), (byte) 9);
				enforceLimits(1087881694);
				notifyContentChanged((byte) 20);
			} catch (Exception ignored) {}
		}
	}

	/**
	 * Sets the tab width on the back buffer, then enforces limits on the main text and notifies
	 * when trimming happened.
	 */
	public boolean setBackTabWidth(int width, int guard) {
		try {
			backBuffer.setTabWidth(width, 1447487810);
			if (enforceLimits(1087881694)) {
				if (guard != -1060610739) {
					throw new IllegalStateException();
				}
				notifyContentChanged((byte) 47);
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.aa(").append(')').toString());
		}
	}

	/**
	 * Alignment for the back buffer, with the same 0 to 2 rule.
	 */
	public boolean setBackAlignment(int horizontal, int vertical, byte guard) {
		try {
			int valid = 1;
			if (horizontal >= 0) {
				if (guard <= 4) {
					throw new IllegalStateException();
				}
				if (horizontal > 2) {
					if (guard <= 4) {
						throw new IllegalStateException();
					}
					valid = 0;
				}
			} else {
				valid = 0;
			}
			if (vertical >= 0) {
				if (guard <= 4) {
					throw new IllegalStateException();
				}
				if (vertical > 2) {
					if (guard <= 4) {
						throw new IllegalStateException();
					}
					valid = 0;
				}
			} else {
				valid = 0;
			}
			if (valid != 0) {
				if (guard <= 4) {
					throw new IllegalStateException();
				}
				return backBuffer.setAlignment(horizontal, vertical, (byte) -18);
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.aw(").append(')').toString());
		}
	}

	public void moveToLineStart(boolean extend, byte guard) {
		try {
			moveCaret((Integer) lineBounds(caret * 1649332565, -294294226).first, extend, 1453649024);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.az(").append(')').toString());
		}
	}

	/**
	 * Static guarded setFont with the same effect as setFont; guards at or above the threshold
	 * throw when the editor was inactive.
	 */
	public static boolean setFont(TextEditor editor, TextFont font, int guard) {
		if (editor == null) {
			return editor.applyFont(font, guard);
		}
		try {
			boolean wasInactive;
			if (!editor.active) {
				if (guard >= -483856068) {
					throw new IllegalStateException();
				}
				wasInactive = true;
			} else {
				wasInactive = false;
			}
			boolean changed = wasInactive;
			editor.buffer.setFont(font, -20280481);
			editor.backBuffer.setFont(font, -20280481);
			editor.active = true;
			boolean result = changed | editor.setScroll(editor.scrollX * -55221445, -196577819 * editor.scrollY, -1096439600)
					| editor.setSelection(-2133956231 * editor.anchor, 1649332565 * editor.caret, (byte) 33);
			if (editor.enforceLimits(1087881694)) {
				editor.notifyContentChanged((byte) 125);
				result = true;
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.aq(").append(')').toString());
		}
	}

	/**
	 * Guarded moveLeft: with a selection and no extend it collapses to the left edge, otherwise
	 * steps one left; high guards throw or return early.
	 */
	public void moveLeft(boolean extend, int guard) {
		try {
			if (hasSelection((byte) 117)) {
				if (guard >= 1499678337) {
					throw new IllegalStateException();
				}
				if (!extend) {
					if (guard >= 1499678337) {
						throw new IllegalStateException();
					}
					moveCaret(Math.min(anchor * -2133956231, caret * 1649332565), extend, 1453649024);
					return;
				}
			}
			if (1649332565 * caret > 0) {
				if (guard >= 1499678337) {
					return;
				}
				moveCaret(1649332565 * caret - 1, extend, 1453649024);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.bp(").append(')').toString());
		}
	}

	public void moveUp(boolean extend, byte guard) {
		try {
			if (caret * 1649332565 > 0) {
				if (guard <= 1) {
					throw new IllegalStateException();
				}
				moveCaret(buffer.offsetByLines(caret * 1649332565, -1, 148612302), extend, 1453649024);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.bw(").append(')').toString());
		}
	}

	/**
	 * Instance guarded copy with the same empty-span and empty-text checks.
	 */
	public void copy(Clipboard clipboard, int guard) {
		try {
			TextSpan selection = buffer.getSpan(-2133956231 * anchor, 1649332565 * caret, 6556108);
			if (!TextSpan.isEmpty(selection, (byte) 101)) {
				if (guard != 16711935) {
					throw new IllegalStateException();
				}
				String text = selection.getText((byte) 32);
				if (!text.isEmpty()) {
					clipboard.setContents(new StringSelection(text), null);
				}
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.bx(").append(')').toString());
		}
	}

	public int getBackDescent() {
		return backBuffer.getPadding(346741885);
	}

	public void applyLineSpacing(int spacing) {
		buffer.setLineSpacing(spacing, (byte) 2);
	}

	/**
	 * Span between anchor and caret.
	 */
	public TextSpan getSelection(byte guard) {
		try {
			return buffer.getSpan(anchor * -2133956231, 1649332565 * caret, -739616028);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.bg(").append(')').toString());
		}
	}

	public int getCaret(int guard) {
		try {
			return 1649332565 * caret;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.ci(").append(')').toString());
		}
	}

	public int getBackContentWidth(int guard) {
		try {
			return backBuffer.getContentWidth((byte) 124);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.cc(").append(')').toString());
		}
	}

	int getBackDescent(int guard) {
		try {
			return backBuffer.getPadding(-772720539);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.cw(").append(')').toString());
		}
	}

	/**
	 * Static moveCaret with the same extend rule.
	 */
	public static void moveCaret(TextEditor editor, int index, boolean extend) {
		if (editor == null) {
			editor.home(extend);
			return;
		}
		if (extend) {
			editor.setSelection(editor.anchor * -2133956231, index, (byte) 59);
		} else {
			editor.setSelection(index, index, (byte) 109);
		}
	}

	public boolean toggleSelectionActive(boolean focus) {
		boolean requested = focus && selectionActive;
		boolean changed = requested != enabled;
		selectionActive = requested;
		if (!this.active) {
			setBackAlignment(insertLimit * 1649332565, 1649332565 * caret, (byte) 69);
		}
		return changed;
	}

	public void moveToViewBottom(boolean extend, byte guard) {
		try {
			ValuePair point = TextSpan.endPoint(buffer.getSpan(0, charLimit * 1649332565, 575351820), (byte) 1);
			moveCaret(buffer.indexAt((Integer) point.first, -1992134023 * scrollY + scrollY * -196577819, (byte) -16), extend, 1453649024);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.bu(").append(')').toString());
		}
	}

	public int getViewHeightValue(int guard) {
		try {
			return viewHeight * -196577819;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.cs(").append(')').toString());
		}
	}

	/**
	 * Static guarded move to the view's bottom edge, keeping the caret's x.
	 */
	public static void moveToViewBottom(TextEditor editor, boolean extend, byte guard) {
		if (editor == null) {
			editor.moveToViewBottom(extend, guard);
			return;
		}
		try {
			ValuePair point = TextSpan.endPoint(editor.buffer.getSpan(0, editor.caret * 1649332565, 575351820), (byte) 1);
			editor.moveCaret(editor.buffer.indexAt((Integer) point.first, -1992134023 * editor.viewHeight + editor.scrollY * -196577819, (byte) -16), extend, 1453649024);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.bu(").append(')').toString());
		}
	}

	public int getBackLength(int guard) {
		try {
			return backBuffer.length((byte) 124);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.cc(").append(')').toString());
		}
	}

	public void moveToBottomOfView(boolean extend) {
		ValuePair point = TextSpan.endPoint(buffer.getSpan(0, scrollOffset * 1649332565, -63873314), (byte) 1);
		moveCaret(backBuffer.indexAt((Integer) point.second, -1992134023 * scrollOffset + insertLimit * -196577819, (byte) -51), extend, 1453649024);
	}

	public boolean isEnabled(byte guard) {
		try {
			return enabled;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.bf(").append(')').toString());
		}
	}

	/**
	 * Guarded setText: replaces only when the text differs, and any guard other than 0 throws in
	 * that case.
	 */
	public boolean setText(String text, byte guard) {
		try {
			if (!buffer.getText((short) 10438).equals(text)) {
				if (guard != 0) {
					throw new IllegalStateException();
				}
				String filtered = filterText(text, -1484324009);
				TextBuffer.setText(buffer, filtered, (short) -24546);
				setSelection(-2133956231 * anchor, caret * 1649332565, (byte) 66);
				setScroll(-55221445 * scrollX, -196577819 * scrollY, 1018936630);
				enforceLimits(1087881694);
				notifyContentChanged((byte) 19);
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.af(").append(')').toString());
		}
	}

	public int caretValue() {
		return caret * -55221445;
	}

	/**
	 * Line spacing for the back buffer only.
	 */
	public void setBackLineSpacing(int spacing, int guard) {
		try {
			backBuffer.setLineSpacing(spacing, (byte) 2);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("ny.cv(").append(')').toString());
		}
	}

	public int getBackAscent() {
		return backBuffer.getAscent(2031953411);
	}

	public void caretUpLine(boolean extend) {
		if (scrollX * 1649332565 > 0) {
			moveCaret(buffer.offsetByLines(dragOrigin * -1734138996, -1, -262980664), extend, 1453649024);
		}
	}
}
