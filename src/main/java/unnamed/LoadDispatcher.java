/*
 * Bundles four script argument arrays with a State object; the state's one flag is written by
 * setActive and read back unchanged by isLocked, so locked means active.
 */
package unnamed;

// A widget's event handlers (script argument arrays) and its focus state.
public class LoadDispatcher {
	final State state = new State();
	Object[] target;
	Object[] alternateTarget;
	Object[] sendAction;
	Object[] useAction;

	static class State {
		boolean active;

		boolean isLocked(int guard) {
			return active;
		}

		void setActive(boolean active, int guard) {
			this.active = active;
		}
	}

	// Re-dispatch of a pending music file load; its target is not in this code.
	static void dispatch(int archiveId, int fileId, byte guard) {
	}
}
