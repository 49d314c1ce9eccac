/*
 * Iterates a circular list of Definition2 nodes that has a sentinel at its head, and stops on
 * coming back to the sentinel. remove unlinks the node that next returned last, and allows one
 * removal for each next call.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

// Walks a NodeRing from the node after the sentinel until it comes back to the sentinel.
public class NodeRingIterator implements Iterator {
	final NodeRing ring;
	Definition2 cursor;
	Definition2 last;

	public NodeRingIterator(NodeRing ring) {
		this.ring = ring;
		this.cursor = ring.sentinel.next;
	}

	@Override
	public boolean hasNext() {
		return this.cursor != this.ring.sentinel;
	}

	@Override
	public Object next() {
		if (this.cursor == this.ring.sentinel) {
			throw new NoSuchElementException();
		}
		this.last = this.cursor;
		// The cursor moves on before the caller can remove last, so unlinking that node does not
		// break the walk.
		this.cursor = this.cursor.next;
		return this.last;
	}

	@Override
	public void remove() {
		if (this.last == null) {
			throw new IllegalStateException();
		}
		this.last.unlinkFromList();
		// Clearing last makes a second remove without a new next throw IllegalStateException.
		this.last = null;
	}
}
