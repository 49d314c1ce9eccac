/*
 * Answers queries from a client script interpreter about an interface widget and its text editor,
 * and supplies small helpers for that client. runIntOperation is the core: it picks one source
 * widget, matches the opcode and writes the widget's or editor's value onto the shared static int
 * or string script stacks, whose counters it updates in place. The same class is also a comparator
 * that orders ChatPlayerInfo entries by name when both have a non-zero world and otherwise defers
 * to compareFallback. applyAction, queueWidgetAction and sendDefaultCommand act on an editor, the
 * client menu and the current connection.
 */
package unnamed;

/**
 * Instances are comparators whose direction is fixed at construction; the static members need no
 * instance.
 */
public class ScriptOpcodes extends ComparatorBase {

	static final int MAX_STACK_DEPTH = 15;
	/**
	 * When true, the name comparison is a's name against b's; when false the operands are swapped,
	 * which reverses the order of the name-sorted part.
	 */
	final boolean descending;
	static final int DEFAULT_PRIORITY = 12;
	static final int MAX_ITEMS = 50;
	static ChunkedFile defaultSettings;

	/**
	 * Returns true only when enforceLimits reports true after the new line limit is set; listeners
	 * are notified only in that case.
	 */
	public static boolean applyAction(TextEditor editor, int action) {
		// The limit is stored before enforceLimits runs, so the check works against the value just
		// passed in.
		editor.buffer.setMaxLines(action, 1561610529);
		if (editor.enforceLimits(1087881694)) {
			editor.notifyContentChanged((byte) 70);
			return true;
		}
		return false;
	}

	/**
	 * Name comparison applies only when both scaled world fields are non-zero; if either is zero,
	 * ordering comes from compareFallback instead.
	 */
	int compareKeys(ChatPlayerInfo a, ChatPlayerInfo b) {
		if (0 != -1111657969 * a.world && -1111657969 * b.world != 0)
			return descending ? a.getName((byte) -50).compareWith(b.getName((byte) -26), (byte) 4)
					: b.getName((byte) -8).compareWith(a.getName((byte) -111), (byte) 4);
		return compareFallback(a, b, (byte) -1);
	}

	/**
	 * Same decision as compareKeys, with exceptions wrapped. The dummy value is checked only once
	 * a.world is non-zero, so a wrong value throws only on that path.
	 */
	int compareSorted(ChatPlayerInfo a, ChatPlayerInfo b, int dummy) {
		try {
			if (0 != -1111657969 * a.world) {
				if (dummy != 519614292)
					throw new IllegalStateException();
				if (-1111657969 * b.world != 0) {
					if (dummy != 519614292)
						throw new IllegalStateException();
					return descending ? a.getName((byte) -103).compareWith(b.getName((byte) -65), (byte) 4)
							: b.getName((byte) -92).compareWith(a.getName((byte) -63), (byte) 4);
				}
			}
			// Reached when either player's world is zero, for example a.world scaling to 0 with
			// b.world non-zero.
			return compareFallback(a, b, (byte) -1);
		} catch (RuntimeException e) {
			// Any runtime failure, including one from getName or compareFallback, is rethrown
			// through ErrorWrapper.wrap with a tag for this method.
			throw ErrorWrapper.wrap(e, "ei.ao(" + ')');
		}
	}

