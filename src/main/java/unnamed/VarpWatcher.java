/*
 * A linked node with a target object, kept in the shared static watchers deque.
 */
package unnamed;

// A node refreshed whenever a varp changes (RequestHeaders.applyState).
public class VarpWatcher extends LinkedNode {
	static NodeDeque watchers = new NodeDeque();
	Object target;

	void refresh(int guard) {
	}
}
