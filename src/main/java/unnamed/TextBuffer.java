/*
 * Keeps a list of Cell objects, one per character, and lays them out into rows by giving each cell
 * an x and y position measured with the current TextFont. Each edit (insertText, delete and their
 * variants) changes the list and then calls a layout pass on a span that computeRangeIndices
 * widens. That pass breaks rows at newlines and, when more than one row is allowed, at the wrap
 * width, optionally backing up to the previous space. Setters such as setFont and setWidth rerun
 * the full layout when the value changes. Query methods read the stored positions to map points to
 * indices, move a caret between rows and measure the text's width and height.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Character cells laid out into rows. Int fields are stored multiplied by fixed
 * factors and read back through the matching inverse factor. Many methods take an
 * extra check argument; unexpected values make them throw IllegalStateException.
 */
public class TextBuffer {
	static final int TAB_CHAR = 0x09;
	static final int FLAG_ONE = 1;
	/**
	 * Row-break mode: when it reads as 1, an overflowing row is broken at the last space or
	 * newline before the overflow instead of at the overflowing character itself.
	 */
	int wrapMode;
	/**
	 * Row limit: needsWrap turns wrapping on only when this reads above 1, and insertText trims
	 * inserted characters while getRowCount exceeds it; a value of 0 disables that trimming.
	 */
	int maxRows;
	/**
	 * Vertical alignment selector, applied only after a whole-text layout: 1 moves every row up by
	 * half the total row height, 2 by the full height, and 0 or any other value leaves rows where
	 * they are.
	 */
	int scrollY;
	/**
	 * A row overflows when its width plus the next character's advance exceeds this width,
	 * measured in the same units as the font advances. The setters store Integer.MAX_VALUE instead
	 * of any width under twice the font height.
	 */
	int wrapWidth = 766976183;
	TextFont font;
	/**
	 * Horizontal alignment selector: 0 starts each row at x = 0, 1 centres the row on x = 0 and 2
	 * ends it at x = 0; see alignOffset.
	 */
	int scrollX;
	/**
	 * When this reads nonzero, charAdvance gives every non-newline cell the same advance,
	 * font.advances[42], instead of that character's own width.
	 */
	int padding;
	/**
	 * Distance added to y for each new row. setFont fills it from the font height only while it is
	 * still zero, so a value set earlier survives later font changes.
	 */
	int lineHeight;
	boolean autoWrap;
	static final int FLAG_TWO = 1;
	/**
	 * Cells in text order. A list index doubles as a caret index, and a cell's x and y are valid
	 * only after a layout pass that covers it.
	 */
	ArrayList cells;
	static final int SPACE_CHAR = 0x20;
	public static final int VERSION = 1;

