/*
 * Routes keyboard input to one focused Widget2, kept in target along with two modifier flags.
 * Press handlers run a key through the widget's KeyBindings. They set shiftHeld or altHeld for
 * keys 81 and 82 and hand other keys to handleKeyAction, which drives the widget's TextEditor.
 * Character handlers type into that editor instead, and release handlers clear the flags.
 * Attaching or detaching a widget looks up its LoadDispatcher, may send a ScriptEvent through
 * ScriptEventRunner and flips the loader's state with setActive; an attach detaches the old widget
 * before storing the new one. Two static helpers send a KEEP_ALIVE packet and reset ResourceCache.
 */
package unnamed;

public class InputController implements Probe {
	public static final int SLASH_KEY = 47;
	public static final int H_KEY = 104;
	/**
	 * Set when the bindings match key 82 on a press path and cleared by key 82 on a release path;
	 * while true, handleKeyAction picks the word, document, view or clipboard variant of each
	 * editing key.
	 */
	boolean altHeld;
	/**
	 * Set and cleared the same way through key 81; passed as the flag argument to each
	 * caret-moving call, and lets key 84 type character code 10 in a multiline editor.
	 */
	boolean shiftHeld;
	/**
	 * The widget that receives input, or null; every input handler returns false while it is null,
	 * and it changes only through the attach and detach methods and the constructor.
	 */
	Widget2 target;

	/**
	 * Character path: the char must pass CharFilter, and the target must have an active text
	 * editor and key bindings, else the result is false. The editor types the char only when the
	 * bindings match it, and a successful type runs the interaction hook. The result comes from
	 * bindings.consumeChar, so a char can be reported consumed even when nothing was typed.
	 */
	@Override
	public boolean acceptsLetter(char ch) {
		if (null == target) {
			return false;
		}
		if (!CharFilter.accepts(ch, 686570472)) {
			return false;
		}
		TextEditor editor = this.target.getTextEditor(-1479041184);
		if (null != editor && editor.isActive((byte) 32)) {
			KeyBindings bindings = this.target.getKeyBindings(944719525);
			if (bindings == null) {
				return false;
			}
			// Short-circuit order matters: typeCharAt is not called unless matchesChar is true, so
			// a char the bindings do not match never reaches the editor.
			if (bindings.matchesChar(ch, -1502671738) && editor.typeCharAt(ch, (byte) 80)) {
				InteractionHelper.handleInteraction(this.target, (byte) 23);
			}
			return bindings.consumeChar(ch, (byte) 101);
		}
		return false;
	}

	public static void assignTarget(InputController controller, Widget2 widget) {
		if (controller == null) {
			controller.getTargetNoArg();
		}
		Widget2 next = widget;
		// A different widget first detaches the old one, possibly firing its detach event, and
		// then becomes the target. The same widget keeps it, but the loader lookup still runs, so
		// re-attaching the current widget repeats the attach event check and setActive(true).
		if (next != null) {
			if (next != controller.target) {
				controller.detachTargetChecked(1489348039);
				controller.target = next;
			}
			LoadDispatcher loader = Widget2.lookupLoader(next, -901159640);
			if (loader != null) {
				// The attach event fires only when the loader state is not locked and the loader
				// has a target to send as operand; setActive(true) runs whenever a loader exists,
				// event or not.
				if (!loader.state.isLocked(1513433440) && loader.target != null) {
					ScriptEvent packet = new ScriptEvent();
					packet.withWidget(next, -911678271);
					packet.withOperand(loader.target, 1759721206);
					ScriptEventRunner.getInstance((byte) -53).sendNow(packet);
				}
				loader.state.setActive(true, -1033712177);
			}
		} else {
			controller.detachTargetChecked(1489348039);
		}
	}

