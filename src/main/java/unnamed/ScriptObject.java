/*
 * A circular doubly linked list built around one sentinel node that is never removed. An empty
 * list is the sentinel pointing to itself, and every walk runs from sentinel.next until it comes
 * back to the sentinel.
 */
package unnamed;

// Sentinel ring of nodes; current is the walk position.
public class ScriptObject {
	LinkedNode sentinel = new LinkedNode();
	LinkedNode current;

	public ScriptObject() {
		this.sentinel.next = this.sentinel;
		this.sentinel.previous = this.sentinel;
	}

	boolean isEmpty() {
		return this.sentinel.next == this.sentinel;
	}

	int size() {
		int count = 0;
		for (LinkedNode node = this.sentinel.next; node != this.sentinel; node = node.next) {
			count++;
		}
		return count;
	}

	Object[] toArray() {
		Object[] nodes = new Object[this.size()];
		int i = 0;
		for (LinkedNode node = this.sentinel.next; node != this.sentinel; node = node.next) {
			nodes[i++] = node;
		}
		return nodes;
	}

	// Unlinks every node.
	void clear() {
		// Each unlink removes the first node, so the loop ends once sentinel.next points back at
		// the sentinel; current is then set to null so it never refers to a removed node.
		while (this.sentinel.next != this.sentinel) {
			this.sentinel.next.unlink();
		}
		this.current = null;
	}

	void finish() {
		this.clear();
	}

	void validate() {
	}

	void fail() {
		throw new IllegalStateException();
	}
}