	/**
	 * Comparator entry point: the casts require both arguments to be ChatPlayerInfo.
	 */
	@Override
	public int compare(Object a, Object b) {
		try {
			// A ClassCastException from the casts is a RuntimeException, so it is wrapped like any
			// other failure.
			return compareSorted((ChatPlayerInfo) a, (ChatPlayerInfo) b, 519614292);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ei.compare(" + ')');
		}
	}

	/**
	 * Same comparison as compare, but exceptions, including cast failures, propagate unwrapped.
	 */
	public int compareEntries(Object a, Object b) {
		return compareSorted((ChatPlayerInfo) a, (ChatPlayerInfo) b, 519614292);
	}

	/**
	 * Same two-way choice between name order and compareFallback as compareKeys, keyed on the
	 * world fields of both players, without exception wrapping.
	 */
	int compareReversed(ChatPlayerInfo a, ChatPlayerInfo b) {
		if (0 != -829664931 * a.world && -1111657969 * b.world != 0)
			return descending ? a.getName((byte) -94).compareWith(b.getName((byte) -84), (byte) 4)
					: b.getName((byte) -54).compareWith(a.getName((byte) -105), (byte) 4);
		return compareFallback(a, b, (byte) -1);
	}

	/**
	 * Builds a new three-element array on every call, so callers can change it without affecting
	 * other callers.
	 */
	static BitUtil[] defaultModes(short dummy) {
		try {
			return new BitUtil[] { BitUtil.PRIMARY, BitUtil.SECONDARY, BitUtil.TERTIARY };
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ei.af(" + ')');
		}
	}

	/**
	 * Writes the encoded default clip to the connection's output stream; when no connection exists
	 * it does nothing.
	 */
	static void sendDefaultCommand(byte dummy) {
		try {
			if (null != ClientSettings.connection) {
				if (dummy == 1)
					throw new IllegalStateException();
				ClientSettings.connection.output.write(Clip.defaultClip.encode((byte) 25));
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ei.hl(" + ')');
		}
	}

	/**
	 * The direction flag is final, so one instance always sorts names the same way.
	 */
	public ScriptOpcodes(boolean descending) {
		this.descending = descending;
	}

	/**
	 * Returns -1 without touching the menu when actions are locked or the parent widget is not
	 * accessible; otherwise returns whatever EntryList.insertEntry gives back for the new entry.
	 */
	static final int queueWidgetAction(String action1, String action2, int id, int x, int y, int width, int height,
			boolean showCursor, int parentId, int dummy) {
		try {
			// The lock check comes first, so a locked client rejects the entry even for an
			// accessible widget.
			if (client.actionsLocked) {
				if (dummy >= -500496619)
					throw new IllegalStateException();
				return -1;
			}
			if (!WidgetAccess.isAccessible(parentId, id, (byte) 0)) {
				if (dummy >= -500496619)
					throw new IllegalStateException();
				return -1;
			}
			// All geometry, both action strings and the cursor flag go unchanged to the client
			// menu.
			return EntryList.insertEntry(client.menu, action1, action2, id, x, y, width, height, showCursor, parentId, (byte) 41);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ei.lv(" + ')');
		}
	}

	// Returns 1 when the opcode belongs to this group, 2 otherwise.
	static int runIntOperation(int opcode, ClientScript script, boolean isObject, int dummy) {
		// When dummy equals 1159215969, most branches throw IllegalStateException before pushing
		// anything; a few (such as 1608 and 1613) have no such check.
		try {
			Widget2 widget;
			// isObject picks the source widget: dotWidget when set, scriptWidget otherwise. Every
			// opcode below reads from that one widget.
			if (isObject) {
				if (dummy == 1159215969)
					throw new IllegalStateException();
				widget = IntSlot.dotWidget;
			} else
				widget = ModelCache.scriptWidget;
			// All branches below read only this one widget, so dotWidget and scriptWidget are
			// never mixed within one call.
			Widget2 comp = widget;
			// Each branch updates the shared int stack counter through the compound assignment
			// first and then derives the write index from the updated value, so the stored value
			// becomes the top that later opcodes read.
			if (1600 == opcode) {
				if (dummy == 1159215969)
					throw new IllegalStateException();
				ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = comp.x * 552722723;
				return 1;
			}
			if (1601 == opcode) {
				if (dummy == 1159215969)
					throw new IllegalStateException();
				ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = comp.y * 615948551;
				return 1;
			}
			if (1602 == opcode) {
				if (dummy == 1159215969)
					throw new IllegalStateException();
				// Only a widget of scaled type 12 with an editor reports the editor's live buffer;
				// any other case falls through to the widget's stored text.
				if (12 == comp.type * 72144301) {
					if (dummy == 1159215969)
						throw new IllegalStateException();
					TextEditor editor = comp.getTextEditor(373820511);
					if (editor != null) {
						ScriptStack.stringStack[(StackCounters.stringStackSize += 1181831999) * -710402881 - 1] = editor.getBuffer(969096324).getText((short) 10438);
						return 1;
					}
				}
				// Reached for non-editor widgets and for type-12 widgets whose editor is null.
				ScriptStack.stringStack[(StackCounters.stringStackSize += 1181831999) * -710402881 - 1] = comp.text;
				return 1;
			}
			if (opcode == 1603) {
				if (dummy == 1159215969)
					throw new IllegalStateException();
				ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = 429349927 * comp.primaryModelId;
				return 1;
			}
			if (opcode == 1604) {
				if (dummy == 1159215969)
					throw new IllegalStateException();
				ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = 377639309 * comp.scaleX;
				return 1;
			}
			if (opcode == 1605) {
				if (dummy == 1159215969)
					throw new IllegalStateException();
				ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = comp.scrollX * -1634725447;
				return 1;
			}
			if (opcode == 1606) {
				if (dummy == 1159215969)
					throw new IllegalStateException();
				ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = comp.scrollY * -872876923;
				return 1;
			}
			if (opcode == 1607) {
				if (dummy == 1159215969)
					throw new IllegalStateException();
				ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = -313599257 * comp.scrollWidth;
				return 1;
			}
			if (opcode == 1608) {
				// Unlike its neighbours, this branch has no dummy check.
				ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = comp.angle * -1825869539;
				return 1;
			}
			if (1609 == opcode) {
				if (dummy == 1159215969)
					throw new IllegalStateException();
				ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = 1715502165 * comp.spriteId;
				return 1;
			}
			if (opcode == 1610) {
				if (dummy == 1159215969)
					throw new IllegalStateException();
				ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = comp.modelId * -1491449197;
				return 1;
			}
			if (opcode == 1611) {
				if (dummy == 1159215969)
					throw new IllegalStateException();
				ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = comp.rotationX * -72158781;
				return 1;
			}
			if (opcode == 1612) {
				if (dummy == 1159215969)
					throw new IllegalStateException();
				ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = -342507295 * comp.rotationY;
				return 1;
			}
			if (opcode == 1613) {
				// The colour is read through getRgb rather than as a raw field, so colour must be
				// non-null for this opcode.
				ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = comp.colour.getRgb(2129909534);
				return 1;
			}
			if (1614 == opcode) {
				if (dummy == 1159215969)
					throw new IllegalStateException();
				// Booleans go onto the int stack as 1 for hidden and 0 for visible.
				int[] intStack = ScriptStack.intStack;
				int index = (ScriptFrame.intStackSize += 1342351555) * 673925099 - 1;
				int value;
				if (comp.hidden) {
					if (dummy == 1159215969)
						throw new IllegalStateException();
					value = 1;
				} else
					value = 0;
				intStack[index] = value;
				return 1;
			}
			if (1617 == opcode) {
				// Point data may be absent; each point-data opcode (1617, 1618, 1620) then pushes
				// 0 rather than failing.
				PointData pointData = comp.getPointData((byte) 47);
				int[] intStack = ScriptStack.intStack;
				int index = (ScriptFrame.intStackSize += 1342351555) * 673925099 - 1;
				int value;
				if (pointData != null) {
					if (dummy == 1159215969)
						throw new IllegalStateException();
					value = pointData.x * -971711475;
				} else
					value = 0;
				intStack[index] = value;
				return 1;
			}
			if (1618 == opcode) {
				if (dummy == 1159215969)
					throw new IllegalStateException();
				PointData pointData = comp.getPointData((byte) 23);
				int[] intStack = ScriptStack.intStack;
				int index = (ScriptFrame.intStackSize += 1342351555) * 673925099 - 1;
				int value;
				if (null != pointData) {
					if (dummy == 1159215969)
						throw new IllegalStateException();
					value = pointData.y * 1460556233;
				} else
					value = 0;
				intStack[index] = value;
				return 1;
			}
			if (1619 == opcode) {
				// Reads the back buffer rather than the live buffer used by 1602; a widget without
				// an editor yields the empty string.
				TextEditor editor = comp.getTextEditor(-1328999981);
				String[] stringStack = ScriptStack.stringStack;
				int index = (StackCounters.stringStackSize += 1181831999) * -710402881 - 1;
				String value;
				if (null != editor) {
					if (dummy == 1159215969)
						throw new IllegalStateException();
					value = editor.getBackBuffer(-419034975).getText((short) 10438);
				} else
					value = "";
				stringStack[index] = value;
				return 1;
			}
			if (1620 == opcode) {
				if (dummy == 1159215969)
					throw new IllegalStateException();
				PointData data = comp.getPointData((byte) 31);
				int[] intStack = ScriptStack.intStack;
				int index = (ScriptFrame.intStackSize += 1342351555) * 673925099 - 1;
				int value;
				if (null != data) {
					if (dummy == 1159215969)
						throw new IllegalStateException();
					value = -2116514701 * data.z;
				} else
					value = 0;
				intStack[index] = value;
				return 1;
			}
			if (1621 == opcode) {
				TextEditor editor = comp.getTextEditor(-62005191);
				int[] intStack = ScriptStack.intStack;
				int index = (ScriptFrame.intStackSize += 1342351555) * 673925099 - 1;
				int value;
				if (editor != null) {
					if (dummy == 1159215969)
						throw new IllegalStateException();
					// Editor-backed int opcodes push 0 when the widget has no editor, so scripts
					// cannot tell a missing editor from a real zero.
					value = TextEditor.getCharLimit(editor, -1967925264);
				} else
					value = 0;
				intStack[index] = value;
				return 1;
			}
			if (opcode == 1622) {
				if (dummy == 1159215969)
					throw new IllegalStateException();
				TextEditor editor = comp.getTextEditor(-1461850042);
				int[] intStack = ScriptStack.intStack;
				int index = (ScriptFrame.intStackSize += 1342351555) * 673925099 - 1;
				int value;
				if (null != editor) {
					if (dummy == 1159215969)
						throw new IllegalStateException();
					value = editor.getMaxLines((byte) 15);
				} else
					value = 0;
				intStack[index] = value;
				return 1;
			}
			if (opcode == 1623) {
				if (dummy == 1159215969)
					throw new IllegalStateException();
				TextEditor editor = comp.getTextEditor(-2106410449);
				int[] intStack = ScriptStack.intStack;
				int index = (ScriptFrame.intStackSize += 1342351555) * 673925099 - 1;
				int value;
				if (null != editor) {
					if (dummy == 1159215969)
						throw new IllegalStateException();
					value = TextEditor.getAscent(editor, 566093280);
				} else
					value = 0;
				intStack[index] = value;
				return 1;
			}
			if (1624 == opcode) {
				if (dummy == 1159215969)
					throw new IllegalStateException();
				TextEditor editor = comp.getTextEditor(-479463260);
				// Pushes 1 only when an editor exists and reports multiline; a null editor
				// short-circuits to 0.
				ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = editor != null && editor.isMultiline((short) 16384) ? 1 : 0;
				return 1;
			}
			if (opcode == 1625) {
				if (dummy == 1159215969)
					throw new IllegalStateException();
				TextEditor editor = comp.getTextEditor(-1892309512);
				ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = editor != null && TextEditor.isEnabled(editor, (byte) 120) ? 1 : 0;
				return 1;
			}
			if (opcode == 1626) {
				if (dummy == 1159215969)
					throw new IllegalStateException();
				TextEditor editor = comp.getTextEditor(-1355496510);
				String[] stringStack = ScriptStack.stringStack;
				int index = (StackCounters.stringStackSize += 1181831999) * -710402881 - 1;
				String value;
				if (editor != null) {
					if (dummy == 1159215969)
						throw new IllegalStateException();
					// Pushes the selected text, or the empty string when there is no editor.
					value = TextEditor.getSelection(editor, (byte) 78).getText((byte) 32);
				} else
					value = "";
				stringStack[index] = value;
				return 1;
			}
			// Writes two values on the int stack, each with its own counter update: first the
			// smaller of anchor and caret, then the larger.
			if (1627 == opcode) {
				if (dummy == 1159215969)
					throw new IllegalStateException();
				TextEditor editor = comp.getTextEditor(-187206089);
				int cursorPos;
				if (null != editor) {
					if (dummy == 1159215969)
						throw new IllegalStateException();
					cursorPos = editor.getAnchor(-684753419);
				} else
					cursorPos = 0;
				int selectPos = editor != null ? TextEditor.getCaret(editor, 1659126051) : 0;
				// min and max make the range independent of selection direction: anchor 7 with
				// caret 3 writes 3 then 7, the same as anchor 3 with caret 7; no editor writes 0
				// and 0.
				int chatStart = Math.min(cursorPos, selectPos);
				int chatEnd = Math.max(cursorPos, selectPos);
				ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = chatStart;
				ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = chatEnd;
				return 1;
			}
			if (1628 == opcode) {
				if (dummy == 1159215969)
					throw new IllegalStateException();
				TextEditor editor = comp.getTextEditor(98745049);
				int[] intStack = ScriptStack.intStack;
				int index = (ScriptFrame.intStackSize += 1342351555) * 673925099 - 1;
				int value;
				if (null != editor) {
					if (dummy == 1159215969)
						throw new IllegalStateException();
					value = TextEditor.getCaret(editor, 2057907005);
				} else
					value = 0;
				intStack[index] = value;
				return 1;
			}
			if (1629 == opcode) {
				if (dummy == 1159215969)
					throw new IllegalStateException();
				TextEditor editor = comp.getTextEditor(-1629258402);
				int[] intStack = ScriptStack.intStack;
				int index = (ScriptFrame.intStackSize += 1342351555) * 673925099 - 1;
				int value;
				if (editor != null) {
					if (dummy == 1159215969)
						throw new IllegalStateException();
					value = editor.getScrollX();
				} else
					value = 0;
				intStack[index] = value;
				return 1;
			}
			if (1630 == opcode) {
				if (dummy == 1159215969)
					throw new IllegalStateException();
				TextEditor editor = comp.getTextEditor(56065718);
				int[] intStack = ScriptStack.intStack;
				int index = (ScriptFrame.intStackSize += 1342351555) * 673925099 - 1;
				int value;
				if (null != editor) {
					if (dummy == 1159215969)
						throw new IllegalStateException();
					value = editor.getScrollY(-430727053);
				} else
					value = 0;
				intStack[index] = value;
				return 1;
			}
			if (opcode == 1631) {
				if (dummy == 1159215969)
					throw new IllegalStateException();
				TextEditor editor = comp.getTextEditor(-1704997953);
				int[] intStack = ScriptStack.intStack;
				int index = (ScriptFrame.intStackSize += 1342351555) * 673925099 - 1;
				int value;
				if (editor != null) {
					if (dummy == 1159215969)
						throw new IllegalStateException();
					value = editor.getBaseline(-1231833770);
				} else
					value = 0;
				intStack[index] = value;
				return 1;
			}
			if (1632 == opcode) {
				if (dummy == 1159215969)
					throw new IllegalStateException();
				TextEditor editor = comp.getTextEditor(-1147152437);
				// Without an editor the page line count is reported as 0.
				ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = editor != null ? TextEditor.linesPerPage(editor, 1896655019) : 0;
				return 1;
			}
			if (1633 == opcode) {
				// Opcodes 1633 and 1634 do not update the counter: they read the current top slot
				// as input and overwrite that same slot with the result.
				KeyBindings editor = comp.getKeyBindings(-1512193716);
				int[] intStack = ScriptStack.intStack;
				int index = 673925099 * ScriptFrame.intStackSize - 1;
				int value;
				if (editor != null) {
					if (dummy == 1159215969)
						throw new IllegalStateException();
					// The argument is read before the result is stored, so the lookup sees the
					// script's original top value.
					value = editor.getBinding(ScriptStack.intStack[673925099 * ScriptFrame.intStackSize - 1], 793451865);
				} else
					value = 0;
				intStack[index] = value;
				return 1;
			}
			if (opcode == 1634) {
				if (dummy == 1159215969)
					throw new IllegalStateException();
				KeyBindings editor = comp.getKeyBindings(-131959211);
				int[] intStack = ScriptStack.intStack;
				int index = ScriptFrame.intStackSize * 673925099 - 1;
				int value;
				if (editor != null) {
					if (dummy == 1159215969)
						throw new IllegalStateException();
					// The top int is narrowed to a char before lookup, so 65 becomes 'A' and 65601
					// also becomes 'A'.
					value = editor.getKeyCode((char) ScriptStack.intStack[ScriptFrame.intStackSize * 673925099 - 1], -1960163389);
				} else
					value = 0;
				intStack[index] = value;
				return 1;
			}
			// Unmatched opcodes, including the gaps 1615 and 1616, leave both stacks and counters
			// untouched.
			return 2;
		} catch (RuntimeException e) {
			// Failures inside any branch, such as a null colour in 1613, are rethrown through
			// ErrorWrapper.wrap.
			throw ErrorWrapper.wrap(e, "ei.ac(" + ')');
		}
	}

	/**
	 * Unsigned shift drops the low twelve bits and fills with zeros: 8192 gives 2, 4095 gives 0,
	 * and -1 gives 1048575 rather than a negative value.
	 */
	public static int highBits(int i, byte dummy) {
		try {
			return i >>> 12;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "ei.ao(" + ')');
		}
	}

}
