/*
 * Models an interface component. decode builds one from its archive bytes, WidgetLayout fills in
 * the laid-out width, height and position, and the accessors expose it to scripts and to the
 * Widget interface. Helper objects (controller, point data, text editor, key bindings and event
 * dispatcher) are made on first request and then kept. Each multiplied int field must be read with
 * the same factor its other readers use; for example, width is read as width * 624892547 both in
 * contains and in the layout code.
 */
package unnamed;

// An interface component (widget). Int fields are stored multiplied, as their callers read them.
public class Widget2 implements net.runelite.api.widgets.Widget {
	int id;
	/**
	 * Starts as -1 (no parent) in its stored form; WidgetLookup reads it back and compares it with
	 * -1.
	 */
	int parentId = -1 * 308934103;
	int type;
	int buttonType;
	/**
	 * Likewise -1 in its stored form until it is set.
	 */
	int childIndex = 871583011 * -1;
	int parentIndex;
	int firstChild;
	int lastChild;
	boolean visible;
	boolean hidden;
	boolean clickThroughDisabled;
	boolean scrollThroughDisabled;
	int xMode;
	int yMode;
	int widthMode;
	int heightMode;
	int rawX;
	int rawY;
	int rawWidth;
	int rawHeight;
	int x;
	int y;
	int width;
	int height;
	int posX;
	int posY;
	int scrollX;
	int scrollY;
	int scrollWidth;
	int angle;
	int speed;
	int delay;
	int flags;
	int spriteId;
	int modelId;
	int primaryModelId;
	int rotationX;
	int rotationY;
	int scaleX;
	int targetId;
	int targetIndex;
	/**
	 * Always non-null, because decode writes the colour straight into it.
	 */
	Colour colour = new Colour();
	String text;
	String displayName;
	String spellName;
	boolean usesOwnName;
	Widget2 parent;
	// Dynamic children, created by scripts.
	Widget2[] children;
	/**
	 * decode sets this to a single instruction whose operand [1] is a varp id; VarpTable.getVarp
	 * reads exactly that slot.
	 */
	int[][] scriptInstructions;
	int[] scriptOperands;
	Object[] actionHandler;
	Object[] loadHandler;
	Object[] selectionHandler;
	Object[] targetListener;
	LoadDispatcher dispatcher;
	TextEditor textEditor;
	KeyBindings keyBindings;
	PointData pointData;
	int opacity;
	int actionMode;
	Object target;
	int[] location;
	Controller controller;
	RangeTable mask;
	// Menu options of the component's ops 1..n (menu type 57), null where it has none.
	String[] ops;
	// Set when the component must be redrawn / laid out again.
	boolean dirty;
	// The item shown in this component, -1 for none.
	int itemId = -1;
	// The font of its text: 0 small, 1 main, 2 bold (client.TitleFonts).
	int font;

	// The text colour (script op 1613 reads it).
	static class Colour {
		int rgb;

		int getRgb(int guard) {
			return rgb;
		}
	}

	// Click bookkeeping of a link (type 11) component: clicks counted per key.
	static class Controller {
		int key;
		final Tracker tracker = new Tracker();

		Tracker getTracker(int guard) {
			return tracker;
		}

		int getKey(int guard) {
			return key;
		}
	}

	static class Tracker {
		final java.util.Map<Integer, Integer> counts = new java.util.HashMap<>();

		void record(int count, int key, int guard) {
			// merge adds count to the running total for key and stores count when the key is new,
			// so record(1, 7) twice leaves 7 mapped to 2.
			counts.merge(key, count, Integer::sum);
		}
	}

	public Widget2() {
	}

	// Whether (px, py) lies inside the component's laid-out box shifted by (offX, offY).
	boolean contains(int px, int py, int offX, int offY, int guard) {
		// Left and top are inclusive, right and bottom exclusive: with x 10, width 20 and offX 0,
		// px 10 to 29 is inside and 30 is outside.
		int left = x * 552722723 + offX;
		int top = y * 615948551 + offY;
		return px >= left && py >= top && px < left + width * 624892547 && py < top + height * 1265510039;
	}

	/**
	 * Made on the first call and kept, so later calls return the same Controller and its click
	 * counts.
	 */
	Controller getController(byte guard) {
		if (controller == null) {
			controller = new Controller();
		}
		return controller;
	}

	// The minimap clip shape of this component, null when it has none.
	RangeTable getMask(InterfaceStore store, boolean flag) {
		return mask;
	}

	int getActionMode(int guard) {
		return actionMode;
	}

	Object getTarget(int guard) {
		return target;
	}

	int[] getLocation(int guard) {
		return location;
	}

	int getPackedId(int guard) {
		// Returns the id in its read form.
		return id * -1272786511;
	}

	TextEditor bs(int guard) {
		return getTextEditor(guard);
	}

	@Override
	public Widget2 getChild(int index) {
		// Returns null when there are no dynamic children or the index is out of range, instead of
		// throwing.
		if (children == null || index < 0 || index >= children.length) {
			return null;
		}
		return children[index];
	}

	@Override
	public int getItemId() {
		return itemId;
	}

	// Field-changed hooks called after the aligned x / y are written.
	void refreshHorizontal(int guard) {
	}

	void refreshVertical(int guard) {
	}

	boolean isVisible(byte guard) {
		// The answer comes from hidden alone.
		return !hidden;
	}

