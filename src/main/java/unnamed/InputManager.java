/*
 * Turns AWT key and focus events on the canvas into queued Dispatcher events and delivers them
 * later from flush. The listener methods run on the AWT thread and only append to queued under its
 * lock. flush copies and empties the queue under the same lock, then offers each event to the
 * probes in ascending value order, stopping at the first that accepts it. detach drops any events
 * not yet flushed.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;

// Keyboard and focus input of the canvas. AWT events are queued as Dispatcher events and handed,
// on flush, to the registered probes in order of their value until one accepts.
public class InputManager implements KeyListener, FocusListener {
	static InputManager activeInstance;
	// Click area of the second help link on the login box.
	static PooledRect secondLinkBounds;
	// Events handed out by the last flush.
	int count;
	final ArrayList<Dispatcher> queued = new ArrayList<>();
	final ArrayList<Probe> probes = new ArrayList<>();
	final ArrayList<Integer> probeValues = new ArrayList<>();

	public InputManager() {
	}

	/**
	 * Removing the listeners before adding them stops a repeated attach from registering twice.
	 * Turning off focus traversal lets Tab reach keyPressed.
	 */
	void attach(Canvas canvas, int guard) {
		canvas.setFocusTraversalKeysEnabled(false);
		canvas.removeKeyListener(this);
		canvas.removeFocusListener(this);
		canvas.addKeyListener(this);
		canvas.addFocusListener(this);
		activeInstance = this;
	}

	void detach(Canvas canvas, byte guard) {
		canvas.removeKeyListener(this);
		canvas.removeFocusListener(this);
		synchronized (queued) {
			queued.clear();
		}
	}

	static void register(InputManager manager, Probe probe, int value, int guard) {
		int at = 0;
		// Inserts after every probe with an equal or smaller value, so equal values keep their
		// registration order; e.g. values [1,5,5] and a new 5 go in at index 3.
		while (at < manager.probes.size() && manager.probeValues.get(at) <= value) {
			at++;
		}
		manager.probes.add(at, probe);
		manager.probeValues.add(at, value);
	}

	// Hands every queued event to the probes.
	void flush(byte guard) {
		ArrayList<Dispatcher> events;
		synchronized (queued) {
			// The copy lets probes run without the lock held, so AWT callbacks can keep queuing in
			// the meantime.
			events = new ArrayList<>(queued);
			queued.clear();
		}
		for (Dispatcher event : events) {
			for (Probe probe : probes) {
				if (Dispatcher.dispatch(event, probe, 0)) {
					break;
				}
			}
		}
		count = events.size() * 2021256385;
	}

	int poll(byte guard) {
		return count * -28531903;
	}

	void queue(int type, int arg) {
		synchronized (queued) {
			queued.add(new Dispatcher(type, arg));
		}
	}

	static int clientKey(KeyEvent e) {
		int code = e.getKeyCode();
		// Codes outside the table and unmapped codes both give -1, which the listeners drop.
		return code >= 0 && code < KeyCodes.table.length ? KeyCodes.table[code] : -1;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		int key = clientKey(e);
		if (key >= 0) {
			queue(Dispatcher.TYPE_SET, key);
		}
		e.consume();
	}

	@Override
	public void keyReleased(KeyEvent e) {
		int key = clientKey(e);
		if (key >= 0) {
			queue(Dispatcher.TYPE_INT, key);
		}
		e.consume();
	}

	@Override
	public void keyTyped(KeyEvent e) {
		char c = e.getKeyChar();
		if (c != KeyEvent.CHAR_UNDEFINED && CharFilter.accepts(c, 0)) {
			queue(Dispatcher.TYPE_CHAR, c);
		}
		e.consume();
	}

	@Override
	public void focusGained(FocusEvent e) {
		queue(Dispatcher.TYPE_FLAG, 1);
	}

	@Override
	public void focusLost(FocusEvent e) {
		queue(Dispatcher.TYPE_FLAG, 0);
	}
}
