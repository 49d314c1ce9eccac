/*
 * Three static aliases that each return a Widget2's flags field unchanged; the byte argument is
 * not used.
 */
package unnamed;

// The click/permission flag word of a widget.
public class Bits {
	static int getFlags(Widget2 widget, byte guard) {
		return widget.flags;
	}

	static int flagsOf(Widget2 widget, byte guard) {
		return getFlags(widget, guard);
	}

	static int actionMask(Widget2 widget, byte guard) {
		return getFlags(widget, guard);
	}
}
