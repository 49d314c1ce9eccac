/*
 * Keeps LinkedNode objects in a circular doubly linked list around a sentinel and exposes it
 * through the Deque interface. Nodes are added at the tail (just before the sentinel) or at the
 * head, after being unlinked from any list they were in. Walking is driven by one cursor field on
 * the deque. A start method returns the first node and leaves the cursor on its successor. Each
 * next-style call then returns the cursor node and advances it, until the cursor reaches the
 * sentinel, when null is returned and the cursor is cleared. Because the cursor is shared, two
 * walks over one deque at once disturb each other.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.Deque;

public class NodeDeque implements Deque {

	/**
	 * Position of the node the next next-style call returns; null before any walk starts and after
	 * a walk ends.
	 */
	LinkedNode cursor;
	LinkedNode sentinel = new LinkedNode();

	public void linkLast(LinkedNode node) {
		if (node.previous != null) {
			LinkedNode.unlink(node);
		}

		node.previous = sentinel.previous;
		node.next = sentinel;
		node.previous.next = node;
		node.next.previous = node;
	}

	/**
	 * Returns the cursor node and moves the cursor on, so the cursor must first be set by a start
	 * method. For example, with nodes A and B, first() returns A with the cursor on B. This then
	 * returns B with the cursor on the sentinel, and after that returns null.
	 */
	public static LinkedNode pollFirstNode(NodeDeque deque) {
		LinkedNode node = deque.cursor;
		if (node == deque.sentinel) {
			deque.cursor = null;
			return null;
		} else {
			deque.cursor = node.next;
			return node;
		}
	}

	@Override
	public void clear() {
		// Each node is taken with next and dropped with the iterator's remove, so clearing goes
		// through NodeListIterator.
		Iterator iterator = this.iterator();

		while (iterator.hasNext()) {
			iterator.next();
			iterator.remove();
		}

	}

	public LinkedNode pollLastNode() {
		// Starts a walk by returning the node after the sentinel; on an empty deque it returns
		// null and clears the cursor.
		LinkedNode node = this.sentinel.next;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public LinkedNode pollFirstNodeAlt() {
		LinkedNode node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public void addExpiringNode(LinkedNode exp) {
		this.linkLast(exp);
	}

	public LinkedNode pollHeadNode() {
		LinkedNode node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	@Override
	public void addLast(Object value) {
		// The cast means only LinkedNode values can be added; any other value raises
		// ClassCastException.
		this.addExpiringNode((LinkedNode) value);
	}

	public void linkFirst(LinkedNode node) {
		if (node.previous != null) {
			LinkedNode.unlink(node);
		}

		// Head insertion, in contrast to the tail insertion in linkLast.
		node.previous = sentinel;
		node.next = sentinel.next;
		node.previous.next = node;
		node.next.previous = node;
	}

	public void linkTailNode(LinkedNode node) {
		if (node.previous != null) {
			LinkedNode.unlink(node);
		}

		node.previous = sentinel.previous;
		node.next = sentinel;
		node.previous.next = node;
		node.next.previous = node;
	}

	public static LinkedNode peekLastNode(NodeDeque deque) {
		LinkedNode node = deque.sentinel.next;
		if (node == deque.sentinel) {
			deque.cursor = null;
			return null;
		} else {
			deque.cursor = node.next;
			return node;
		}
	}

	public LinkedNode pollLastNodeAlt() {
		LinkedNode node = this.sentinel.next;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public LinkedNode pollTailNode() {
		LinkedNode node = this.sentinel.next;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public LinkedNode pollCursorNode() {
		LinkedNode node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public NodeDeque() {
		this.sentinel.next = this.sentinel;
		this.sentinel.previous = this.sentinel;
	}

	@Override
	public Iterator iterator() {
		return new NodeListIterator(this);
	}

	public LinkedNode pollCursorAlt() {
		LinkedNode node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	// Walk start: the first node, leaving the cursor on its successor.
	public LinkedNode first() {
		return this.pollLastNode();
	}

	public LinkedNode getFirst() {
		return this.pollLastNode();
	}

	public LinkedNode beginIteration() {
		return this.pollLastNode();
	}

	public LinkedNode next() {
		return this.pollCursorNode();
	}

	public static LinkedNode next(NodeDeque deque) {
		return pollFirstNode(deque);
	}

	public static LinkedNode nextOf(NodeDeque deque) {
		return pollFirstNode(deque);
	}

	public static LinkedNode getNext(NodeDeque deque) {
		return pollFirstNode(deque);
	}

	public void push(LinkedNode node) {
		this.linkLast(node);
	}

	public void append(LinkedNode node) {
		this.linkLast(node);
	}

	public void add(LinkedNode node) {
		this.linkLast(node);
	}

	public void insertBefore(LinkedNode node) {
		this.linkLast(node);
	}

	// Links node just before the given node of a list.
	public static void insertBefore(LinkedNode node, LinkedNode before) {
		// Splices node between before.previous and before; passing a list's sentinel as before
		// makes this a tail insertion.
		if (node.previous != null) {
			node.unlink();
		}
		node.previous = before.previous;
		node.next = before;
		node.previous.next = node;
		node.next.previous = node;
	}

	public void clearNodes() {
		this.clear();
	}

	public void removeAllNodes() {
		this.clear();
	}

	// The sentinel: a walk runs from its next (or previous) node until it comes back to it.
	public LinkedNode head() {
		return this.sentinel;
	}

	public LinkedNode tail() {
		return this.sentinel;
	}

	// The first node without removing it, or null when empty.
	public LinkedNode peek() {
		LinkedNode node = this.sentinel.next;
		return node == this.sentinel ? null : node;
	}

	// Removes and returns the first node, or null when empty.
	public LinkedNode poll() {
		// Unlike peek, the returned node is unlinked; the cursor is left unchanged.
		LinkedNode node = this.sentinel.next;
		if (node == this.sentinel) {
			return null;
		}
		node.unlink();
		return node;
	}

}
