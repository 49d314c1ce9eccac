/*
 * Keeps Definition2 nodes in a circular doubly linked list around a public sentinel and offers
 * both queue operations and a cursor walk. pushTail adds at the tail and pollHead removes from the
 * head, which is how Keyed.requeueNode keeps cache entries in insertion order and evicts the
 * oldest. A walk starts with nextFrom (or takeFirst), which returns the start node and leaves the
 * cursor on its successor. takeCursor then returns nodes one by one until the sentinel comes back,
 * when it returns null and clears the cursor.
 */
package unnamed;

import java.util.Iterator;

public class NodeRing implements Iterable {

	public Definition2 sentinel = new Definition2();
	/**
	 * Next node a cursor walk returns; null before a walk starts and after it ends.
	 */
	Definition2 cursor;

	public Definition2 takeFirst() {
		return this.nextFrom(null);
	}

	public static Definition2 nextAfter(NodeRing ring, Definition2 start) {
		if (ring == null) {
			return ring.nextFrom(start);
		} else {
			Definition2 node;
			if (start == null) {
				node = ring.sentinel.next;
			} else {
				node = start;
			}

			if (node == ring.sentinel) {
				ring.cursor = null;
				return null;
			} else {
				ring.cursor = node.next;
				return node;
			}
		}
	}

	public static Definition2 takeCursor(NodeRing ring) {
		if (ring == null) {
			ring.takeFirstBase();
		}

		Definition2 node = ring.cursor;
		if (node == ring.sentinel) {
			ring.cursor = null;
			return null;
		} else {
			ring.cursor = node.next;
			return node;
		}
	}

	public static void linkBeforeNode(Definition2 node, Definition2 anchor) {
		if (node.previous != null) {
			node.unlinkFromList();
		}

		// The node is placed immediately after anchor, between it and anchor.next; passing the
		// sentinel as anchor makes it the new head.
		node.previous = anchor;
		node.next = anchor.next;
		node.previous.next = node;
		node.next.previous = node;
	}

	public void pushTail(Definition2 node) {
		if (node.previous != null) {
			node.unlinkFromList();
		}

		node.previous = this.sentinel.previous;
		node.next = this.sentinel;
		node.previous.next = node;
		node.next.previous = node;
	}

	public Definition2 pollHead() {
		Definition2 node = this.sentinel.next;
		// Returns null on an empty ring; otherwise it unlinks and returns the oldest node added by
		// pushTail.
		if (node == this.sentinel) {
			return null;
		} else {
			node.unlinkFromList();
			return node;
		}
	}

	Definition2 nextFrom(Definition2 start) {
		Definition2 node;
		// A null start means begin at the head. For example, with A and B in the ring,
		// nextFrom(null) returns A and sets the cursor to B. nextFrom(B) returns B with the cursor
		// on the sentinel, so the next takeCursor returns null.
		if (start == null) {
			node = this.sentinel.next;
		} else {
			node = start;
		}

		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	Definition2 nextFromAlt(Definition2 start) {
		Definition2 node;
		if (start == null) {
			node = this.sentinel.next;
		} else {
			node = start;
		}

		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public Definition2 takeCursorAlt() {
		Definition2 node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public static void linkAfterNode(Definition2 node, Definition2 anchor) {
		if (node.previous != null) {
			node.unlinkFromList();
		}

		node.previous = anchor;
		node.next = anchor.next;
		node.previous.next = node;
		node.next.previous = node;
	}

	public void clearRing() {
		// Unlinks the head until the sentinel points back at itself, leaving an empty ring.
		while (this.sentinel.next != this.sentinel) {
			this.sentinel.next.unlinkFromList();
		}

	}

	public static Definition2 takeFirstAlt(NodeRing ring) {
		if (ring == null) {
			ring.pollHeadAlt();
		}

		return ring.nextFrom(null);
	}

	public static Definition2 nextAfterAlt(NodeRing ring, Definition2 start) {
		if (ring == null) {
			return ring.nextFromBase(start);
		} else {
			Definition2 node;
			if (start == null) {
				node = ring.sentinel.next;
			} else {
				node = start;
			}

			if (node == ring.sentinel) {
				ring.cursor = null;
				return null;
			} else {
				ring.cursor = node.next;
				return node;
			}
		}
	}

	public static Definition2 pollHeadStatic(NodeRing ring) {
		Definition2 node = ring.sentinel.next;
		if (node == ring.sentinel) {
			return null;
		} else {
			node.unlinkFromList();
			return node;
		}
	}

	public Definition2 pollHeadAlt() {
		Definition2 node = this.sentinel.next;
		if (node == this.sentinel) {
			return null;
		} else {
			node.unlinkFromList();
			return node;
		}
	}

	public void clearRingAlt() {
		while (this.sentinel.next != this.sentinel) {
			this.sentinel.next.unlinkFromList();
		}

	}

	public void pushHead(Definition2 node) {
		if (node.previous != null) {
			node.unlinkFromList();
		}

		// Like pushTail, this links the node just before the sentinel, at the tail.
		node.previous = this.sentinel.previous;
		node.next = this.sentinel;
		node.previous.next = node;
		node.next.previous = node;
	}

	Definition2 nextFromBase(Definition2 start) {
		Definition2 node;
		if (start == null) {
			node = this.sentinel.next;
		} else {
			node = start;
		}

		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public NodeRing() {
		// The self-linked sentinel is the empty state that every method tests with node ==
		// sentinel.
		this.sentinel.next = this.sentinel;
		this.sentinel.previous = this.sentinel;
	}

	public void clearRingBase() {
		while (this.sentinel.next != this.sentinel) {
			this.sentinel.next.unlinkFromList();
		}

	}

	public Definition2 takeFirstBase() {
		return this.nextFrom(null);
	}

	public static Definition2 takeFirstStatic(NodeRing ring) {
		Definition2 node = ring.sentinel.next;
		if (node == ring.sentinel) {
			return null;
		} else {
			node.unlinkFromList();
			return node;
		}
	}

	@Override
	public Iterator iterator() {
		return new NodeRingIterator(this);
	}

	public Iterator ringIterator() {
		return new NodeRingIterator(this);
	}

}
