/*
 * Forwards widget flag lookups to Bits.getFlags, passing the guard through unchanged.
 */
package unnamed;

public class NameFormatter {
	// The widget's click/target flag word.
	static int getWidgetFlags(Widget2 widget, byte guard) {
		return Bits.getFlags(widget, guard);
	}
}