	/**
	 * Returns 0 for a newline and the fixed advances[42] entry when padding is set and
	 * ignorePadding is false. Otherwise it returns the font's advance for the character code. A
	 * zero table entry falls back to the space advance, or to three times it for a tab, so a space
	 * advance of 4 gives a tab 12. Because the character code indexes font.advances directly, the
	 * table must cover every character stored in the buffer.
	 */
	int charAdvance(Cell cell, boolean ignorePadding, int repeatCount) {
		try {
			if (cell.character == '\n') {
				if (repeatCount <= -1721824810) {
					throw new IllegalStateException();
				}
				return 0;
			}
			if (!ignorePadding) {
				if (repeatCount <= -1721824810) {
					throw new IllegalStateException();
				}
				if (0 != 313733705 * padding) {
					return font.advances[42];
				}
				if (repeatCount <= -1721824810) {
					throw new IllegalStateException();
				}
			}
			int value = font.advances[cell.character];
			if (0 == value) {
				if (repeatCount <= -1721824810) {
					throw new IllegalStateException();
				}
				if (cell.character == '\t') {
					if (repeatCount <= -1721824810) {
						throw new IllegalStateException();
					}
					return font.advances[' '] * 3;
				}
				return font.advances[' '];
			}
			return value;
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown through ErrorWrapper.wrap with a tag naming this
			// method; most methods below end with the same pattern.
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.bc(").append(')').toString());
		}
	}

	/**
	 * Advance of the final cell, or 0 for an empty buffer. getContentWidth and the hit tests add
	 * it to the last cell's x to find the right edge of the text.
	 */
	public static int lastCharWidth(TextBuffer editor, int value) {
		if (editor == null) {
			editor.getContentEdge(value);
		}
		try {
			int width;
			if (editor.isEmpty(746048024)) {
				if (value != -245653793) {
					throw new IllegalStateException();
				}
				width = 0;
			} else {
				width = editor.charAdvance((Cell) editor.cells.get(editor.cells.size() - 1), false, 314663484);
			}
			return width;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.at(").append(')').toString());
		}
	}

	public boolean isEmpty(int ignore) {
		try {
			return cells.isEmpty();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.ae(").append(')').toString());
		}
	}

	/**
	 * With maxRows at 0 or 1 this returns false, so all text stays on one row except where
	 * explicit newlines break it.
	 */
	boolean needsWrap(byte valueValue) {
		try {
			boolean wraps;
			if (1984167059 * maxRows > 1) {
				if (valueValue == 0) {
					throw new IllegalStateException();
				}
				wraps = true;
			} else {
				wraps = false;
			}
			return wraps;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.af(").append(')').toString());
		}
	}

	/**
	 * Sets padding, whose nonzero value switches charAdvance to one fixed advance for all
	 * characters, and relays out the whole text only when the value changes.
	 */
	public void setTabWidth(int valueValue, int ignore) {
		try {
			if (313733705 * padding != valueValue) {
				padding = valueValue * -273457159;
				relayout((byte) -71);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.av(").append(')').toString());
		}
	}

	public int length(byte ignore) {
		try {
			return cells.size();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.as(").append(')').toString());
		}
	}

	/**
	 * Stores the horizontal (x) and vertical (y) alignment selectors and relays out; when both
	 * already match, the relayout is skipped. It returns true in both cases.
	 */
	public boolean setAlignment(int x, int y, byte ignore) {
		try {
			if (x == scrollX * -422943695) {
				if (ignore == 5) {
					throw new IllegalStateException();
				}
				if (y == scrollY * 969939121) {
					return true;
				}
				if (ignore == 5) {
					throw new IllegalStateException();
				}
			}
			scrollX = -205622063 * x;
			scrollY = 716648529 * y;
			relayout((byte) -37);
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.aa(").append(')').toString());
		}
	}

	/**
	 * Lays out the cells chosen by computeRangeIndices row by row. It keeps a running row width,
	 * flushes a row at each break, and then applies the vertical shift. relayoutRange,
	 * relayoutRangeAll and relayoutRangeFull follow the same steps.
	 */
	void rewrapRange(int arg, int argument) {
		if (!isEmpty(-605658156) && font != null) {
			Pair range = computeRangeIndices(arg, argument, 146599635);
			// The range counts as the whole text only when it runs from 0 to the cell count, and
			// only then does the vertical alignment shift at the end run.
			int wholeText = ((Integer) range.first).intValue() == 0 && ((Integer) range.second).intValue() == cells.size() ? 1 : 0;
			int rowStart = (Integer) range.first;
			int lineWidth = 0;
			// A partial layout continues from the y already stored on the range's first cell, so
			// rows above it keep their positions.
			int rowY = wholeText != 0 ? 0 : ((Cell) cells.get(((Integer) range.first).intValue())).y * 415550305;
			int rowCount = 0;
			for (int index = (Integer) range.first; index <= ((Integer) range.second).intValue(); index++) {
				// The extra step at index == size reads the last cell with zero width, so the row
				// still in progress is flushed when the range reaches the end of the text.
				int pastEnd = index >= cells.size() ? 1 : 0;
				Cell cell = (Cell) cells.get(pastEnd == 0 ? index : cells.size() - 1);
				int charWidth = pastEnd == 0 ? charAdvance(cell, false, -968571498) : 0;
				int isNewline = pastEnd == 0 && cell.character == '\n' ? 1 : 0;
				// Overflow means this character would push the row past the wrap width; for
				// example, a row 12 wide plus an advance of 4 passes a wrap width of 14.
				int overflow = pastEnd == 0 && needsWrap((byte) -87) && lineWidth + charWidth > wrapWidth * -350338311 ? 1 : 0;
				if (isNewline != 0 || overflow != 0 || pastEnd != 0) {
					int breakIndex = index;
					int carried = 0;
					if (overflow != 0) {
						int tailWidth = 0;
						// In mode 1, this walks back from the breaking character to just after
						// rowStart, looking for a space or newline and summing the advances of the
						// cells it passes. With advance 4 and wrap width 14, "ab cd" overflows at
						// 'c' (index 3, width 12). At k=3 it adds 0; at k=2 it finds the space and
						// adds 4. The row then ends before the space, lineWidth drops to 8 and 4
						// is carried. If no space is found, the break stays at the overflowing
						// character.
						if (-1087624291 * wrapMode == 1) {
							for (int k = breakIndex; k > rowStart; k--) {
								Cell lookCell = (Cell) cells.get(k);
								tailWidth += k < breakIndex ? charAdvance(lookCell, false, 14236314) : 0;
								if (' ' == lookCell.character || lookCell.character == '\n') {
									breakIndex = k;
									lineWidth -= tailWidth;
									carried = tailWidth;
									break;
								}
							}
						}
					}
					// The first x of the row is the negated alignment offset, so under scrollX 1 a
					// row 20 wide starts at -10 and is centred on 0.
					int xOffset = -alignOffset(lineWidth, 1789006439);
					// Positions cells rowStart through breakIndex-1; the break cell itself opens
					// the next row, so a newline becomes the first cell of the row after it.
					for (int k = rowStart; k < breakIndex; k++) {
						Cell rowCell = (Cell) cells.get(k);
						int advance = charAdvance(rowCell, false, 384692923);
						rowCell.x = xOffset * -753558779;
						rowCell.y = -1140123487 * rowY;
						xOffset += advance;
					}
					rowStart = breakIndex;
					// The next row starts with the carried width; the current cell's own advance
					// is added after this block, so it lands in the new row.
					lineWidth = carried;
					rowY += getLineHeight((short) 301);
					rowCount++;
				}
				lineWidth += pastEnd == 0 ? charWidth : 0;
			}
			// After a whole-text pass, the block height is rowCount times the line height, and
			// every y is lowered by its alignment offset; 3 rows of 10 under scrollY 1 move up by
			// 15.
			if (0 != scrollY * 969939121 && wholeText != 0) {
				int shift = alignOffsetStatic(this, rowCount * getLineHeight((short) 301), 240935801);
				for (int k = 0; k < cells.size(); k++) {
					((Cell) cells.get(k)).y -= -1140123487 * shift;
				}
			}
		}
	}

	/**
	 * Wraps the character in a one-character string and inserts it through insertText; insertChar,
	 * insertCharPublic1, insertCharPublic2 and insertCharCw do the same.
	 */
	public Record insertCharPublic(char c, int index, int maxLength) {
		return insertText(Character.toString(c), index, maxLength, 1817194682);
	}

	public Record insertChar(char c, int index, int maxLength, int ignore) {
		try {
			return insertText(Character.toString(c), index, maxLength, 1980108693);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.aw(").append(')').toString());
		}
	}

	/**
	 * Inserts text at index, one Cell per char, stopping once the list holds maxLength cells (0
	 * means no limit), then relays out from index to the new end. Returns a Record holding the
	 * index just after the last kept character, plus a flag. The flag is set when the buffer was
	 * already full or when the row limit forced trimming. For example, with 3 cells and maxLength
	 * 5, inserting "abcd" at 1 keeps "ab", returns end 3 and leaves the flag clear unless rows
	 * overflow.
	 */
	public Record insertText(String text, int index, int maxLength, int check) {
		try {
			if (0 == maxLength) {
				if (check <= 1742737362) {
					throw new IllegalStateException();
				}
				maxLength = Integer.MAX_VALUE;
			}
			int end = index;
			// A full buffer inserts nothing but still runs the layout on the empty range, and the
			// returned end equals index.
			if (cells.size() >= maxLength) {
				relayoutRange(index, end, -1200640290);
				return new Record(end, true);
			}
			cells.ensureCapacity(cells.size() + text.length());
			for (int k = 0; k < text.length() && cells.size() < maxLength; k++) {
				if (check <= 1742737362) {
					throw new IllegalStateException();
				}
				Cell cell = new Cell();
				cell.character = text.charAt(k);
				// Inserting at end and then advancing it keeps the new characters in order, while
				// cells after the insertion point shift right.
				cells.add(end, cell);
				end++;
			}
			relayoutRange(index, end, -1787860593);
			// The row limit is checked only after layout, because getRowCount reads the stored y
			// of the last cell.
			if (1984167059 * this.maxRows != 0) {
				if (check <= 1742737362) {
					throw new IllegalStateException();
				}
				if (getRowCount(829431372) > 1984167059 * this.maxRows) {
					// Each pass removes the last inserted character through deleteChar, which
					// relays out, and then rechecks the row count; reaching index means the whole
					// insertion is gone.
					while (true) {
						if (index == end) {
							if (check <= 1742737362) {
								throw new IllegalStateException();
							}
						} else {
							end--;
							deleteChar(end, -1380874438);
							if (getRowCount(829431372) > this.maxRows * 1984167059) {
								continue;
							}
							if (check <= 1742737362) {
								throw new IllegalStateException();
							}
						}
						return new Record(end, true);
					}
				}
			}
			return new Record(end, false);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.ar(").append(')').toString());
		}
	}

	/**
	 * Deletes the single cell at startPos through delete and returns startPos, the new caret
	 * index; deleteChar, removeCharAtIndex and removeCharAtPosition do the same.
	 */
	public int removeCharAtPos(int startPos) {
		return delete(startPos, startPos + 1, 305533675);
	}

	public int deleteChar(int startPos, int value) {
		try {
			return delete(startPos, startPos + 1, 305533675);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.ac(").append(')').toString());
		}
	}

	/**
	 * Height of the laid-out text: the last cell's y plus one font height, or 0 when the buffer is
	 * empty.
	 */
	public static int contentHeightOf(TextBuffer editor) {
		if (editor == null) {
			editor.getMaxRowsCount();
		}
		return editor.isEmpty(473153495) ? 0 : editor.font.height + ((Cell) editor.cells.get(editor.cells.size() - 1)).y * 415550305;
	}

	/**
	 * Removes cells from start (inclusive) to end (exclusive), swapping the bounds if they are
	 * reversed, and returns the lower bound as the new caret index. With wrapping on in mode 1,
	 * layout restarts at the nearest space or tab before start, or at 0, so the word that held
	 * start is laid out again.
	 */
	public int delete(int start, int end, int check) {
		try {
			if (end < start) {
				if (check != 305533675) {
					throw new IllegalStateException();
				}
				int swap = end;
				end = start;
				start = swap;
			}
			// subList(start, end).clear() throws for bounds outside 0..size; the wrapped exception
			// then leaves this method.
			cells.subList(start, end).clear();
			int relayoutStart = start;
			if (needsWrap((byte) 77)) {
				if (check != 305533675) {
					throw new IllegalStateException();
				}
				if (1 == -1087624291 * wrapMode) {
					if (check != 305533675) {
						throw new IllegalStateException();
					}
					char ch;
					// Backward scan: a space relays out from its index and returns at once, a tab
					// ends the loop and falls through to the same relayout from its index, and
					// reaching 0 relays out from 0.
					do {
						if (relayoutStart <= 0) {
							relayoutRange(relayoutStart, end, -914822062);
							return start;
						}
						if (check != 305533675) {
							throw new IllegalStateException();
						}
						relayoutStart--;
						ch = ((Cell) cells.get(relayoutStart)).character;
						if (' ' == ch) {
							relayoutRange(relayoutStart, end, -914822062);
							return start;
						}
						if (check != 305533675) {
							throw new IllegalStateException();
						}
					} while ('\t' != ch);
					if (check != 305533675) {
						throw new IllegalStateException();
					}
				}
			}
			// end still holds the bound from before the deletion and is passed as-is;
			// computeRangeIndices decides how far the layout actually runs.
			relayoutRange(relayoutStart, end, -914822062);
			return start;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.ay(").append(')').toString());
		}
	}

	/**
	 * Maps a point to a caret index using the stored cell positions. Returns 0 without a font, and
	 * the cell count when wrapping is on and x lies past the wrap width. Otherwise it returns the
	 * index found on the first row whose band (y to y plus line height) holds the point. If no row
	 * matches, it returns the last index when the point is inside the last cell, and the cell
	 * count in every other case.
	 */
	public int indexAt(int x, int y, byte check) {
		try {
			if (null == font) {
				return 0;
			}
			if (needsWrap((byte) -10)) {
				if (check >= 5) {
					throw new IllegalStateException();
				}
				if (x > wrapWidth * -350338311) {
					return cells.size();
				}
			}
			if (!cells.isEmpty()) {
				if (check >= 5) {
					throw new IllegalStateException();
				}
				for (int i = 0; i < cells.size(); i++) {
					if (check >= 5) {
						throw new IllegalStateException();
					}
					Cell cell = (Cell) cells.get(i);
					// This is the first cell whose row band reaches y; a y above that cell's top
					// lies in a gap between rows and ends the scan.
					if (y <= cell.y * 415550305 + getLineHeight((short) 301)) {
						if (y < cell.y * 415550305) {
							if (check >= 5) {
								throw new IllegalStateException();
							}
							break;
						}
						// When x is left of this cell, the index before it is returned, so for
						// cells at x 0, 4 and 8 on one row, x = 5 returns 1.
						if (x < -433063475 * cell.x) {
							if (check >= 5) {
								throw new IllegalStateException();
							}
							return i > 0 ? i - 1 : 0;
						}
						// Only the last cell of a row decides the right end: a point inside it
						// returns its index, and a point to its right returns the next index.
						if (1 + i != cells.size() && ((Cell) cells.get(1 + i)).y * 415550305 != 415550305 * cell.y) {
							if (check >= 5) {
								throw new IllegalStateException();
							}
							int width = charAdvance((Cell) cells.get(i), false, 2066509157);
							if (x < cell.x * -433063475 + width) {
								if (check >= 5) {
									throw new IllegalStateException();
								}
								return i;
							}
							if (y <= cell.y * 415550305 + getLineHeight((short) 301)) {
								return 1 + i;
							}
						}
					}
				}
				// No row matched, so a point inside the last cell's box maps to that cell and
				// anything else maps to the position after all text.
				Cell lastCell = (Cell) cells.get(cells.size() - 1);
				if (x >= -433063475 * lastCell.x && x <= -433063475 * lastCell.x + lastCharWidth(this, -245653793)
						&& y >= lastCell.y * 415550305) {
					if (check >= 5) {
						throw new IllegalStateException();
					}
					if (y <= 415550305 * lastCell.y + getLineHeight((short) 301)) {
						return cells.size() - 1;
					}
				}
			}
			return cells.size();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.ak(").append(')').toString());
		}
	}

	/**
	 * Moves a caret index by a number of rows, forward for positive lines and backward otherwise,
	 * while keeping it near its x. Each y change seen while scanning counts one row. On the target
	 * row, the index whose preceding cell's right edge lies closest to the caret's starting x
	 * wins, and the scan stops as soon as that distance stops shrinking. Returns 0 with no font,
	 * empty text or an index past the end.
	 */
	public int offsetByLines(int index, int lines, int check) {
		try {
			if (font != null && !isEmpty(-1650012153)) {
				if (check == -417032485) {
					throw new IllegalStateException();
				}
				if (index <= cells.size()) {
					int step;
					if (lines > 0) {
						if (check == -417032485) {
							throw new IllegalStateException();
						}
						step = 1;
					} else {
						step = -1;
						lines = -lines;
					}
					int startX = 0;
					int rowY = 0;
					if (index > 0) {
						if (check == -417032485) {
							throw new IllegalStateException();
						}
						Cell cell = (Cell) cells.get(index - 1);
						// startX is the right edge of the cell before the caret; at index 0 moving
						// forward, both startX and rowY stay 0.
						startX = -433063475 * cell.x + charWidthAt(index - 1, 745005956);
						rowY = cell.y * 415550305;
					} else if (-1 == step) {
						if (check == -417032485) {
							throw new IllegalStateException();
						}
						if (index == 0) {
							if (check == -417032485) {
								throw new IllegalStateException();
							}
							return 0;
						}
					}
					int rowsMoved = 0;
					int best = index;
					// Sentinel meaning no candidate has been measured yet.
					int bestDistance = 16777215;
					int stop;
					if (1 == step) {
						if (check == -417032485) {
							throw new IllegalStateException();
						}
						stop = cells.size() + 1;
					} else {
						stop = 0;
					}
					// With advance 4 and rows "abc" (y 0) and "def" (y 10), starting at index 5
					// gives startX = 4 + 4 = 8. Moving -1, pos 3 reaches y 0 (one row) with
					// distance |8 + 4 - 8| = 4, and pos 2 gives |4 + 4 - 8| = 0. Pos 1 gives 4,
					// which is not smaller, so 2 is returned.
					for (int pos = index + step; pos != stop; pos += step) {
						if (check == -417032485) {
							throw new IllegalStateException();
						}
						// The cell at pos - 1 is the one just before candidate pos, and its right
						// edge is where that caret would sit.
						Cell cell = (Cell) cells.get(pos - 1);
						if (rowY != cell.y * 415550305) {
							if (check == -417032485) {
								throw new IllegalStateException();
							}
							rowsMoved++;
							rowY = cell.y * 415550305;
							// The scan has passed the target row, so the closest candidate found
							// so far is kept.
							if (rowsMoved > lines) {
								return best;
							}
						}
						if (lines == rowsMoved) {
							int distance = Math.abs(-433063475 * cell.x + charWidthAt(pos - 1, 2008838728) - startX);
							if (distance >= bestDistance) {
								return best;
							}
							if (check == -417032485) {
								throw new IllegalStateException();
							}
							best = pos;
							bestDistance = distance;
						}
					}
					// Running off the end while going forward puts the caret after the last cell.
					if (1 == step) {
						if (check == -417032485) {
							throw new IllegalStateException();
						}
						return cells.size();
					}
					// Backward scans end here, and one more row is counted when the last y seen is
					// not 0.
					if (rowY != 0) {
						if (check == -417032485) {
							throw new IllegalStateException();
						}
						rowsMoved++;
					}
					// Index 0 is compared as if its edge sat at x = 0: on the target row it wins
					// when startX is smaller than the best distance. With no candidate at all, the
					// result is 0.
					if (bestDistance != 16777215) {
						if (check == -417032485) {
							throw new IllegalStateException();
						}
						if (rowsMoved == lines) {
							if (check == -417032485) {
								throw new IllegalStateException();
							}
							if (startX < bestDistance) {
								return 0;
							}
						}
						return best;
					}
					return 0;
				}
				if (check == -417032485) {
					throw new IllegalStateException();
				}
			}
			return 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.ag(").append(')').toString());
		}
	}

	/**
	 * Width of the widest row's right edge. A single row uses the last cell's x plus its advance.
	 * Otherwise the scan runs from the end, and at each new y the first cell it meets is that
	 * row's last cell, so each row contributes x plus advance once.
	 */
	public int getContentWidth(byte ignored) {
		try {
			if (!cells.isEmpty()) {
				if (ignored >= 31) {
					throw new IllegalStateException();
				}
				if (getRowCount(829431372) == 1) {
					if (ignored >= 31) {
						throw new IllegalStateException();
					}
					int width;
					if (cells.isEmpty()) {
						if (ignored >= 31) {
							throw new IllegalStateException();
						}
						width = 0;
					} else {
						width = ((Cell) cells.get(cells.size() - 1)).x * -433063475 + lastCharWidth(this, -245653793);
					}
					return width;
				}
			}
			int lastY = -1;
			int maxAdvance = 0;
			for (int i = cells.size() - 1; i >= 0; i--) {
				Cell cell = (Cell) cells.get(i);
				if (cell.y * 415550305 != lastY) {
					if (ignored >= 31) {
						throw new IllegalStateException();
					}
					maxAdvance = Math.max(charAdvance(cell, false, 1711925527) + cell.x * -433063475, maxAdvance);
					lastY = cell.y * 415550305;
				}
			}
			return maxAdvance;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.ai(").append(')').toString());
		}
	}

	/**
	 * Returns the wrapMode setting read through its factor.
	 */
	public int getAscent(int ignore) {
		try {
			return -1087624291 * wrapMode;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.bb(").append(')').toString());
		}
	}

	/**
	 * Row spacing used by layout, hit tests and vertical alignment; it stays zero until it is set
	 * or filled in from a font.
	 */
	public int getLineHeight(short flags) {
		try {
			return lineHeight * -633942071;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.ah(").append(')').toString());
		}
	}

	/**
	 * Row count derived from the content height. With line height equal to the font height h and 3
	 * rows, the last y is 2h, the height is 3h and the count is 3. A line height other than h
	 * changes the count, and a font must be set.
	 */
	public int getRowCount(int ignore) {
		try {
			return getContentHeight(397830517) / font.height;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.az(").append(')').toString());
		}
	}

	/**
	 * Current wrap width; the setters store Integer.MAX_VALUE here for widths under twice the font
	 * height.
	 */
	public int getWidth(byte ignore) {
		try {
			return -350338311 * wrapWidth;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.ab(").append(')').toString());
		}
	}

	/**
	 * Same vertical caret move as offsetByLines, without the check argument; the final test folds
	 * its two index-0 checks into one condition.
	 */
	public int wordBoundary(int index, int lines) {
		if (font != null && !isEmpty(100255609) && index <= cells.size()) {
			int step;
			if (lines > 0) {
				step = 1;
			} else {
				step = -1;
				lines = -lines;
			}
			int startX = 0;
			int rowY = 0;
			if (index > 0) {
				Cell cell = (Cell) cells.get(index - 1);
				startX = -433063475 * cell.x + charWidthAt(index - 1, 1354074974);
				rowY = cell.y * 415550305;
			} else if (-1 == step && index == 0) {
				return 0;
			}
			int rowsMoved = 0;
			int best = index;
			int bestDistance = 16777215;
			int stop = 1 == step ? cells.size() + 1 : 0;
			for (int pos = index + step; pos != stop; pos += step) {
				Cell cell = (Cell) cells.get(pos - 1);
				if (rowY != cell.y * 415550305) {
					rowsMoved++;
					rowY = cell.y * 415550305;
					if (rowsMoved > lines) {
						return best;
					}
				}
				if (lines == rowsMoved) {
					int distance = Math.abs(-433063475 * cell.x + charWidthAt(pos - 1, 1813952523) - startX);
					if (distance >= bestDistance) {
						return best;
					}
					best = pos;
					bestDistance = distance;
				}
			}
			if (1 == step) {
				return cells.size();
			}
			if (rowY != 0) {
				rowsMoved++;
			}
			if (bestDistance != 16777215 && (rowsMoved != lines || startX >= bestDistance)) {
				return best;
			}
			return 0;
		}
		return 0;
	}

	/**
	 * Builds a span with its indices ordered low to high; equal indices, or either index past the
	 * cell count, give the empty span 0..0.
	 */
	public TextSpan getSpan(int anchor, int focus, int check) {
		try {
			if (anchor == focus) {
				if (check >= 1540869573) {
					throw new IllegalStateException();
				}
				return new TextSpan(this, 0, 0);
			}
			if (anchor <= cells.size()) {
				if (check >= 1540869573) {
					throw new IllegalStateException();
				}
				if (focus <= cells.size()) {
					if (focus < anchor) {
						if (check >= 1540869573) {
							throw new IllegalStateException();
						}
						return new TextSpan(this, focus, anchor);
					}
					return new TextSpan(this, anchor, focus);
				}
				if (check >= 1540869573) {
					throw new IllegalStateException();
				}
			}
			return new TextSpan(this, 0, 0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.ax(").append(')').toString());
		}
	}

	/**
	 * Vertical offset for a block of the given height: 0, half of it or all of it for scrollY 0, 1
	 * or 2, and 0 for any other selector. Integer division rounds odd halves down, so 25 gives 12.
	 */
	public static int alignOffsetStatic(TextBuffer editor, int rowWidth, int ignore) {
		if (editor == null) {
			return editor.alignOffsetBa(rowWidth, rowWidth);
		}
		try {
			switch (969939121 * editor.scrollY) {
				case 0:
					return 0;
				case 1:
					return rowWidth / 2;
				case 2:
					return rowWidth;
				default:
					return 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.ba(").append(')').toString());
		}
	}

	public void setFont(TextFont font, int guard) {
		setFont(font);
	}

	/**
	 * Replaces the font. When the new font is not null, it seeds lineHeight from the font height
	 * if none is set and relays out any existing text. Setting null only stores it, and the cells
	 * keep their old positions.
	 */
	public void setFont(TextFont font) {
		if (font != this.font) {
			this.font = font;
			if (null != this.font) {
				if (lineHeight * -633942071 == 0) {
					lineHeight = this.font.height * -243107207;
				}
				if (!isEmpty(-1738019820)) {
					relayout((byte) 12);
				}
			}
		}
	}

	/**
	 * Changes wrapMode (the row-break mode), not the line height, and relays out when the value
	 * differs.
	 */
	public void setLineSpacing(int n, byte check) {
		try {
			if (n != -1087624291 * wrapMode) {
				if (check != 2) {
					throw new IllegalStateException();
				}
				this.wrapMode = n * 2140844725;
				this.relayout((byte) -33);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.bl(").append(')').toString());
		}
	}

	public int getPadding(int ignore) {
		try {
			return padding * 313733705;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.bw(").append(')').toString());
		}
	}

	/**
	 * Horizontal counterpart of alignOffsetStatic, driven by scrollX: 0, rowWidth/2 or rowWidth.
	 * Layout negates this value to get the first x of each row.
	 */
	public int alignOffset(int rowWidth, int ignore) {
		try {
			switch (-422943695 * scrollX) {
				case 0:
					return 0;
				case 1:
					return rowWidth / 2;
				case 2:
					return rowWidth;
				default:
					return 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.bh(").append(')').toString());
		}
	}

	/**
	 * Starts with no cells and no font, alignment selectors at 0, wrap mode 0, padding 0 and an
	 * unset line height; wrapWidth and maxRows keep their preset stored values.
	 */
	public TextBuffer() {
		maxRows = 47152741;
		scrollX = 0;
		scrollY = 0;
		lineHeight = 0;
		autoWrap = true;
		cells = new ArrayList<>();
		wrapMode = 0;
		padding = 0;
	}

	/**
	 * Sets the wrap width. When a font is present, any width below twice its height becomes
	 * Integer.MAX_VALUE, so with height 12 a width of 20 disables wrapping while 24 is kept. It
	 * relays out only when the resulting width differs.
	 */
	public static void setWidth(TextBuffer editor, int width, byte flags) {
		if (editor == null) {
			editor.setPaddingBr(width, flags);
			return;
		}
		try {
			if (editor.font != null) {
				if (flags != 64) {
					throw new IllegalStateException();
				}
				if (width < editor.font.height * 2) {
					if (flags != 64) {
						throw new IllegalStateException();
					}
					width = Integer.MAX_VALUE;
				}
			}
			if (width != editor.wrapWidth * -350338311) {
				if (flags != 64) {
					throw new IllegalStateException();
				}
				editor.wrapWidth = width * 1380507465;
				editor.relayout((byte) 71);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.br(").append(')').toString());
		}
	}

	/**
	 * Static form of the row-breaking pass in rewrapRange, run on editor with the same range,
	 * carry and vertical shift rules.
	 */
	public static void relayoutRangeAll(TextBuffer editor, int startIndex, int endIndex) {
		if (editor == null) {
			editor.getRowCount(startIndex);
		}
		if (!editor.isEmpty(-1293696382) && editor.font != null) {
			Pair indices = editor.computeRangeIndices(startIndex, endIndex, -1945028844);
			int wholeText = ((Integer) indices.first).intValue() == 0 && ((Integer) indices.second).intValue() == editor.cells.size() ? 1 : 0;
			int startIdx = (Integer) indices.first;
			int lineWidth = 0;
			int currentY = wholeText != 0 ? 0 : ((Cell) editor.cells.get(((Integer) indices.first).intValue())).y * 415550305;
			int rowCount = 0;
			for (int index = (Integer) indices.first; index <= ((Integer) indices.second).intValue(); index++) {
				int indexOutOfBound = index >= editor.cells.size() ? 1 : 0;
				Cell cell = (Cell) editor.cells.get(indexOutOfBound == 0 ? index : editor.cells.size() - 1);
				int charWidth = indexOutOfBound == 0 ? editor.charAdvance(cell, false, -22477050) : 0;
				int isNewline = indexOutOfBound == 0 && cell.character == '\n' ? 1 : 0;
				int needsWrap = indexOutOfBound == 0 && (editor.needsWrap((byte) 67) && lineWidth + charWidth > editor.wrapWidth * -350338311) ? 1 : 0;
				if (isNewline != 0 || (needsWrap != 0 || indexOutOfBound != 0)) {
					int wrapIndex = index;
					int carried = 0;
					if (needsWrap != 0) {
						int wrapWidth = 0;
						if (-1087624291 * editor.wrapMode == 1) {
							for (int k = wrapIndex; k > startIdx; k--) {
								Cell lookCell = (Cell) editor.cells.get(k);
								wrapWidth += k < wrapIndex ? editor.charAdvance(lookCell, false, -186596477) : 0;
								if (' ' == lookCell.character || lookCell.character == '\n') {
									wrapIndex = k;
									lineWidth -= wrapWidth;
									carried = wrapWidth;
									break;
								}
							}
						}
					}
					int xOffset = -editor.alignOffset(lineWidth, -36125018);
					for (int k = startIdx; k < wrapIndex; k++) {
						Cell rowCell = (Cell) editor.cells.get(k);
						int adv = editor.charAdvance(rowCell, false, -244381419);
						rowCell.x = xOffset * -753558779;
						rowCell.y = -1140123487 * currentY;
						xOffset += adv;
					}
					startIdx = wrapIndex;
					lineWidth = carried;
					currentY += editor.getLineHeight((short) 301);
					rowCount++;
				}
				lineWidth += indexOutOfBound == 0 ? charWidth : 0;
			}
			if (0 != editor.scrollY * 969939121 && wholeText != 0) {
				int shift = alignOffsetStatic(editor, rowCount * editor.getLineHeight((short) 301), 240935801);
				for (int i = 0; i < editor.cells.size(); i++) {
					((Cell) editor.cells.get(i)).y -= -1140123487 * shift;
				}
			}
		}
	}

	/**
	 * Static form of computeRangeIndices for editor, without the check argument.
	 */
	public static Pair computeRange(TextBuffer editor, int from, int to) {
		if (editor == null) {
			editor.wordBoundary(from, from);
		}
		int startIndex = Math.min(from, to);
		int endIndex = Math.max(from, to);
		int endIndex2 = editor.cells.size();
		if (startIndex == 0 && endIndex == endIndex2) {
			return new Pair(0, endIndex2);
		}
		int rowStart = editor.findRowStart(startIndex, false, 2107325340);
		int rowEnd = findRowEnd(editor, endIndex, false, 1651714618);
		switch (969939121 * editor.scrollY) {
			case 0:
				if (0 == editor.scrollX * -422943695) {
					return new Pair(rowStart, endIndex2);
				}
				return new Pair(editor.findRowStart(startIndex, true, 2091173664), endIndex2);
			case 1:
				return new Pair(0, endIndex2);
			case 2: {
				if (2 == editor.scrollX * -422943695) {
					return new Pair(0, rowEnd);
				}
				int nextRowEnd = findRowEnd(editor, endIndex, true, 350544955);
				return new Pair(0, nextRowEnd);
			}
			default:
				return new Pair(0, endIndex2);
		}
	}

	/**
	 * Lays out every cell from 0 to the cell count, so the whole-text vertical shift always
	 * applies here.
	 */
	void relayout(byte rowCount) {
		try {
			relayoutRange(0, cells.size(), -827087907);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.bk(").append(')').toString());
		}
	}

	/**
	 * Main layout pass used by edits and setters, following the same steps as rewrapRange while
	 * each branch also tests relayoutId. Every caller shown passes a value below -638879169, the
	 * threshold at which the pass would return early or throw.
	 */
	void relayoutRange(int rangeStart, int rangeEnd, int relayoutId) {
		try {
			if (!isEmpty(214620498)) {
				if (relayoutId >= -638879169) {
					return;
				}
				if (font != null) {
					Pair range = computeRangeIndices(rangeStart, rangeEnd, -722117838);
					int wholeText;
					if (((Integer) range.first).intValue() == 0) {
						if (relayoutId >= -638879169) {
							throw new IllegalStateException();
						}
						if (((Integer) range.second).intValue() == this.cells.size()) {
							if (relayoutId >= -638879169) {
								throw new IllegalStateException();
							}
							wholeText = 1;
						} else {
							wholeText = 0;
						}
					} else {
						wholeText = 0;
					}
					int startRowValue = (Integer) range.first;
					int wrapWidth = 0;
					// A partial pass resumes from the stored y of the range's first cell, as in
					// rewrapRange.
					int lineHeight = wholeText != 0 ? 0 : ((Cell) this.cells.get(((Integer) range.first).intValue())).y * 415550305;
					int rowIndex = 0;
					for (int i = (Integer) range.first; i <= ((Integer) range.second).intValue(); i++) {
						int pastEnd;
						if (i >= this.cells.size()) {
							if (relayoutId >= -638879169) {
								throw new IllegalStateException();
							}
							pastEnd = 1;
						} else {
							pastEnd = 0;
						}
						int cellIndex;
						if (pastEnd == 0) {
							if (relayoutId >= -638879169) {
								throw new IllegalStateException();
							}
							cellIndex = i;
						} else {
							cellIndex = this.cells.size() - 1;
						}
						Cell cell = (Cell) this.cells.get(cellIndex);
						int charWidth;
						if (pastEnd == 0) {
							if (relayoutId >= -638879169) {
								throw new IllegalStateException();
							}
							charWidth = charAdvance(cell, false, 1457057471);
						} else {
							charWidth = 0;
						}
						int isNewline;
						if (pastEnd == 0 && cell.character == '\n') {
							if (relayoutId >= -638879169) {
								throw new IllegalStateException();
							}
							isNewline = 1;
						} else {
							isNewline = 0;
						}
						int overflow;
						if (pastEnd == 0 && needsWrap((byte) 92)) {
							if (relayoutId >= -638879169) {
								throw new IllegalStateException();
							}
							if (wrapWidth + charWidth > this.wrapWidth * -350338311) {
								if (relayoutId >= -638879169) {
									throw new IllegalStateException();
								}
								overflow = 1;
							} else {
								overflow = 0;
							}
						} else {
							overflow = 0;
						}
						// Leaving this labelled block early skips the row flush, so an ordinary
						// character only adds its advance below.
						rowBreak: {
							if (isNewline == 0) {
								if (relayoutId >= -638879169) {
									throw new IllegalStateException();
								}
								if (overflow == 0) {
									if (relayoutId >= -638879169) {
										return;
									}
									if (pastEnd == 0) {
										break rowBreak;
									}
								}
							}
							int maxRowValue = i;
							int computedRowWidth = 0;
							if (overflow != 0) {
								if (relayoutId >= -638879169) {
									return;
								}
								int currentScroll = 0;
								if (-1087624291 * wrapMode == 1) {
									int idx = maxRowValue;
									// Same backward search for a space or newline as in
									// rewrapRange; the cell at the break index itself contributes
									// no width.
									while (idx > startRowValue) {
										if (relayoutId >= -638879169) {
											throw new IllegalStateException();
										}
										Cell lookaheadCell = (Cell) this.cells.get(idx);
										int advance;
										if (idx < maxRowValue) {
											if (relayoutId >= -638879169) {
												throw new IllegalStateException();
											}
											advance = charAdvance(lookaheadCell, false, 215184384);
										} else {
											advance = 0;
										}
										currentScroll += advance;
										if (' ' != lookaheadCell.character) {
											if (relayoutId >= -638879169) {
												throw new IllegalStateException();
											}
											if (lookaheadCell.character != '\n') {
												idx--;
												continue;
											}
											if (relayoutId >= -638879169) {
												throw new IllegalStateException();
											}
										}
										maxRowValue = idx;
										wrapWidth -= currentScroll;
										computedRowWidth = currentScroll;
										break;
									}
								}
							}
							// The flushed row starts at the negated alignOffset of its width, and
							// each cell then advances layoutX by its own advance.
							int layoutX = -alignOffset(wrapWidth, 926083501);
							for (int idx = startRowValue; idx < maxRowValue; idx++) {
								if (relayoutId >= -638879169) {
									return;
								}
								Cell rowCell = (Cell) this.cells.get(idx);
								int advance = charAdvance(rowCell, false, 800634059);
								rowCell.x = layoutX * -753558779;
								rowCell.y = -1140123487 * lineHeight;
								layoutX += advance;
							}
							// The break cell starts the next row, which opens with the carried
							// width and sits one line height lower.
							startRowValue = maxRowValue;
							wrapWidth = computedRowWidth;
							lineHeight += getLineHeight((short) 301);
							rowIndex++;
						}
						int added;
						if (pastEnd == 0) {
							if (relayoutId >= -638879169) {
								throw new IllegalStateException();
							}
							added = charWidth;
						} else {
							added = 0;
						}
						wrapWidth += added;
					}
					if (0 != scrollY * 969939121) {
						if (relayoutId >= -638879169) {
							throw new IllegalStateException();
						}
						if (wholeText != 0) {
							if (relayoutId >= -638879169) {
								throw new IllegalStateException();
							}
							int shift = alignOffsetStatic(this, rowIndex * getLineHeight((short) 301), 240935801);
							for (int idx = 0; idx < this.cells.size(); idx++) {
								if (relayoutId >= -638879169) {
									throw new IllegalStateException();
								}
								((Cell) this.cells.get(idx)).y -= -1140123487 * shift;
							}
						}
					}
					return;
				}
				if (relayoutId >= -638879169) {
					throw new IllegalStateException();
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.bd(").append(')').toString());
		}
	}

	/**
	 * Advance of the cell at the given index, or 0 for an index at or past the end, so the caret
	 * slot after the last cell has zero width.
	 */
	int charWidthAt(int row, int value) {
		try {
			int width;
			if (row < cells.size()) {
				if (value <= -310722387) {
					throw new IllegalStateException();
				}
				width = charAdvance((Cell) cells.get(row), false, 1312065281);
			} else {
				width = 0;
			}
			return width;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.bu(").append(')').toString());
		}
	}

	public Cell getCell(int index, int ignore) {
		try {
			return (Cell) cells.get(index);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.ao(").append(')').toString());
		}
	}

	/**
	 * Chooses which cells to lay out after a change between from and to. It returns the whole text
	 * when the span already covers 0..size. Otherwise the vertical selector decides. Under 0, the
	 * range runs from the start of from's row (or the row above when scrollX is not 0) to the end.
	 * Under 1 or an unknown value, everything is taken. Under 2, the range runs from 0 to the last
	 * index of to's row, or of the next row when scrollX is not 2.
	 */
	Pair computeRangeIndices(int from, int to, int intParam) {
		try {
			int startIndex = Math.min(from, to);
			int endIndex = Math.max(from, to);
			int cellCount = cells.size();
			if (startIndex == 0) {
				if (intParam >= 1026755439) {
					throw new IllegalStateException();
				}
				if (endIndex == cellCount) {
					if (intParam >= 1026755439) {
						throw new IllegalStateException();
					}
					return new Pair(0, cellCount);
				}
			}
			// Both row bounds are found before the switch, although only some cases use them.
			int rowStart = findRowStart(startIndex, false, 2066115166);
			int rowEnd = findRowEnd(this, endIndex, false, 877330169);
			switch (969939121 * scrollY) {
				case 0:
					if (0 == scrollX * -422943695) {
						if (intParam >= 1026755439) {
							throw new IllegalStateException();
						}
						return new Pair(rowStart, cellCount);
					}
					return new Pair(findRowStart(startIndex, true, 2084646403), cellCount);
				case 1:
					return new Pair(0, cellCount);
				case 2: {
					if (2 == scrollX * -422943695) {
						if (intParam >= 1026755439) {
							throw new IllegalStateException();
						}
						return new Pair(0, rowEnd);
					}
					int nextRowEnd = findRowEnd(this, endIndex, true, 1067790736);
					return new Pair(0, nextRowEnd);
				}
				default:
					return new Pair(0, cellCount);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.bs(").append(')').toString());
		}
	}

	/**
	 * Static counterpart of alignOffset, reading editor's scrollX.
	 */
	public static int alignOffsetFromStatic(TextBuffer editor, int rowWidth) {
		if (editor == null) {
			return editor.alignOffsetEr(rowWidth);
		}
		switch (-422943695 * editor.scrollX) {
			case 0:
				return 0;
			case 1:
				return rowWidth / 2;
			case 2:
				return rowWidth;
			default:
				return 0;
		}
	}

	/**
	 * Walks back from index until the previous cell has a smaller y and returns that boundary;
	 * with row true the first boundary is skipped, giving the start of the row above. For y values
	 * 0, 0, 0, 10, 10, index 4 gives 3, or 0 with row true. Returns 0 when index is at or past the
	 * cell count or no boundary exists.
	 */
	int findRowStart(int index, boolean row, int check) {
		try {
			if (index < cells.size()) {
				int rowY = ((Cell) cells.get(index)).y * 415550305;
				for (int idx = index; idx > 0; idx--) {
					if (check <= 2065270448) {
						throw new IllegalStateException();
					}
					if (((Cell) cells.get(idx - 1)).y * 415550305 < rowY) {
						if (check <= 2065270448) {
							throw new IllegalStateException();
						}
						if (!row) {
							if (check <= 2065270448) {
								throw new IllegalStateException();
							}
							return idx;
						}
						row = false;
						rowY = ((Cell) cells.get(idx - 1)).y * 415550305;
					}
				}
			}
			return 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.bx(").append(')').toString());
		}
	}

	public Cell cellAtIndex(int index) {
		return (Cell) this.cells.get(index);
	}

	public Cell cellAt(int relative) {
		return (Cell) this.cells.get(relative);
	}

	public boolean isCellsEmpty() {
		return this.cells.isEmpty();
	}

	public int size() {
		return cells.size();
	}

	/**
	 * Inserts at the end of the text through insertText, using the given maxLength (0 for no
	 * limit).
	 */
	Record appendText(String text, int maxLength, int value) {
		try {
			return insertText(text, cells.size(), maxLength, 1884245249);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.au(").append(')').toString());
		}
	}

	/**
	 * Same as setTabWidth without the ignored argument; setPaddingBy and setPaddingAmount below do
	 * the same.
	 */
	public void setPaddingTo(int Arg) {
		if (313733705 * this.padding != Arg) {
			this.padding = -273457159 * Arg;
			relayout((byte) -32);
		}
	}

	/**
	 * Same backward row walk as findRowStart, without the check argument.
	 */
	int findPrevRowStart(int cellIndex, boolean wrapMode) {
		if (cellIndex < this.cells.size()) {
			int startValue = ((Cell) this.cells.get(cellIndex)).y * 415550305;
			for (int idx = cellIndex; idx > 0; idx--) {
				Cell cell = (Cell) this.cells.get(idx - 1);
				if (cell.y * 415550305 < startValue) {
					if (!wrapMode) {
						return idx;
					}
					wrapMode = false;
					startValue = ((Cell) this.cells.get(idx - 1)).y
							* 415550305;
				}
			}
		}
		return 0;
	}

	/**
	 * Static form of getRowCount: content height divided by font height.
	 */
	public static int getRowTotal(TextBuffer layout) {
		if (layout == null) {
			return layout.getWrapModeValue();
		}
		return layout.getContentHeight(669863928) / layout.font.height;
	}

	/**
	 * Same steps as setFont; setFontOnly below repeats them.
	 */
	public void setFontTo(TextFont font2) {
		if (font2 != this.font) {
			this.font = font2;
			if (null != this.font) {
				if (-633942071 * this.lineHeight == 0)
					this.lineHeight = -243107207 * this.font.height;
				if (!this.isEmpty(-351515698))
					this.relayout((byte) -11);
			}
		}
	}

	public int getRowCountValue() {
		return this.getContentHeight(1200277093) / this.font.height;
	}

	public void setFontOnly(TextFont font2) {
		if (font2 != this.font) {
			this.font = font2;
			if (null != this.font) {
				if (-633942071 * this.lineHeight == 0)
					this.lineHeight = -243107207 * this.font.height;
				if (!this.isEmpty(671165428))
					this.relayout((byte) -78);
			}
		}
	}

	/**
	 * Same span rules as getSpan; selectRangeOrdered and selectRangeSafe below repeat them.
	 */
	public TextSpan selectRange(int anchor, int focus) {
		if (anchor == focus)
			return new TextSpan(this, 0, 0);
		if (anchor > this.cells.size() || focus > this.cells.size())
			return new TextSpan(this, 0, 0);
		if (focus < anchor)
			return new TextSpan(this, focus, anchor);
		return new TextSpan(this, anchor, focus);
	}

	/**
	 * Same as setAlignment without the check argument: it relays out only when either selector
	 * changes, and it returns true on every path.
	 */
	public boolean setScrollPosition(int x, int y) {
		if (x != this.scrollX * -422943695 || y != this.scrollY * 969939121) {
			scrollX = -205622063 * x;
			scrollY = y * 716648529;
			relayout((byte) -81);
		}
		return true;
	}

	public TextSpan selectRangeOrdered(int anchor, int focus) {
		if (anchor == focus) {
			return new TextSpan(this, 0, 0);
		}
		if (anchor > this.cells.size() || focus > this.cells.size()) {
			return new TextSpan(this, 0, 0);
		}
		if (focus < anchor) {
			return new TextSpan(this, focus, anchor);
		}
		return new TextSpan(this, anchor, focus);
	}

	public TextSpan selectRangeSafe(int anchor, int focus) {
		if (anchor == focus) {
			return new TextSpan(this, 0, 0);
		}
		if (anchor > this.cells.size() || focus > this.cells.size()) {
			return new TextSpan(this, 0, 0);
		}
		if (focus < anchor) {
			return new TextSpan(this, focus, anchor);
		}
		return new TextSpan(this, anchor, focus);
	}

	public Record insertCharPublic1(char c, int index, int maxLength) {
		return insertText(Character.toString(c), index, maxLength, 1864692296);
	}

	public int getMaxRows(int ignore) {
		try {
			return 1984167059 * this.maxRows;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.bp(").append(')').toString());
		}
	}

	public Record insertCharPublic2(char c, int index, int maxLength) {
		return insertText(Character.toString(c), index, maxLength, 1882480100);
	}

	/**
	 * Bottom of the last row: the last cell's y plus one font height, or 0 when empty. Only the
	 * last cell is read, which works because layout gives each later row a larger y before any
	 * vertical shift.
	 */
	public int getContentHeight(int cellIndex) {
		try {
			int height;
			if (isEmpty(-2047213750)) {
				if (cellIndex <= 28360087) {
					throw new IllegalStateException();
				}
				height = 0;
			} else {
				height = font.height + ((Cell) cells.get(cells.size() - 1)).y * 415550305;
			}
			return height;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.ad(").append(')').toString());
		}
	}

	public int getMaxRowsValue() {
		return -755420224 * this.maxRows;
	}

	/**
	 * Same insertion and row-limit trimming as insertText, without check arguments; the trimming
	 * loop stops once the row count fits or the whole insertion has been removed.
	 */
	public Record insertTextAt(String text, int index, int maxLength) {
		if (0 == maxLength) {
			maxLength = Integer.MAX_VALUE;
		}
		int end = index;
		if (this.cells.size() >= maxLength) {
			relayoutRange(index, end, -2130829756);
			return new Record(end, true);
		}
		this.cells.ensureCapacity(this.cells.size() + text.length());
		for (int i = 0; i < text.length() && this.cells.size() < maxLength; ++i) {
			final Cell c = new Cell();
			c.character = text.charAt(i);
			this.cells.add(end, c);
			end++;
		}
		relayoutRange(index, end, -2036687026);
		if (1984167059 * this.maxRows != 0 && getRowCount(829431372) > 1984167059 * this.maxRows) {
			while (index != end) {
				end--;
				deleteChar(end, -2113008841);
				if (getRowCount(829431372) <= this.maxRows * 1984167059) {
					break;
				}
			}
			return new Record(end, true);
		}
		return new Record(end, false);
	}

	Record appendTextAll(String text, int maxLength) {
		return insertText(text, cells.size(), maxLength, 1989355441);
	}

	/**
	 * Rebuilds the text by appending each cell's character in order; an empty buffer gives an
	 * empty string.
	 */
	public String getText(short check) {
		try {
			if (isEmpty(472896854)) {
				if (check != 10438) {
					throw new IllegalStateException();
				}
				return "";
			}
			StringBuilder builder = new StringBuilder(length((byte) 1));
			for (int i = 0; i < length((byte) 1); i++) {
				if (check != 10438) {
					throw new IllegalStateException();
				}
				builder.append(getCell(i, -1721763860).character);
			}
			return builder.toString();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.aq(").append(')').toString());
		}
	}

	public static void setWrapModeCount(TextBuffer layout, int middle) {
		if (layout == null) {
			layout.setMaxRowsEw(middle);
		}
		// Sets wrapMode and relays out when the value differs.
		if (middle != -1087624291 * layout.wrapMode) {
			layout.wrapMode = middle * 2140844725;
			layout.relayout((byte) -72);
		}
	}

	/**
	 * Clears the cells without a layout pass and then appends text with no length limit, letting
	 * the append's own relayout position the new cells; replaceTextAll, replaceTextWith and
	 * setText do the same.
	 */
	public Record replaceText(String text) {
		clear2(2132745906);
		return appendText(text, 0, -2107512808);
	}

	/**
	 * Sets lineHeight (row spacing) and relays out when it changes, so getRowCount, the hit tests
	 * and the vertical shift all use the new spacing.
	 */
	public static void setLetterSpacing(TextBuffer layout, int lineHeight, int table) {
		if (layout == null) {
			layout.setLineSpacing(lineHeight, lineHeight);
		}
		try {
			if (lineHeight != layout.lineHeight * -633942071) {
				if (table >= -529686157) {
					throw new IllegalStateException();
				}
				layout.lineHeight = lineHeight * -243107207;
				layout.relayout((byte) -40);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.ap(").append(')').toString());
		}
	}

	/**
	 * Walks forward from index and returns the last index of its row, the cell before the first
	 * larger y; with forward true the first boundary is skipped, giving the last index of the next
	 * row. For y values 0, 0, 10, 10, 20 and index 0, it returns 1, or 3 with forward true.
	 * Returns the cell count when no boundary follows.
	 */
	public static int findNextRowBoundary(TextBuffer editor, int index, boolean forward) {
		if (index < editor.cells.size()) {
			int startY = ((Cell) editor.cells.get(index)).y * 415550305;
			for (int i = index; i < editor.cells.size() - 1; i++) {
				int cellY = ((Cell) editor.cells.get(i + 1)).y * 415550305;
				if (cellY > startY) {
					if (!forward) {
						return i;
					}
					forward = false;
					startY = ((Cell) editor.cells.get(i + 1)).y * 415550305;
				}
			}
		}
		return editor.cells.size();
	}

	public Record replaceTextAll(String text) {
		clear2(2009129312);
		return appendText(text, 0, -2043672950);
	}

	public Record replaceTextWith(String text) {
		clear2(1843649429);
		return appendText(text, 0, -1928579288);
	}

	public static Record setText(TextBuffer layout, String newText, short check) {
		if (layout == null) {
			layout.setTextWith(newText, check);
		}
		try {
			layout.clear2(2124614506);
			return layout.appendText(newText, 0, -1801266600);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.aj(").append(')').toString());
		}
	}

	/**
	 * Empties the cell list without a relayout; clear and clearCellsTotal below do the same.
	 */
	void clear2(int cycles) {
		try {
			this.cells.clear();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.al(").append(')').toString());
		}
	}

	void clear() {
		cells.clear();
	}

	void clearCellsTotal() {
		this.cells.clear();
	}

	public static void setFontStatic(TextBuffer editor, TextFont font) {
		if (editor == null) {
			editor.getWrapLimit();
		}
		// Same steps as setFont, applied to editor.
		if (font != editor.font) {
			editor.font = font;
			if (null != editor.font) {
				if (-633942071 * editor.lineHeight == 0) {
					editor.lineHeight = editor.font.height * -243107207;
				}
				if (!editor.isEmpty(-180207363)) {
					editor.relayout((byte) -7);
				}
			}
		}
	}

	public int removeCharAtIndex(int valueCaret) {
		return delete(valueCaret, valueCaret + 1, 305533675);
	}

	/**
	 * Same as lastCharWidth: the advance of the last cell, or 0 when empty.
	 */
	int getLastCharWidthValue() {
		return this.isEmpty(-1877159806) ? 0 : this.charAdvance(
				(Cell) this.cells.get(-1 + this.cells.size()), false, -29622751);
	}

	public int removeCharAtPosition(int startPos) {
		return delete(startPos, startPos + 1, 305533675);
	}

	/**
	 * Static form of indexAt, without check arguments.
	 */
	public static int findRowForPoint(TextBuffer layout, int x, int y) {
		if (null == layout.font)
			return 0;

		if (layout.needsWrap((byte) 8) && x > layout.wrapWidth * -350338311)
			return layout.cells.size();

		if (!layout.cells.isEmpty()) {
			for (int i = 0; i < layout.cells.size(); i++) {
				final Cell cell = (Cell) layout.cells.get(i);
				if (y <= cell.y * 415550305 + layout.getLineHeight((short) 301)) {
					if (y < cell.y * 415550305)
						break;

					if (x < -433063475 * cell.x)
						return i > 0 ? i - 1 : 0;

					if (1 + i != layout.cells.size() && ((Cell) layout.cells.get(1 + i)).y * 415550305 != 415550305 * cell.y) {
						int width = layout.charAdvance((Cell) layout.cells.get(i), false, -589757746);
						if (x < cell.x * -433063475 + width)
							return i;
						if (y <= cell.y * 415550305 + layout.getLineHeight((short) 301))
							return 1 + i;
					}
				}
			}

			final Cell cell = (Cell) layout.cells.get(layout.cells.size() - 1);
			if (x >= -433063475 * cell.x && x <= -433063475 * cell.x + lastCharWidth(layout, -245653793)
					&& (y >= cell.y * 415550305 && y <= 415550305 * cell.y + layout.getLineHeight((short) 301)))
				return layout.cells.size() - 1;
		}
		return layout.cells.size();
	}

	/**
	 * Removes the cells between the two bounds after ordering them and returns the lower bound.
	 * With wrapping on in mode 1, layout restarts at the nearest space or tab before the deletion,
	 * or at 0 when none is found. deleteToSpaceStart below is identical.
	 */
	public int deleteToWordStart(int startPos, int textLength) {
		boolean reverse = startPos > textLength;
		if (reverse) {
			int temp = textLength;
			textLength = startPos;
			startPos = temp;
		}
		cells.subList(startPos, textLength).clear();
		int i = startPos;
		if (needsWrap((byte) 8)) {
			if (1 == this.wrapMode * -1087624291) {
				while (i > 0) {
					--i;
					final char ch = ((Cell) cells.get(i)).character;
					if (' ' == ch || '\t' == ch) {
						break;
					}
				}
			}
		}
		relayoutRange(i, textLength, -1345087155);
		return startPos;
	}

	public int deleteToSpaceStart(int startPos, int textLength) {
		boolean reverse = startPos > textLength;
		if (reverse) {
			int temp = textLength;
			textLength = startPos;
			startPos = temp;
		}
		cells.subList(startPos, textLength).clear();
		int i = startPos;
		if (needsWrap((byte) -7)) {
			if (1 == this.wrapMode * -1087624291) {
				while (i > 0) {
					--i;
					final char ch = ((Cell) cells.get(i)).character;
					if (' ' == ch || '\t' == ch) {
						break;
					}
				}
			}
		}
		relayoutRange(i, textLength, -1325686269);
		return startPos;
	}

	/**
	 * Instance form of findRowForPoint, following the same rules as indexAt.
	 */
	public int charIndexAtPoint(int x, int y) {
		if (this.font == null)
			return 0;
		if (this.needsWrap((byte) 79) && x > this.wrapWidth * -350338311)
			return this.cells.size();
		if (!this.cells.isEmpty()) {
			for (int i = 0; i < this.cells.size(); ++i) {
				Cell cell = (Cell) this.cells.get(i);
				if (y <= cell.y * 415550305 + this.getLineHeight((short) 301)) {
					if (y < cell.y * 415550305)
						break;
					if (x < -433063475 * cell.x)
						return i > 0 ? i - 1 : 0;
					if (1 + i != this.cells.size() && ((Cell) this.cells.get(1 + i)).y * 415550305 != 415550305 * cell.y) {
						int width = this.charAdvance((Cell) this.cells.get(i), false, 920031137);
						if (x < cell.x * -433063475 + width)
							return i;
						if (y <= cell.y * 415550305 + this.getLineHeight((short) 301))
							return 1 + i;
					}
				}
			}
			Cell lastCell = (Cell) this.cells.get(this.cells.size() - 1);
			if (x >= -433063475 * lastCell.x && (x <= -433063475 * lastCell.x + lastCharWidth(this, -245653793)
					&& (y >= lastCell.y * 415550305 && y <= 415550305 * lastCell.y + this.getLineHeight((short) 301))))
				return this.cells.size() - 1;
		}
		return this.cells.size();
	}

	public void setPaddingBy(int argVal) {
		if (313733705 * this.padding != argVal) {
			this.padding = -273457159 * argVal;
			this.relayout((byte) 10);
		}
	}

	/**
	 * Static single-character insert at index, passing maxLength through to insertText.
	 */
	public static Record insertCharStatic(TextBuffer editor, char c, int index, int maxLength) {
		if (editor == null) {
			editor.insertCharCw(c, index, index);
		}
		return editor.insertText(Character.toString(c), index, maxLength, 2082597979);
	}

	/**
	 * Another copy of the vertical caret move in offsetByLines; findWordEnd below is the same.
	 */
	public int findWordBoundary(int index, int lines) {
		if (this.font != null && !this.isEmpty(-200378905) && index <= this.cells.size()) {
			int step;
			if (lines > 0) {
				step = 1;
			} else {
				step = -1;
				lines = -lines;
			}
			int startX = 0;
			int rowY = 0;
			if (index > 0) {
				Cell cell = (Cell) this.cells.get(index - 1);
				startX = -433063475 * cell.x + this.charWidthAt(index - 1, 1665410820);
				rowY = cell.y * 415550305;
			} else if (-1 == step && index == 0) {
				return 0;
			}
			int rowsMoved = 0;
			int best = index;
			int bestDistance = 16777215;
			int stop = 1 == step ? this.cells.size() + 1 : 0;
			for (int pos = index + step; pos != stop; pos += step) {
				Cell cell = (Cell) this.cells.get(pos - 1);
				if (rowY != cell.y * 415550305) {
					rowsMoved++;
					rowY = cell.y * 415550305;
					if (rowsMoved > lines) {
						return best;
					}
				}
				if (lines == rowsMoved) {
					int distance = Math.abs(-433063475 * cell.x + this.charWidthAt(pos - 1, 52978930) - startX);
					if (distance >= bestDistance) {
						return best;
					}
					best = pos;
					bestDistance = distance;
				}
			}
			if (1 == step)
				return this.cells.size();
			if (rowY != 0)
				rowsMoved++;
			if (bestDistance != 16777215 && (rowsMoved != lines || startX >= bestDistance)) {
				return best;
			}
			return 0;
		}
		return 0;
	}

	public int getPaddingCount() {
		return 313733705 * this.padding;
	}

	/**
	 * Same widest-row measure as getContentWidth, without the check argument.
	 */
	public int getMaxRowWidth() {
		if (!this.cells.isEmpty() && getRowCount(829431372) == 1)
			return this.cells.isEmpty() ? 0 : ((Cell) this.cells.get(this.cells.size() - 1)).x * -433063475 + lastCharWidth(this, -245653793);

		int lastY = -1;
		int maxAdvance = 0;

		for (int i = this.cells.size() - 1; i >= 0; --i) {
			final Cell cell = (Cell) this.cells.get(i);
			if (cell.y * 415550305 != lastY) {
				maxAdvance = Math.max(charAdvance(cell, false, -75626584) + cell.x * -433063475, maxAdvance);
				lastY = cell.y * 415550305;
			}
		}

		return maxAdvance;
	}

	/**
	 * Static form of insertTextAt, run on editor.
	 */
	public static Record insertTextAtIndex(TextBuffer editor, String text, int index, int maxLength) {
		if (editor == null) {
			editor.getMaxRowsTotal();
		}
		if (0 == maxLength) {
			maxLength = Integer.MAX_VALUE;
		}
		int end = index;
		if (editor.cells.size() >= maxLength) {
			editor.relayoutRange(index, end, -709917274);
			return new Record(end, true);
		}
		editor.cells.ensureCapacity(editor.cells.size() + text.length());
		for (int i = 0; i < text.length() && editor.cells.size() < maxLength; ++i) {
			Cell cell = new Cell();
			cell.character = text.charAt(i);
			editor.cells.add(end, cell);
			end++;
		}
		editor.relayoutRange(index, end, -913006206);
		if (1984167059 * editor.maxRows != 0 && editor.getRowCount(829431372) > 1984167059 * editor.maxRows) {
			while (index != end) {
				end--;
				editor.deleteChar(end, 705448028);
				if (editor.getRowCount(829431372) <= editor.maxRows * 1984167059) {
					break;
				}
			}
			return new Record(end, true);
		}
		return new Record(end, false);
	}

	/**
	 * Returns the same value as getContentHeight: the last cell's y plus the font height, or 0
	 * when empty.
	 */
	public int getEndX() {
		return this.isEmpty(5962907) ? 0 : this.font.height
				+ ((Cell) this.cells.get(-1 + this.cells.size())).y * 415550305;
	}

	public int getLineSpacing() {
		return this.lineHeight * -633942071;
	}

	public int getLineHeightCount() {
		return -633942071 * lineHeight;
	}

	public void setPaddingAmount(int argValue) {
		if (313733705 * this.padding != argValue) {
			this.padding = -273457159 * argValue;
			this.relayout((byte) 73);
		}
	}

	public int findWordEnd(int index, int lines) {
		if (this.font != null && !this.isEmpty(617938302) && index <= this.cells.size()) {
			int step;
			if (lines > 0) {
				step = 1;
			} else {
				step = -1;
				lines = -lines;
			}
			int startX = 0;
			int rowY = 0;
			if (index > 0) {
				Cell cell = (Cell) this.cells.get(index - 1);
				startX = -433063475 * cell.x + this.charWidthAt(index - 1, -160648325);
				rowY = cell.y * 415550305;
			} else if (-1 == step && index == 0) {
				return 0;
			}
			int rowsMoved = 0;
			int best = index;
			int bestDistance = 16777215;
			int stop = 1 == step ? this.cells.size() + 1 : 0;
			for (int pos = index + step; pos != stop; pos += step) {
				Cell cell = (Cell) this.cells.get(pos - 1);
				if (rowY != cell.y * 415550305) {
					rowsMoved++;
					rowY = cell.y * 415550305;
					if (rowsMoved > lines) {
						return best;
					}
				}
				if (lines == rowsMoved) {
					int distance = Math.abs(-433063475 * cell.x + this.charWidthAt(pos - 1, 130692035) - startX);
					if (distance >= bestDistance) {
						return best;
					}
					best = pos;
					bestDistance = distance;
				}
			}
			if (1 == step)
				return this.cells.size();
			if (rowY != 0)
				rowsMoved++;
			if (bestDistance != 16777215 && (rowsMoved != lines || startX >= bestDistance)) {
				return best;
			}
			return 0;
		}
		return 0;
	}

	/**
	 * setFont guarded by flags: any value other than -20280481 returns before a differing font is
	 * stored, so the font, lineHeight and layout stay unchanged.
	 */
	public void setFontWithFlag(TextFont font, int flags) {
		try {
			if (font != this.font) {
				if (flags != -20280481) {
					return;
				}
				this.font = font;
				if (null != this.font) {
					if (flags != -20280481) {
						return;
					}
					if (lineHeight * -633942071 == 0) {
						if (flags != -20280481) {
							throw new IllegalStateException();
						}
						lineHeight = this.font.height * -243107207;
					}
					if (!this.isEmpty(149916739)) {
						if (flags != -20280481) {
							throw new IllegalStateException();
						}
						relayout((byte) 71);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.am(").append(')').toString());
		}
	}

	public int getWrapLimit() {
		return -350338311 * this.wrapWidth;
	}

	public int getWrapWidthValue() {
		return -350338311 * this.wrapWidth;
	}

	public int getWrapWidthAmount() {
		return -350338311 * this.wrapWidth;
	}

	/**
	 * Same wrap-width rule as setWidth: widths under twice the font height become
	 * Integer.MAX_VALUE, and it relays out on a change; setWrapWidthAmount below matches it.
	 */
	public void setWrapLimitAmount(int timeoutAmount) {
		int wrapLimit = timeoutAmount;
		if (this.font != null && wrapLimit < 2 * this.font.height) {
			wrapLimit = Integer.MAX_VALUE;
		}
		if (wrapLimit != -350338311 * this.wrapWidth) {
			this.wrapWidth = wrapLimit * 1380507465;
			this.relayout((byte) -7);
		}
	}

	public void setWrapWidthAmount(int intValue) {
		int wrapWidth = intValue;
		if (this.font != null && wrapWidth < 2 * this.font.height) {
			wrapWidth = Integer.MAX_VALUE;
		}
		if (wrapWidth != this.wrapWidth * -350338311) {
			this.wrapWidth = wrapWidth * 1380507465;
			this.relayout((byte) -89);
		}
	}

	/**
	 * Last cell, or null when the buffer is empty (intParam must be 0 in that case).
	 */
	public static Cell getLastCell(TextBuffer editor, byte intParam) {
		if (editor == null) {
			return editor.lastCell(intParam);
		}
		try {
			if (editor.cells.isEmpty()) {
				if (intParam != 0) {
					throw new IllegalStateException();
				}
				return null;
			}
			return (Cell) editor.cells.get(editor.cells.size() - 1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.an(").append(')').toString());
		}
	}

	/**
	 * Advance of the last cell only, as lastCharWidth computes it, or 0 when empty.
	 */
	int getLastRowWidth() {
		return this.isEmpty(-327567746) ? 0 : this.charAdvance((Cell) this.cells
				.get(-1 + this.cells.size()), false, -679001628);
	}

	public int getMaxRowsTotal() {
		return 1984167059 * this.maxRows;
	}

	/**
	 * Sets the row limit read by needsWrap and by insert trimming, and relays out on a change so
	 * wrapping turns on or off at once.
	 */
	public void setMaxRows(int valueValue) {
		if (valueValue != maxRows * 1984167059) {
			this.maxRows = 2100330907 * valueValue;
			this.relayout((byte) 12);
		}
	}

	/**
	 * Checked, static form of findNextRowBoundary; computeRangeIndices uses it for the range end
	 * under vertical selector 2.
	 */
	public static int findRowEnd(TextBuffer editor, int index, boolean forward, int flag) {
		if (editor == null) {
			editor.findRowEndIndex(index, forward, index);
		}
		try {
			if (index < editor.cells.size()) {
				if (flag == -1001270400) {
					throw new IllegalStateException();
				}
				int startY = ((Cell) editor.cells.get(index)).y * 415550305;
				for (int i = index; i < editor.cells.size() - 1; i++) {
					if (((Cell) editor.cells.get(1 + i)).y * 415550305 > startY) {
						if (flag == -1001270400) {
							throw new IllegalStateException();
						}
						if (!forward) {
							if (flag == -1001270400) {
								throw new IllegalStateException();
							}
							return i;
						}
						forward = false;
						startY = ((Cell) editor.cells.get(1 + i)).y * 415550305;
					}
				}
			}
			return editor.cells.size();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.bj(").append(')').toString());
		}
	}

	public void setMaxRowsTo(int valueValue) {
		if (valueValue != maxRows * 1651050654) {
			this.maxRows = 2100330907 * valueValue;
			this.relayout((byte) 18);
		}
	}

	public int getWrapModeTotal() {
		return -1087624291 * this.wrapMode;
	}

	Cell getLastCellValue() {
		if (cells.isEmpty()) {
			return null;
		}
		return (Cell) cells.get(cells.size() - 1);
	}

	public int getWrapModeCurrent() {
		return -1087624291 * this.wrapMode;
	}

	/**
	 * Relays out all cells; it removes none.
	 */
	void clearRows() {
		relayoutRange(0, cells.size(), -814598063);
	}

	public int getRowCountTotal() {
		return this.getContentHeight(247552528) / this.font.height;
	}

	public int getPaddingAmount() {
		return 313733705 * this.padding;
	}

	/**
	 * Same as getText without the check argument.
	 */
	public String getAllText() {
		if (isEmpty(-564770439)) {
			return "";
		}
		StringBuilder stringBuilder = new StringBuilder(length((byte) 1));
		for (int i = 0; i < length((byte) 1); i++) {
			stringBuilder.append(getCell(i, -1494626995).character);
		}
		return stringBuilder.toString();
	}

	public int getPaddingValue() {
		return 313733705 * this.padding;
	}

	/**
	 * Sets wrapMode and relays out when the value differs.
	 */
	public void setWrapModeTo(int middle) {
		if (middle != -1087624291 * this.wrapMode) {
			this.wrapMode = 2140844725 * middle;
			this.relayout((byte) 22);
		}
	}

	public int alignOffsetValue(int argVal) {
		switch (-1743329179 * this.scrollY) {
		case 0:
			return 0;
		case 1:
			return argVal / 2;
		case 2:
			return argVal;
		default:
			return 0;
		}
	}

	void relayoutRangeFull(int charIndex, int index) {
		if (!this.isEmpty(800251316) && this.font != null) {
			Pair range = computeRangeIndices(charIndex, index, -1284244709);
			int wholeText = ((Integer) range.first).intValue() == 0 && ((Integer) range.second).intValue() == this.cells.size() ? 1 : 0;
			int startIdx = (Integer) range.first;
			int lineWidth = 0;
			int argLoc = wholeText != 0 ? 0 : ((Cell) this.cells.get(((Integer) range.first).intValue())).y * -957391779;
			int boundCount = 0;
			for (int j = (Integer) range.first; j <= ((Integer) range.second).intValue(); j++) {
				int pastEnd = j >= this.cells.size() ? 1 : 0;
				Cell cell = (Cell) this.cells.get(pastEnd == 0 ? j : this.cells.size() - 1);
				int charWidth = pastEnd == 0 ? this.charAdvance(cell, false, 64574294) : 0;
				int isNewline = pastEnd == 0 && cell.character == '\n' ? 1 : 0;
				int overflow = pastEnd == 0 && (this.needsWrap((byte) -18) && lineWidth + charWidth > this.wrapWidth * -957777956) ? 1 : 0;
				if (isNewline != 0 || overflow != 0 || pastEnd != 0) {
					int arg2 = j;
					int loopIndex = 0;
					if (overflow != 0) {
						int adjSum = 0;
						if (-1087624291 * this.wrapMode == 1) {
							for (int l = arg2; l > startIdx; l--) {
								Cell aCell = (Cell) this.cells.get(l);
								adjSum += l < arg2 ? this.charAdvance(aCell, false, 1763698444) : 0;
								if (' ' == aCell.character || aCell.character == '\n') {
									arg2 = l;
									lineWidth -= adjSum;
									loopIndex = adjSum;
									break;
								}
							}
						}
					}
					int xOff = -this.alignOffset(lineWidth, 1792531625);
					for (int l = startIdx; l < arg2; l++) {
						Cell aCell = (Cell) this.cells.get(l);
						int adjSum = this.charAdvance(aCell, false, 1562064182);
						aCell.x = xOff * -753558779;
						aCell.y = -1140123487 * argLoc;
						xOff += adjSum;
					}
					startIdx = arg2;
					lineWidth = loopIndex;
					argLoc += this.getLineHeight((short) 301);
					boundCount++;
				}
				lineWidth += pastEnd == 0 ? charWidth : 0;
			}
			if (0 != this.scrollY * 969939121 && wholeText != 0) {
				int yOff = alignOffsetStatic(this, boundCount * this.getLineHeight((short) 301), 240935801);
				for (int j = 0; j < this.cells.size(); j++) {
					((Cell) this.cells.get(j)).y -= -1140123487 * yOff;
				}
			}
		}
	}

	/**
	 * Checked form of setMaxRows: it stores the row limit and relays out on a change.
	 */
	public void setMaxLines(int valueValue, int valueVal) {
		try {
			if (valueValue != maxRows * 1984167059) {
				if (valueVal <= 1401115566) {
					throw new IllegalStateException();
				}
				this.maxRows = 2100330907 * valueValue;
				this.relayout((byte) 7);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.bz(").append(')').toString());
		}
	}

	int charWidthOf(Cell cell, boolean arg) {
		if (cell.character == '\n') {
			return 0;
		}
		if (!arg && 0 != 2119233755 * this.padding) {
			return this.font.advances[42];
		}
		int width = this.font.advances[cell.character];
		if (0 == width) {
			if (cell.character == '\t') {
				return this.font.advances[32] * 3;
			}
			return this.font.advances[32];
		}
		return width;
	}

	/**
	 * Same steps as charAdvance, without the check argument or exception wrapping.
	 */
	int charWidthOfAlt(Cell cell, boolean argFlag) {
		if (cell.character == '\n') {
			return 0;
		}
		if (!argFlag && 0 != 313733705 * this.padding) {
			return this.font.advances[42];
		}
		int width = this.font.advances[cell.character];
		if (0 == width) {
			if (cell.character == '\t') {
				return this.font.advances[32] * 3;
			}
			return this.font.advances[32];
		}
		return width;
	}

	int findNextRowEnd(int index, boolean skipOne) {
		if (index < cells.size()) {
			int rowY = ((Cell) cells.get(index)).y * 415550305;
			for (int i = index; i < cells.size() - 1; i++) {
				if (((Cell) cells.get(1 + i)).y * -940746291 > rowY) {
					if (!skipOne) {
						return i;
					}
					skipOne = false;
					rowY = ((Cell) cells.get(1 + i)).y * 415550305;
				}
			}
		}
		return cells.size();
	}

	public int getMaxRowsCount() {
		return 1984167059 * this.maxRows;
	}

	public int getWrapModeValue() {
		return -1087624291 * this.wrapMode;
	}

	int findRowEndIndex(int index, boolean skipOne, int check) {
		try {
			if (index < this.cells.size()) {
				if (check == -1001270400) {
					throw new IllegalStateException();
				}
				int anValue = ((Cell) this.cells.get(index)).x * 415550305;
				for (int idx = index; idx < this.cells.size() - 1; idx++) {
					if (((Cell) this.cells.get(idx + 1)).x * 415550305 > anValue) {
						if (check == -1001270400) {
							throw new IllegalStateException();
						}
						if (!skipOne) {
							if (check == -1001270400) {
								throw new IllegalStateException();
							}
							return idx;
						}
						skipOne = false;
						anValue = ((Cell) this.cells.get(idx + 1)).x * 415550305;
					}
				}
			}
			return this.cells.size();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.bj(").append(')').toString());
		}
	}

	/**
	 * Instance form of setText: it clears the cells and then appends text with no length limit.
	 */
	public Record setTextWith(String text, short s) {
		try {
			clear2(2124614506);
			return appendText(text, 0, -1801266600);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.aj(").append(')').toString());
		}
	}

	/**
	 * This overload sets lineHeight, not wrapMode, and relays out when the value differs.
	 */
	public void setLineSpacing(int arg, int ignore) {
		try {
			if (-633942071 * this.lineHeight != arg) {
				this.lineHeight = arg * -243107207;
				relayout((byte) -71);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.av(").append(')').toString());
		}
	}

	int getContentEdge(int ignore) {
		try {
			int edge;
			if (isEmpty(-2047213750)) {
				if (ignore <= 28360087) {
					throw new IllegalStateException();
				}
				edge = 0;
			} else {
				edge = font.height + ((Cell) cells.get(cells.size() - 1)).x * 415550305;
			}
			return edge;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.ad(").append(')').toString());
		}
	}

	public static void ensureParams(Params params) {
		if (params == null) {
			params.getParams();
		}
	}

	/**
	 * Instance form of setWidth: it changes the wrap width (not padding) under the same
	 * twice-font-height rule.
	 */
	public void setPaddingBr(int Argument, byte ignore) {
		try {
			if (this.font != null) {
				if (ignore != 64) {
					throw new IllegalStateException();
				}
				if (Argument < this.font.height * 2) {
					if (ignore != 64) {
						throw new IllegalStateException();
					}
					Argument = Integer.MAX_VALUE;
				}
			}
			if (Argument != this.wrapWidth * -350338311) {
				if (ignore != 64) {
					throw new IllegalStateException();
				}
				this.wrapWidth = Argument * 1380507465;
				this.relayout((byte) 71);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.br(").append(')').toString());
		}
	}

	Cell lastCell(byte check) {
		try {
			if (cells.isEmpty()) {
				if (check != 0) {
					throw new IllegalStateException();
				}
				return null;
			}
			return (Cell) cells.get(cells.size() - 1);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.an(").append(')').toString());
		}
	}

	/**
	 * Appends text at the end, passing type as the maxLength.
	 */
	public static Record insertTextRk(TextBuffer editor, String text, int type) {
		return editor.insertText(text, editor.cells.size(), type, 2085181706);
	}

	public int alignOffsetBa(int rowWidth, int ignore) {
		try {
			switch (969939121 * this.wrapMode) {
			case 0:
				return 0;
			case 1:
				return rowWidth / 2;
			case 2:
				return rowWidth;
			default:
				return 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("re.ba(").append(')').toString());
		}
	}

	public void setMaxRowsEw(int valueValue) {
		if (valueValue != wrapMode * 1651050654) {
			this.maxRows = 2100330907 * valueValue;
			this.relayout((byte) 18);
		}
	}

	public int alignOffsetEr(int rowWidth) {
		switch (-422943695 * this.wrapMode) {
		case 0:
			return 0;
		case 1:
			return rowWidth / 2;
		case 2:
			return rowWidth;
		default:
			return 0;
		}
	}

	/**
	 * Single-character insert at index, the same as insertCharPublic.
	 */
	public Record insertCharCw(char a0, int index, int maxLength) {
		return insertText(Character.toString(a0), index, maxLength, 1817194682);
	}
}