	/**
	 * Returns the field as it is; the guard is not read, and any RuntimeException is rethrown
	 * through ErrorWrapper.wrap with this method's tag string.
	 */
	public Widget2 getTarget(int guard) {
		try {
			return this.target;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kg.aw(" + ')');
		}
	}

	/**
	 * Static form of the attach sequence with guard checks. For a non-null widget a guard of 1 or
	 * less returns before anything changes, so the later guard checks can only see larger guards
	 * and never throw. A null widget detaches whatever the guard.
	 */
	public static void assignTargetChecked(InputController controller, Widget2 widget, byte guard) {
		if (controller == null) {
			controller.assignTargetInstance(widget, guard);
		} else {
			try {
				if (widget != null) {
					if (guard <= 1) {
						return;
					}
					Widget2 next = widget;
					if (next != controller.target) {
						controller.detachTargetChecked(1489348039);
						controller.target = next;
					}
					LoadDispatcher loader = Widget2.lookupLoader(next, -901159640);
					if (loader != null) {
						if (guard <= 1) {
							throw new IllegalStateException();
						}
						if (!loader.state.isLocked(1513433440)) {
							if (guard <= 1) {
								return;
							}
							if (loader.target != null) {
								if (guard <= 1) {
									throw new IllegalStateException();
								}
								ScriptEvent packet = new ScriptEvent();
								packet.withWidget(next, -911678271);
								packet.withOperand(loader.target, -32928024);
								ScriptEventRunner.getInstance((byte) 100).sendNow(packet);
							}
						}
						loader.state.setActive(true, -1033712177);
					}
				} else {
					controller.detachTargetChecked(1489348039);
				}
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "kg.ar(" + ')');
			}
		}
	}

	/**
	 * Detach sequence: the loader is looked up while the target is still set, then the target is
	 * cleared, with the old widget kept in previous for the packet. The detach event fires only
	 * when the loader state is locked and the loader has a target, the opposite state test from
	 * attach; setActive(false) follows whenever a loader exists.
	 */
	public void releaseTarget() {
		if (null == this.target) {
			return;
		}
		LoadDispatcher loader = Widget2.lookupLoader(this.target, -901159640);
		Widget2 previous = this.target;
		// Cleared before sendNow, so a handler that reads the target during the event sees null
		// and a nested detach returns at once.
		this.target = null;
		if (null == loader) {
			return;
		}
		if (loader.state.isLocked(1513433440) && null != loader.target) {
			ScriptEvent packet = new ScriptEvent();
			packet.withWidget(previous, -911678271);
			packet.withOperand(loader.target, -1624150313);
			ScriptEventRunner.getInstance((byte) -14).sendNow(packet);
		}
		loader.state.setActive(false, -1033712177);
	}