	int getOpacity() {
		return opacity;
	}

	PointData getPointData(byte guard) {
		if (pointData == null) {
			pointData = new PointData();
		}
		return pointData;
	}

	TextEditor getTextEditor(int guard) {
		if (textEditor == null) {
			textEditor = new TextEditor();
			// The editor is enabled only for type 12 components. The font is applied only when the
			// editor is created, so a later change to font does not reach an editor that already
			// exists.
			textEditor.setEnabled(type * 72144301 == 12);
			if (getFont() != null) {
				TextEditor.setFont(textEditor, getFont());
			}
		}
		return textEditor;
	}

	ClippedRaster getFont() {
		// Any font value other than 1 or 2, including larger bytes from decode, falls back to the
		// small font.
		return font == 2 ? client.TitleFonts.bold : font == 1 ? client.TitleFonts.main : client.TitleFonts.small;
	}

	// Decodes component id from its file in the interfaces archive (layout in the README).
	static Widget2 decode(int id, byte[] data) {
		// The reads must follow the archive layout exactly, because each read advances the buffer.
		Buffer in = new Buffer(data);
		Widget2 widget = new Widget2();
		widget.id = id * -924788911;
		widget.type = in.readUnsignedByte(0) * -1221503451;
		widget.buttonType = Buffer.readShortRaw(in, 0) * -1659248103;
		widget.parentId = Buffer.readIntStatic3(in, (byte) 0) * 308934103;
		widget.xMode = in.readUnsignedByte(0) * 493376943;
		widget.yMode = in.readUnsignedByte(0) * -1359554155;
		widget.widthMode = in.readUnsignedByte(0) * 978427747;
		widget.heightMode = in.readUnsignedByte(0) * 405505641;
		// The short cast makes the four raw values signed, so 0xFFFF reads as -1.
		widget.rawX = (short) Buffer.readShortRaw(in, 0) * -1623520107;
		widget.rawY = (short) Buffer.readShortRaw(in, 0) * -1170291219;
		widget.rawWidth = (short) Buffer.readShortRaw(in, 0) * 1071145533;
		widget.rawHeight = (short) Buffer.readShortRaw(in, 0) * 576163689;
		widget.hidden = in.readUnsignedByte(0) == 1;
		// The colour and font are kept plain, unlike the multiplied ints around them.
		widget.colour.rgb = Buffer.readIntStatic3(in, (byte) 0);
		widget.font = in.readUnsignedByte(0);
		widget.text = in.readString(0);
		widget.flags = Buffer.readIntStatic3(in, (byte) 0);
		// Read as a signed short, so 0xFFFF means no varp and leaves scriptInstructions null.
		int varp = (short) Buffer.readShortRaw(in, 0);
		if (varp != -1) {
			widget.scriptInstructions = new int[][] {{5, varp}};
		}
		// Creates the dispatcher first, because the last four handlers are stored on it rather
		// than on the widget.
		LoadDispatcher events = lookupLoader(widget, 0);
		widget.loadHandler = readHandler(in);
		widget.actionHandler = readHandler(in);
		widget.targetListener = readHandler(in);
		widget.selectionHandler = readHandler(in);
		events.target = readHandler(in);
		events.alternateTarget = readHandler(in);
		events.sendAction = readHandler(in);
		events.useAction = readHandler(in);
		// A count of 0 leaves ops null; otherwise exactly that many strings follow.
		int ops = in.readUnsignedByte(0);
		if (ops > 0) {
			widget.ops = new String[ops];
			for (int i = 0; i < ops; i++) {
				widget.ops[i] = in.readString(0);
			}
		}
		widget.displayName = in.readString(0);
		widget.spellName = in.readString(0);
		widget.usesOwnName = in.readUnsignedByte(0) == 1;
		return widget;
	}

	// A listener: count, then each element as a tag (0 int, 1 string) and its value; null when the count is 0.
	static Object[] readHandler(Buffer in) {
		int count = in.readUnsignedByte(0);
		if (count == 0) {
			return null;
		}
		Object[] handler = new Object[count];
		for (int i = 0; i < count; i++) {
			// Any non-zero tag reads a string. A count of 2 followed by tag 0 with int 5 and tag 1
			// with "a" gives [5, "a"].
			handler[i] = in.readUnsignedByte(0) == 0 ? (Object) Buffer.readIntStatic3(in, (byte) 0) : in.readString(0);
		}
		return handler;
	}

	KeyBindings getKeyBindings(int guard) {
		if (keyBindings == null) {
			keyBindings = new KeyBindings();
		}
		return keyBindings;
	}

	// The widget's event-handler holder, made on first use.
	static LoadDispatcher lookupLoader(Widget2 widget, int guard) {
		if (widget.dispatcher == null) {
			widget.dispatcher = new LoadDispatcher();
		}
		return widget.dispatcher;
	}

	static LoadDispatcher getActions(Widget2 widget, int guard) {
		return lookupLoader(widget, guard);
	}

	// Type-11 widgets show their text with "%1" replaced by the given value.
	static String resolveText(Widget2 widget, String value, int guard) {
		if (widget.text == null) {
			return value;
		}
		// Every "%1" is replaced, so "Level: %1" with "42" gives "Level: 42"; with no text, the
		// value itself is shown.
		return widget.text.replace("%1", value);
	}
}
