/*
 * One shared instance is reached through getInstance. reset only sets the flag and leaves pending
 * as it is until flush clears both.
 */
package unnamed;

// Per-session state cleared when the client resets to the login screen: reset marks it stale,
// flush then drops what was queued for the old session.
public class SessionReset {
	static final SessionReset instance = new SessionReset();

	final java.util.ArrayList<Object> pending = new java.util.ArrayList<>();
	boolean stale;

	static SessionReset getInstance(int guard) {
		return instance;
	}

	void reset(byte guard) {
		this.stale = true;
	}

	void flush(byte guard) {
		this.pending.clear();
		this.stale = false;
	}
}
