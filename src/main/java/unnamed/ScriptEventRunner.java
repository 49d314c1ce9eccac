/*
 * getInstance lazily installs DEFAULT as the shared runner, and every send goes to
 * MenuManager.runScript with an op limit. Queued events wait in pending until runPending.
 * ScriptInterpreter also queues a paused event here, so that event runs again on the next pass.
 */
package unnamed;

import java.util.ArrayDeque;

// Runs widget script events: at once (sendNow) or queued for the client's next pass (enqueue).
// Also a Keyed type (CurveTrack looks senders up by index) and a few statics.
public class ScriptEventRunner implements Keyed {
	static final ScriptEventRunner DEFAULT = new ScriptEventRunner(0);
	static ScriptEventRunner instance;
	static Archive archive;
	final int id;
	// Events waiting for the client's script pass, oldest first.
	final ArrayDeque<ScriptEvent> pending = new ArrayDeque<>();

	ScriptEventRunner(int id) {
		this.id = id;
	}

	static ScriptEventRunner getInstance(byte guard) {
		if (instance == null) {
			instance = DEFAULT;
		}
		return instance;
	}

	static ScriptEventRunner current(byte guard) {
		return getInstance(guard);
	}

	void sendNow(ScriptEvent event) {
		// Uses UiUtil.LARGE_LIMIT as the op limit.
		sendNow(event, UiUtil.LARGE_LIMIT);
	}

	void sendNow(ScriptEvent event, int maxOps) {
		MenuManager.runScript(event, maxOps, (short) 0);
	}

	// The client's script pass: runs the events queued before it, oldest first.
	void runPending() {
		// Takes the size before the loop, so events enqueued during the pass, such as a script
		// that pauses again, wait for the next pass instead of running in this one.
		for (int n = pending.size(); n > 0; n--) {
			sendNow(pending.poll());
		}
	}

	void enqueue(ScriptEvent event) {
		pending.addLast(event);
	}

	void sendQueued(ScriptEvent event) {
		enqueue(event);
	}

	// The chat text of a message packet, as a terminated string.
	static void sendString(Buffer buffer, String text, byte guard) {
		buffer.writeCString(text);
	}

	@Override
	public int key() {
		return id;
	}

	@Override
	public int hashOf(int seed) {
		return id;
	}

	@Override
	public int keyAlt() {
		return id;
	}
}
