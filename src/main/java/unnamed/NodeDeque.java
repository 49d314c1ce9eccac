package unnamed;

import java.util.Iterator;

import net.runelite.api.Deque;

/**
 * Circular doubly linked list built around a sentinel node. An empty deque is the sentinel linked
 * to itself, so a node in the list never has a null link.
 */
public class NodeDeque implements Deque {

	NodeList cursor;
	NodeList sentinel = new NodeList();

	/**
	 * Appends the node just before the sentinel, which is the tail. A node that is still in some
	 * list is unlinked first, so one node never sits in two lists.
	 */
	public void linkLast(NodeList node) {
		if (node.previous != null) {
			NodeList.unlink(node);
		}

		node.previous = sentinel.previous;
		node.next = sentinel;
		// These two writes must come after the node's own links are set, because they reach the
		// neighbours through node.previous and node.next.
		node.previous.next = node;
		node.next.previous = node;
	}

	/**
	 * Continues a walk: returns the node under the cursor and moves the cursor to its successor.
	 * When the cursor reaches the sentinel it returns null and clears the cursor. The cursor must
	 * already be set, or node.next throws.
	 */
	public static NodeList pollFirstNode(NodeDeque deque) {
		NodeList node = deque.cursor;
		if (node == deque.sentinel) {
			deque.cursor = null;
			return null;
		} else {
			deque.cursor = node.next;
			return node;
		}
	}

	/**
	 * Empties the deque one node at a time through the iterator instead of relinking the sentinel
	 * to itself.
	 */
	@Override
	public void clear() {
		Iterator iterator = this.iterator();

		while (iterator.hasNext()) {
			iterator.remove();
		}

	}

	/**
	 * Starts a walk at the node after the sentinel and leaves the cursor on the node after that.
	 * Returns null and clears the cursor on an empty deque.
	 */
	public NodeList pollLastNode() {
		NodeList node = this.sentinel.next;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public NodeList pollFirstNodeAlt() {
		NodeList node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public void addExpiringNode(ExpiringNode exp) {
		this.linkLast(exp);
	}

	public NodeList pollHeadNode() {
		NodeList node = this.cursor;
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
		// Any value that is not an ExpiringNode fails here with a ClassCastException.
		this.addExpiringNode((ExpiringNode) value);
	}

	public void linkFirst(NodeList node) {
		if (node.previous != null) {
			NodeList.unlink(node);
		}

		node.previous = sentinel.previous;
		node.next = sentinel;
		node.previous.next = node;
		node.next.previous = node;
	}

	public void linkTailNode(NodeList node) {
		if (node.previous != null) {
			NodeList.unlink(node);
		}

		node.previous = sentinel.previous;
		node.next = sentinel;
		node.previous.next = node;
		node.next.previous = node;
	}

	public static NodeList peekLastNode(NodeDeque deque) {
		NodeList node = deque.sentinel.next;
		if (node == deque.sentinel) {
			deque.cursor = null;
			return null;
		} else {
			deque.cursor = node.next;
			return node;
		}
	}

	public NodeList pollLastNodeAlt() {
		NodeList node = this.sentinel.next;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public NodeList pollTailNode() {
		NodeList node = this.sentinel.next;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public NodeList pollCursorNode() {
		NodeList node = this.cursor;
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

	public NodeList pollCursorAlt() {
		NodeList node = this.cursor;
		if (node == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

}