	/**
	 * Key-press path: with a target and key bindings, a key the bindings match either sets a
	 * modifier flag or goes to handleKeyAction, and a handled action runs the interaction hook.
	 * The result is bindings.consumeKey for matched and unmatched keys alike. A guard of
	 * 1411315438 throws instead of returning false on a null target, and on any matched key.
	 */
	@Override
	public boolean acceptsIndex(int key, int guard) {
		try {
			if (null == this.target) {
				if (guard == 1411315438) {
					throw new IllegalStateException();
				}
				return false;
			}
			KeyBindings bindings = this.target.getKeyBindings(-119807554);
			if (bindings == null) {
				return false;
			}
			if (bindings.matchesKey(key, 90771561)) {
				if (guard == 1411315438) {
					throw new IllegalStateException();
				}
				// Example: key 81 sets shiftHeld and skips handleKeyAction; key 96 with an active
				// editor moves the caret left, handleKeyAction returns true, and handleInteraction
				// runs.
				switch (key) {
					case 81 :
						this.shiftHeld = true;
						break;
					case 82 :
						this.altHeld = true;
						break;
					default :
						if (this.handleKeyAction(key, 1460399093)) {
							if (guard == 1411315438) {
								throw new IllegalStateException();
							}
							InteractionHelper.handleInteraction(this.target, (byte) 40);
						}
				}
			}
			return bindings.consumeKey(key, (short) -28185);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kg.ao(" + ')');
		}
	}

	/**
	 * Key-release path: key 81 clears shiftHeld and key 82 clears altHeld before falling through
	 * to the default return. Target and bindings are never consulted and the result is always
	 * false.
	 */
	@Override
	public boolean acceptsNumber(int key, int guard) {
		try {
			switch (key) {
				case 81 :
					this.shiftHeld = false;
					return false;
				case 82 :
					this.altHeld = false;
				default :
					return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kg.an(" + ')');
		}
	}

	/**
	 * Same character path as acceptsLetter with guard checks: a guard of 8 or more throws when the
	 * target is null or once an editor is found, while a char rejected by CharFilter or a missing
	 * editor still returns false.
	 */
	@Override
	public boolean acceptsChar(char ch, byte guard) {
		try {
			if (null == this.target) {
				if (guard >= 8) {
					throw new IllegalStateException();
				}
				return false;
			}
			if (!CharFilter.accepts(ch, 1970792422)) {
				return false;
			}
			TextEditor editor = this.target.getTextEditor(88359310);
			if (null != editor) {
				if (guard >= 8) {
					throw new IllegalStateException();
				}
				if (editor.isActive((byte) 32)) {
					KeyBindings bindings = this.target.getKeyBindings(355726421);
					if (bindings == null) {
						if (guard >= 8) {
							throw new IllegalStateException();
						}
						return false;
					}
					if (bindings.matchesChar(ch, -1502671738) && editor.typeCharAt(ch, (byte) 81)) {
						if (guard >= 8) {
							throw new IllegalStateException();
						}
						InteractionHelper.handleInteraction(this.target, (byte) 114);
					}
					return bindings.consumeChar(ch, (byte) 124);
				}
				if (guard >= 8) {
					throw new IllegalStateException();
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kg.ae(" + ')');
		}
	}

	/**
	 * Focus changes are ignored: the flag and guard are unread and the result is always false.
	 */
	@Override
	public boolean acceptsFlag(boolean focused, byte guard) {
		try {
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kg.af(" + ')');
		}
	}

	/**
	 * Detach sequence called by each attach method and by handleKeyAction. The guard is checked
	 * only when a detach event would be sent, and every call in this class passes 1489348039, so
	 * the check does not throw from these callers.
	 */
	public void detachTargetChecked(int guard) {
		try {
			if (null == this.target) {
				return;
			}
			LoadDispatcher loader = Widget2.lookupLoader(this.target, -901159640);
			Widget2 previous = this.target;
			this.target = null;
			if (null == loader) {
				return;
			}
			if (loader.state.isLocked(1513433440) && null != loader.target) {
				if (guard != 1489348039) {
					throw new IllegalStateException();
				}
				ScriptEvent packet = new ScriptEvent();
				packet.withWidget(previous, -911678271);
				packet.withOperand(loader.target, 363978399);
				ScriptEventRunner.getInstance((byte) 82).sendNow(packet);
			}
			loader.state.setActive(false, -1033712177);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kg.au(" + ')');
		}
	}

	/**
	 * Unguarded copy of the key-press path in acceptsIndex; only the hook and consume arguments
	 * differ.
	 */
	@Override
	public boolean acceptsInt(int key) {
		if (null == this.target) {
			return false;
		}
		KeyBindings bindings = this.target.getKeyBindings(1000735694);
		if (bindings == null) {
			return false;
		}
		if (bindings.matchesKey(key, -52142003)) {
			switch (key) {
				case 81 :
					this.shiftHeld = true;
					break;
				case 82 :
					this.altHeld = true;
					break;
				default :
					if (this.handleKeyAction(key, 465814960)) {
						InteractionHelper.handleInteraction(this.target, (byte) 11);
					}
			}
		}
		return bindings.consumeKey(key, (short) -10118);
	}

	/**
	 * Another unguarded copy of the key-press path; the result again comes only from
	 * bindings.consumeKey.
	 */
	@Override
	public boolean acceptsCount(int key) {
		if (null == this.target) {
			return false;
		}
		KeyBindings bindings = this.target.getKeyBindings(-438406686);
		if (bindings == null) {
			return false;
		}
		if (bindings.matchesKey(key, -658449180)) {
			switch (key) {
				case 81 :
					this.shiftHeld = true;
					break;
				case 82 :
					this.altHeld = true;
					break;
				default :
					if (this.handleKeyAction(key, 1755352569)) {
						InteractionHelper.handleInteraction(this.target, (byte) 28);
					}
			}
		}
		return bindings.consumeKey(key, (short) 11846);
	}

	/**
	 * Unguarded copy of the release path in acceptsNumber, also always false.
	 */
	@Override
	public boolean acceptsLevel(int key) {
		switch (key) {
			case 81 :
				this.shiftHeld = false;
				return false;
			case 82 :
				this.altHeld = false;
			default :
				return false;
		}
	}

	public static void assignTargetFromStatic(InputController controller, Widget2 widget) {
		if (controller == null) {
			controller.detachTargetTypeD();
		} else {
			// For a non-null controller, the same attach sequence as setTarget runs against that
			// controller's fields.
			Widget2 next = widget;
			if (next != null) {
				if (next != controller.target) {
					controller.detachTargetChecked(1489348039);
					controller.target = next;
				}
				LoadDispatcher loader = Widget2.lookupLoader(next, -901159640);
				if (loader != null) {
					if (!loader.state.isLocked(1513433440) && loader.target != null) {
						ScriptEvent packet = new ScriptEvent();
						packet.withWidget(next, -911678271);
						packet.withOperand(loader.target, -1192647452);
						ScriptEventRunner.getInstance((byte) 5).sendNow(packet);
					}
					loader.state.setActive(true, -1033712177);
				}
			} else {
				controller.detachTargetChecked(1489348039);
			}
		}
	}

	/**
	 * Another copy of the character path in acceptsLetter, with the same short-circuit before
	 * typeCharAt and the same consumeChar result.
	 */
	@Override
	public boolean acceptsSymbol(char ch) {
		if (null == this.target) {
			return false;
		}
		if (!CharFilter.accepts(ch, 1306576841)) {
			return false;
		}
		TextEditor editor = this.target.getTextEditor(-860487215);
		if (null != editor && editor.isActive((byte) 32)) {
			KeyBindings bindings = this.target.getKeyBindings(680154203);
			if (bindings == null) {
				return false;
			}
			if (bindings.matchesChar(ch, -1502671738) && editor.typeCharAt(ch, (byte) 72)) {
				InteractionHelper.handleInteraction(this.target, (byte) 67);
			}
			return bindings.consumeChar(ch, (byte) 93);
		}
		return false;
	}

	/**
	 * Builds a KEEP_ALIVE request bound to the client connection's cipher, writes 0 into its
	 * buffer through Buffer.writeByteStatic2, and sends it on the same connection. The guard is
	 * unread; failures are rethrown through ErrorWrapper.wrap.
	 */
	static final void sendKeepAlive(int guard) {
		try {
			OutgoingPacket request = GroundObjectImpl.acquireRequest(PacketType.KEEP_ALIVE, client.connection.cipher, (byte) 118);
			Buffer.writeByteStatic2(request.buffer, 0, 1404648990);
			PacketSender.sendPacket(client.connection, request, 993731430);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kg.nj(" + ')');
		}
	}

	/**
	 * Character path again: false without a target, a CharFilter pass, an active editor or
	 * bindings; otherwise the result of consumeChar.
	 */
	@Override
	public boolean acceptsKey(char ch) {
		if (null == this.target) {
			return false;
		}
		if (!CharFilter.accepts(ch, 1484329960)) {
			return false;
		}
		TextEditor editor = this.target.getTextEditor(-1107903015);
		if (null != editor && editor.isActive((byte) 32)) {
			KeyBindings bindings = this.target.getKeyBindings(1762651707);
			if (bindings == null) {
				return false;
			}
			if (bindings.matchesChar(ch, -1502671738) && editor.typeCharAt(ch, (byte) 25)) {
				InteractionHelper.handleInteraction(this.target, (byte) 77);
			}
			return bindings.consumeChar(ch, (byte) 38);
		}
		return false;
	}

	/**
	 * Always false; the flag is not read.
	 */
	@Override
	public boolean acceptsToggle(boolean flag) {
		return false;
	}

	public Widget2 getCurrentTarget() {
		return this.target;
	}

	public Widget2 getTargetNoArg() {
		return this.target;
	}

	/**
	 * Instance attach sequence: passing null detaches the current target, and passing the current
	 * widget keeps it while rechecking the loader's attach event.
	 */
	public void setTarget(Widget2 widget) {
		Widget2 next = widget;
		if (next != null) {
			if (next != this.target) {
				this.detachTargetChecked(1489348039);
				this.target = next;
			}
			LoadDispatcher loader = Widget2.lookupLoader(next, -901159640);
			if (loader != null) {
				if (!loader.state.isLocked(1513433440) && loader.target != null) {
					ScriptEvent packet = new ScriptEvent();
					packet.withWidget(next, -911678271);
					packet.withOperand(loader.target, -431698877);
					ScriptEventRunner.getInstance((byte) 21).sendNow(packet);
				}
				loader.state.setActive(true, -1033712177);
			}
		} else {
			this.detachTargetChecked(1489348039);
		}
	}

	/**
	 * Same attach sequence as setTarget, reading the parameter directly.
	 */
	public void setTargetAlt(Widget2 widget) {
		if (widget != null) {
			if (widget != this.target) {
				this.detachTargetChecked(1489348039);
				this.target = widget;
			}
			LoadDispatcher loader = Widget2.lookupLoader(widget, -901159640);
			if (loader != null) {
				if (!loader.state.isLocked(1513433440) && loader.target != null) {
					ScriptEvent packet = new ScriptEvent();
					packet.withWidget(widget, -911678271);
					packet.withOperand(loader.target, 524644610);
					ScriptEventRunner.getInstance((byte) -42).sendNow(packet);
				}
				loader.state.setActive(true, -1033712177);
			}
		} else {
			this.detachTargetChecked(1489348039);
		}
	}

	/**
	 * Starts with no target and both modifier flags clear, so every input handler returns false
	 * until a widget is attached.
	 */
	public InputController() {
		this.target = null;
		this.altHeld = false;
		this.shiftHeld = false;
	}

	/**
	 * One of four detach sequences that match releaseTarget step for step, differing only in the
	 * operand and runner arguments.
	 */
	public void detachTargetTypeA() {
		if (null == this.target) {
			return;
		}
		LoadDispatcher loader = Widget2.lookupLoader(this.target, -901159640);
		Widget2 previous = this.target;
		this.target = null;
		if (null == loader) {
			return;
		}
		if (loader.state.isLocked(1513433440) && null != loader.target) {
			ScriptEvent packet = new ScriptEvent();
			packet.withWidget(previous, -911678271);
			packet.withOperand(loader.target, 198406752);
			ScriptEventRunner.getInstance((byte) -53).sendNow(packet);
		}
		loader.state.setActive(false, -1033712177);
	}

	public void detachTargetTypeB() {
		if (null == this.target) {
			return;
		}
		LoadDispatcher loader = Widget2.lookupLoader(this.target, -901159640);
		Widget2 previous = this.target;
		this.target = null;
		if (null == loader) {
			return;
		}
		if (loader.state.isLocked(1513433440) && null != loader.target) {
			ScriptEvent packet = new ScriptEvent();
			packet.withWidget(previous, -911678271);
			packet.withOperand(loader.target, 1611430493);
			ScriptEventRunner.getInstance((byte) -77).sendNow(packet);
		}
		loader.state.setActive(false, -1033712177);
	}

	public void detachTargetTypeC() {
		if (null == this.target) {
			return;
		}
		LoadDispatcher loader = Widget2.lookupLoader(this.target, -901159640);
		Widget2 previous = this.target;
		this.target = null;
		if (null == loader) {
			return;
		}
		if (loader.state.isLocked(1513433440) && null != loader.target) {
			ScriptEvent packet = new ScriptEvent();
			packet.withWidget(previous, -911678271);
			packet.withOperand(loader.target, 371700678);
			ScriptEventRunner.getInstance((byte) 6).sendNow(packet);
		}
		loader.state.setActive(false, -1033712177);
	}

	public void detachTargetTypeD() {
		if (null == this.target) {
			return;
		}
		LoadDispatcher loader = Widget2.lookupLoader(this.target, -901159640);
		Widget2 previous = this.target;
		this.target = null;
		if (null == loader) {
			return;
		}
		if (loader.state.isLocked(1513433440) && null != loader.target) {
			ScriptEvent packet = new ScriptEvent();
			packet.withWidget(previous, -911678271);
			packet.withOperand(loader.target, -1729597348);
			ScriptEventRunner.getInstance((byte) -29).sendNow(packet);
		}
		loader.state.setActive(false, -1033712177);
	}

	// Returns true when the key was handled by the focused text editor
	boolean handleKeyAction(int key, int guard) {
		// Acts only when the target has an active text editor. Every key listed in the switch
		// returns true even if it did nothing, such as key 48 while altHeld is false, and an
		// unlisted key returns false. The callers here pass guards above -408674718, so the guard
		// checks do not fire from them.
		try {
			if (null == this.target) {
				if (guard <= -408674718) {
					throw new IllegalStateException();
				}
				return false;
			}
			TextEditor editor = this.target.getTextEditor(-1869621966);
			if (null != editor) {
				if (guard <= -408674718) {
					throw new IllegalStateException();
				}
				if (editor.isActive((byte) 32)) {
					// altHeld picks between two actions for each editing key: 85 word versus char
					// delete backward, 96 and 97 word versus single-step moves, 98 and 99 scroll
					// versus line moves, 101 word versus char delete forward, 102 and 103 document
					// versus line start and end, 104 and 105 view top and bottom versus paging.
					switch (key) {
						case 13 :
							// Key 13 detaches the target, so the loader's detach event may be sent
							// and target is null once this returns true.
							this.detachTargetChecked(1489348039);
							break;
						case 48 :
							if (this.altHeld) {
								if (guard <= -408674718) {
									throw new IllegalStateException();
								}
								editor.selectAll((byte) 113);
							}
							break;
						case 65 :
							if (this.altHeld) {
								// Keys 48, 65, 66 and 67 act only while altHeld and use the
								// clipboard from ClientHolder.instance.
								editor.cut(ClientHolder.instance.getClipboard((byte) 1), -2142617037);
							}
							break;
						case 66 :
							if (this.altHeld) {
								if (guard <= -408674718) {
									throw new IllegalStateException();
								}
								TextEditor.copy(editor, ClientHolder.instance.getClipboard((byte) 1), 16711935);
							}
							break;
						case 67 :
							if (this.altHeld) {
								if (guard <= -408674718) {
									throw new IllegalStateException();
								}
								editor.paste(ClientHolder.instance.getClipboard((byte) 1), (byte) 38);
							}
							break;
						// Key 84 has three outcomes: with scroll offset 0 it types character code
						// 10; otherwise shiftHeld in a multiline editor also types 10; otherwise
						// it sends an event with the loader's alternateTarget as operand and then
						// detaches. Example: offset 3, shiftHeld false leads to the event and
						// detach.
						case 84 : {
							if (editor.getScrollOffset(1090417512) == 0) {
								if (guard <= -408674718) {
									throw new IllegalStateException();
								}
								editor.typeCharAt(10, (byte) 45);
							} else if (this.shiftHeld && editor.isMultiline((short) 16384)) {
								editor.typeCharAt(10, (byte) 20);
							} else {
								// Built and sent before detaching, while this.target still names
								// the widget the packet carries.
								LoadDispatcher loader = Widget2.lookupLoader(this.target, -901159640);
								ScriptEvent packet = new ScriptEvent();
								packet.withWidget(this.target, -911678271);
								packet.withOperand(loader.alternateTarget, -264959189);
								ScriptEventRunner.getInstance((byte) -60).sendNow(packet);
								this.detachTargetChecked(1489348039);
							}
							break;
						}
						case 85 :
							if (this.altHeld) {
								if (guard <= -408674718) {
									throw new IllegalStateException();
								}
								editor.deleteWordBefore(-526306881);
							} else {
								editor.backspace(-463817013);
							}
							break;
						case 96 :
							if (this.altHeld) {
								if (guard <= -408674718) {
									throw new IllegalStateException();
								}
								editor.moveToPreviousWord(this.shiftHeld, -564384179);
							} else {
								TextEditor.moveLeft(editor, this.shiftHeld, 1353696098);
							}
							break;
						case 97 :
							if (this.altHeld) {
								if (guard <= -408674718) {
									throw new IllegalStateException();
								}
								editor.moveToNextWord(this.shiftHeld, 1915681219);
							} else {
								editor.moveRight(this.shiftHeld, -457600316);
							}
							break;
						case 98 :
							if (this.altHeld) {
								if (guard <= -408674718) {
									throw new IllegalStateException();
								}
								editor.scrollUp(1432399138);
							} else {
								TextEditor.moveUp(editor, this.shiftHeld, (byte) 112);
							}
							break;
						case 99 :
							if (this.altHeld) {
								TextEditor.scrollDown(editor, 2078586594);
							} else {
								editor.moveDown(this.shiftHeld, (byte) -45);
							}
							break;
						case 101 :
							if (this.altHeld) {
								if (guard <= -408674718) {
									throw new IllegalStateException();
								}
								editor.deleteWordAfter(-1502324669);
							} else {
								editor.deleteForward((byte) 2);
							}
							break;
						case 102 :
							if (this.altHeld) {
								if (guard <= -408674718) {
									throw new IllegalStateException();
								}
								editor.moveToStart(this.shiftHeld, 1273465279);
							} else {
								TextEditor.moveToLineStart(editor, this.shiftHeld, (byte) 92);
							}
							break;
						case 103 :
							if (this.altHeld) {
								editor.moveToEnd(this.shiftHeld, 2109986342);
							} else {
								editor.moveToLineEnd(this.shiftHeld, (byte) 1);
							}
							break;
						case 104 :
							if (this.altHeld) {
								if (guard <= -408674718) {
									throw new IllegalStateException();
								}
								editor.moveToViewTop(this.shiftHeld, 448732779);
							} else {
								editor.pageUp(this.shiftHeld, (byte) -17);
							}
							break;
						case 105 :
							if (this.altHeld) {
								if (guard <= -408674718) {
									throw new IllegalStateException();
								}
								TextEditor.moveToViewBottom(editor, this.shiftHeld, (byte) -11);
							} else {
								editor.pageDown(this.shiftHeld, -979268237);
							}
							break;
						default :
							return false;
					}
					return true;
				}
				if (guard <= -408674718) {
					throw new IllegalStateException();
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kg.aj(" + ')');
		}
	}

	/**
	 * Unguarded copy of handleKeyAction with the same key table: listed keys return true, unlisted
	 * keys and an inactive or missing editor return false.
	 */
	boolean handleKeyActionAlt(int key) {
		if (null == this.target) {
			return false;
		}
		TextEditor editor = this.target.getTextEditor(-445490693);
		if (null != editor && editor.isActive((byte) 32)) {
			switch (key) {
				case 13 :
					this.detachTargetChecked(1489348039);
					break;
				case 48 :
					if (this.altHeld) {
						editor.selectAll((byte) 67);
					}
					break;
				case 65 :
					if (this.altHeld) {
						editor.cut(ClientHolder.instance.getClipboard((byte) 1), -2142617037);
					}
					break;
				case 66 :
					if (this.altHeld) {
						TextEditor.copy(editor, ClientHolder.instance.getClipboard((byte) 1), 16711935);
					}
					break;
				case 67 :
					if (this.altHeld) {
						editor.paste(ClientHolder.instance.getClipboard((byte) 1), (byte) 30);
					}
					break;
				case 84 : {
					if (editor.getScrollOffset(1394164081) == 0) {
						editor.typeCharAt(10, (byte) 108);
					} else if (this.shiftHeld && editor.isMultiline((short) 16384)) {
						editor.typeCharAt(10, (byte) 65);
					} else {
						LoadDispatcher loader = Widget2.lookupLoader(this.target, -901159640);
						ScriptEvent packet = new ScriptEvent();
						packet.withWidget(this.target, -911678271);
						packet.withOperand(loader.alternateTarget, -688332153);
						ScriptEventRunner.getInstance((byte) 56).sendNow(packet);
						this.detachTargetChecked(1489348039);
					}
					break;
				}
				case 85 :
					if (this.altHeld) {
						editor.deleteWordBefore(-526306881);
					} else {
						editor.backspace(-463817013);
					}
					break;
				case 96 :
					if (this.altHeld) {
						editor.moveToPreviousWord(this.shiftHeld, -564384179);
					} else {
						TextEditor.moveLeft(editor, this.shiftHeld, 247116619);
					}
					break;
				case 97 :
					if (this.altHeld) {
						editor.moveToNextWord(this.shiftHeld, 2092070827);
					} else {
						editor.moveRight(this.shiftHeld, 279701263);
					}
					break;
				case 98 :
					if (this.altHeld) {
						editor.scrollUp(1432399138);
					} else {
						TextEditor.moveUp(editor, this.shiftHeld, (byte) 32);
					}
					break;
				case 99 :
					if (this.altHeld) {
						TextEditor.scrollDown(editor, 382565577);
					} else {
						editor.moveDown(this.shiftHeld, (byte) -11);
					}
					break;
				case 101 :
					if (this.altHeld) {
						editor.deleteWordAfter(-1502324669);
					} else {
						editor.deleteForward((byte) 2);
					}
					break;
				case 102 :
					if (this.altHeld) {
						editor.moveToStart(this.shiftHeld, 1273465279);
					} else {
						TextEditor.moveToLineStart(editor, this.shiftHeld, (byte) 29);
					}
					break;
				case 103 :
					if (this.altHeld) {
						editor.moveToEnd(this.shiftHeld, 1808084064);
					} else {
						editor.moveToLineEnd(this.shiftHeld, (byte) 1);
					}
					break;
				case 104 :
					if (this.altHeld) {
						editor.moveToViewTop(this.shiftHeld, -852080410);
					} else {
						editor.pageUp(this.shiftHeld, (byte) -128);
					}
					break;
				case 105 :
					if (this.altHeld) {
						TextEditor.moveToViewBottom(editor, this.shiftHeld, (byte) 82);
					} else {
						editor.pageDown(this.shiftHeld, -1102759159);
					}
					break;
				default :
					return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Resets ResourceCache with ConnectionConfig.DEFAULT_CONFIG; the guard is unread and failures
	 * are rethrown through ErrorWrapper.wrap.
	 */
	public static void requestDisconnect(byte guard) {
		try {
			ResourceCache.reset(ConnectionConfig.DEFAULT_CONFIG);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kg.ae(" + ')');
		}
	}

	/**
	 * This follows the same attach sequence as setTarget, sending loader.target immediately.
	 * A guard of 1 or less returns before the target is changed.
	 */
	public void assignTargetInstance(Widget2 widget, byte guard) {
		// Instance counterpart of assignTargetChecked with the same guard behaviour; a null widget
		// detaches whatever the guard.
		try {
			Widget2 next = widget;
			if (next != null) {
				if (guard <= 1) {
					return;
				}
				if (next != this.target) {
					this.detachTargetChecked(1489348039);
					this.target = next;
				}
				LoadDispatcher loader = Widget2.lookupLoader(next, -901159640);
				if (loader != null) {
					if (guard <= 1) {
						throw new IllegalStateException();
					}
					if (!loader.state.isLocked(1513433440)) {
						if (guard <= 1) {
							return;
						}
						if (loader.target != null) {
							if (guard <= 1) {
								throw new IllegalStateException();
							}
							ScriptEvent packet = new ScriptEvent();
							packet.withWidget(next, -911678271);
							packet.withOperand(loader.target, -32928024);
							ScriptEventRunner.getInstance((byte) 100).sendNow(packet);
						}
					}
					loader.state.setActive(true, -1033712177);
				}
			} else {
				this.detachTargetChecked(1489348039);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "kg.ar(" + ')');
		}
	}
}
