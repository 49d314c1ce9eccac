/*
 * Keeps Definition2 nodes in a circular doubly linked list around a sentinel node, so an empty
 * list is the sentinel linked to itself and no insertion needs a null check. Insert methods first
 * unlink a node that is already in a list, which they detect by its non-null previous link. They
 * then splice the node either just before the sentinel (the tail) or just after it (the head). The
 * peek methods return the node after the sentinel, or null when the list is empty.
 */
package unnamed;

public final class LinkList {

	Definition2 sentinel = new Definition2();

	public void linkAfterHead(Definition2 node) {
		if (node.previous != null) {
			node.unlinkFromList();
		}

		// Tail insertion puts the node between the old last node and the sentinel; on an empty
		// list both neighbours are the sentinel.
		node.previous = this.sentinel.previous;
		node.next = this.sentinel;
		node.previous.next = node;
		node.next.previous = node;
	}

	public LinkList() {
		// The self-links make the empty list a one-node ring, which the peek methods detect by
		// next == sentinel.
		this.sentinel.next = this.sentinel;
		this.sentinel.previous = this.sentinel;
	}

	public Definition2 firstNode() {
		Definition2 node = this.sentinel.next;
		if (node == this.sentinel) {
			return null;
		} else {
			return node;
		}
	}

	public void linkBeforeSentinel(Definition2 node) {
		if (node.previous != null) {
			node.unlinkFromList();
		}

		node.previous = this.sentinel.previous;
		node.next = this.sentinel;
		node.previous.next = node;
		node.next.previous = node;
	}

	public static void linkStatic(LinkList list, Definition2 node) {
		if (list == null) {
			list.relinkNode(node);
		}

		if (node.previous != null) {
			node.unlinkFromList();
		}

		node.previous = list.sentinel.previous;
		node.next = list.sentinel;
		node.previous.next = node;
		node.next.previous = node;
	}

	public Definition2 peekFirst() {
		Definition2 node = this.sentinel.next;
		if (node == this.sentinel) {
			return null;
		} else {
			return node;
		}
	}

	public void pushNode(Definition2 node) {
		if (node.previous != null) {
			node.unlinkFromList();
		}

		// Head insertion links the node right after the sentinel, so it is the node the peek
		// methods return next.
		node.previous = this.sentinel;
		node.next = this.sentinel.next;
		node.previous.next = node;
		node.next.previous = node;
	}

	public static int hashIndex(EntityDefinition definition) {
		return -367222243 * definition.modelId;
	}

	public void pushNodeAlt(Definition2 node) {
		if (node.previous != null) {
			node.unlinkFromList();
		}

		node.previous = this.sentinel;
		node.next = this.sentinel.next;
		node.previous.next = node;
		node.next.previous = node;
	}

	public Definition2 peekFirstAlt() {
		Definition2 node = this.sentinel.next;
		if (node == this.sentinel) {
			return null;
		} else {
			return node;
		}
	}

	public Definition2 peekFirstBase() {
		Definition2 node = this.sentinel.next;
		if (node == this.sentinel) {
			return null;
		} else {
			return node;
		}
	}

	public void appendNode(Definition2 node) {
		if (node.previous != null) {
			node.unlinkFromList();
		}

		node.previous = this.sentinel;
		node.next = this.sentinel.next;
		node.previous.next = node;
		node.next.previous = node;
	}

	public void relinkNode(Definition2 node) {
		// Unlike the other inserts, this one tests next rather than previous and calls detach
		// before splicing at the head.
		if (node.next != null) {
			node.detach();
		}

		node.previous = this.sentinel;
		node.next = this.sentinel.next;
		node.previous.next = node;
		node.next.previous = node;
	}

	// ResourceLoader's name for appendNode.
	public void addNode(Definition2 node) {
		this.appendNode(node);
	}
}
