package unnamed;

// An interface component (widget). Int fields are stored multiplied, as their callers read them.
public class Widget2 implements net.runelite.api.widgets.Widget {
	int id;
	int parentId = -1 * 308934103;
	int type;
	int buttonType;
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
	int positionX;
	int positionY;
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
	Colour colour = new Colour();
	String text;
	String displayName;
	String spellName;
	boolean usesOwnName;
	Widget2 parent;
	Widget2[] children;
	Widget2[] childWidgets;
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
			counts.merge(key, count, Integer::sum);
		}
	}

	public Widget2() {
	}

	// Whether (px, py) lies inside the component's laid-out box shifted by (offX, offY).
	boolean contains(int px, int py, int offX, int offY, int guard) {
		int left = x * 552722723 + offX;
		int top = y * 615948551 + offY;
		return px >= left && py >= top && px < left + width * 624892547 && py < top + height * 1265510039;
	}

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
		return id * -1272786511;
	}

	TextEditor bs(int guard) {
		return getTextEditor(guard);
	}

	@Override
	public Widget2 getChild(int index) {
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
		}
		return textEditor;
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
		return widget.text.replace("%1", value);
	}
}
