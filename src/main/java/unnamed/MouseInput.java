/*
 * Bridges AWT mouse and focus events to the game tick. The listener methods run on the event
 * thread and write shared statics. mousePressed records a press under the class lock, and
 * takePress, which locks the same way, hands the press out once.
 */
package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

// Canvas mouse listener (MenuClickHandler.instance): keeps the pointer position in
// MenuClickHandler.mouseX / mouseY, -1 while the pointer is outside the canvas, and the last press
// (button 1 left, 2 right) until the tick takes it; held stays set until the button is released.
public class MouseInput implements MouseListener, MouseMotionListener, FocusListener {
	/**
	 * These are volatile because the event thread writes them and the tick thread reads them.
	 */
	static volatile int pressX, pressY, pressButton;
	static volatile boolean pressed, held;

	// The press since the last call (its button, 0 for none); its position stays in pressX / pressY.
	static synchronized int takePress() {
		if (!pressed) {
			return 0;
		}
		pressed = false;
		return pressButton;
	}

	static void setPosition(int x, int y) {
		MenuClickHandler.mouseX = x * -1621814301;
		MenuClickHandler.mouseY = y * -681910995;
	}

	public final void mousePressed(MouseEvent event) {
		setPosition(event.getX(), event.getY());
		// Interfaces.press sees the press before takePress can return it.
		Interfaces.press(event.getX(), event.getY());
		synchronized (MouseInput.class) {
			pressX = event.getX();
			pressY = event.getY();
			// Meta-down counts as a right press, as does button 3; every other button is a left
			// press.
			pressButton = event.isMetaDown() || event.getButton() == MouseEvent.BUTTON3 ? 2 : 1;
			pressed = true;
			held = true;
		}
	}

	public final void mouseReleased(MouseEvent event) {
		setPosition(event.getX(), event.getY());
		held = false;
	}

	public final void mouseClicked(MouseEvent event) {
	}

	public final void mouseEntered(MouseEvent event) {
		setPosition(event.getX(), event.getY());
	}

	public final void mouseExited(MouseEvent event) {
		setPosition(-1, -1);
	}

	public final void mouseMoved(MouseEvent event) {
		setPosition(event.getX(), event.getY());
	}

	public final void mouseDragged(MouseEvent event) {
		setPosition(event.getX(), event.getY());
	}

	public final void focusGained(FocusEvent event) {
	}

	public final void focusLost(FocusEvent event) {
		// Losing focus clears held, since a release may then never reach this listener.
		held = false;
	}
}
