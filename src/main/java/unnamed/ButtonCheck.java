/*
 * confirmButton forwards to isAllowed, which defers to the widget's visibility; the throwing
 * constructor prevents instances.
 */
package unnamed;

public class ButtonCheck {

	ButtonCheck() throws Throwable {
		throw new Error();
	}

	// a button with a requirement acts only while its widget is shown
	static boolean isAllowed(Widget2 widget, int guard) {
		return widget.isVisible((byte) 4);
	}

	static boolean confirmButton(Widget2 widget, int guard) {
		return isAllowed(widget, guard);
	}
}
