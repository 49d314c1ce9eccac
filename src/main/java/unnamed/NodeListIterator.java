/*
 * Walks a circular sentinel list from the node after the sentinel until the cursor returns to the
 * sentinel. remove unlinks the node that next last returned, found as the cursor's predecessor.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

class NodeListIterator implements Iterator {
	public final NodeDeque sentinelList;

	public LinkedNode cursor;

	public NodeListIterator(NodeDeque list) {
		this.sentinelList = list;
		this.cursor = this.sentinelList.sentinel.nextNode();
	}

	public boolean hasNext() {
		return this.cursor != this.sentinelList.sentinel;
	}

	/**
	 * Needs a prior call to next; straight after construction the predecessor is the sentinel, so
	 * this throws.
	 */
	public void remove() {
		LinkedNode node = this.cursor.previousNode();
		if (node == this.sentinelList.sentinel) {
			throw new IllegalStateException();
		} else {
			node.unlink();
		}
	}

	public LinkedNode next() {
		if (this.cursor == this.sentinelList.sentinel) {
			throw new NoSuchElementException();
		}
		LinkedNode node = this.cursor;
		this.cursor = this.cursor.nextNode();
		return node;
	}

	/**
	 * Detaches the node from any list it is in, then links it between the sentinel's previous node
	 * and the sentinel, making it the last element.
	 */
	public static void insertAfter(LinkList list, Definition2 node) {
		if (list == null) {
			list.relinkNode(node);
		}
		if (node.next != null) {
			node.detach();
		}
		node.next = list.sentinel;
		node.previous = list.sentinel.previous;
		node.next.previous = node;
		node.previous.next = node;
	}
}
