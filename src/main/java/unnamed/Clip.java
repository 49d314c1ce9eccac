/*
 * getModel returns null unless a subclass overrides it. The static preferences, counter and
 * command are shared for the whole session. Counter's two getters return the same raw value, and
 * Command hands out a fresh copy of its bytes on every call, so callers can't change the stored
 * ones.
 */
package unnamed;

// Root of the scene renderables (getModel gives the model drawn for one), plus statics of the
// client session: the shared preferences, the session counter and the fixed command sent on the
// connection.
public abstract class Clip extends LinkedNode implements Renderable, net.runelite.api.Renderable {
	static ClientPreferences preferences = new ClientPreferences();
	static final Counter sessionCounter = new Counter();
	static final Command defaultClip = new Command(new byte[0]);

	Model getModel() {
		return null;
	}

	// A count compared with the client's limit (Flag.logout, Priority.isAboveThreshold).
	static final class Counter {
		int value;

		int current(int guard) {
			return this.value;
		}

		int getValue(int guard) {
			return this.value;
		}
	}

	// Fixed bytes written on the game connection.
	static final class Command {
		final byte[] bytes;

		Command(byte[] bytes) {
			this.bytes = bytes;
		}

		byte[] encode(byte guard) {
			return this.bytes.clone();
		}
	}
}
