/*
 * unlinkFromList splices the node out of its ring by joining its neighbours and clearing both
 * links, so a second call does nothing. The hash-table links are handled separately through
 * LinkedNode.unlink.
 */
package unnamed;

// A node that sits in a hash table (LinkedNode links) and in a queue ring (this second pair) at once.
public class Definition2 extends LinkedNode {
	public Definition2 previous;
	public Definition2 next;

	public Definition2() {
	}

	// Splices the node out of its queue ring; no-op when not in one.
	public void unlinkFromList() {
		// A null previous means the node is in no ring; a linked node has both previous and next
		// set.
		if (this.previous == null) {
			return;
		}
		this.previous.next = this.next;
		this.next.previous = this.previous;
		this.next = null;
		this.previous = null;
	}

	// Takes the node out of its hash table.
	public void unlinkNode() {
		this.unlink();
	}

	public void detachNode() {
		this.unlink();
	}

	// Decode and lifecycle hooks of a cached definition; subclasses that have them override.
	void decode(Buffer buffer, int guard) {
	}

	void decodeAll(Buffer buffer) {
	}

	void decodeAllAlt(Buffer buffer) {
	}

	void onLoad() {
	}

	void onUnload() {
	}

	void onReset() {
	}
}
