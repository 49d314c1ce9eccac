/*
 * Walks the linked nodes of a ScriptObject as a java.util.Iterator, from the node after its
 * sentinel towards the sentinel. nextNode holds the node the next call returns, and lastNode holds
 * the node that call returned, which is what remove unlinks. Binding a list, through the
 * constructor or the attach and rebind methods, resets both fields, so a walk restarts from the
 * list's first node. With no list bound, nextNode is null and hasNext is false.
 */
package unnamed;

import java.util.Iterator;

public class NodeIterator implements Iterator {

	/**
	 * Node the next call returns; null when no list is bound or the walk has passed the last node.
	 */
	LinkedNode nextNode;
	/**
	 * Node most recently returned by next, kept only until remove unlinks it.
	 */
	LinkedNode lastNode = null;
	ScriptObject list;

	void setList(ScriptObject list) {
		this.list = list;
		this.resetCursor();
	}

	void resetCursor() {
		this.nextNode = this.list != null ? this.list.sentinel.next : null;
		this.lastNode = null;
	}

	public static void rebindList(NodeIterator iterator, ScriptObject list) {
		if (iterator == null) {
			iterator.attachListAlt(list);
		} else {
			iterator.list = list;
			iterator.resetCursor();
		}
	}

	public static boolean hasMore(NodeIterator iterator) {
		if (iterator == null) {
			iterator.hasNext();
		}

		return iterator.nextNode == iterator.list.sentinel ? false : iterator.nextNode != null;
	}

	public static void removeLastNode(NodeIterator iterator) {
		if (iterator == null) {
			iterator.next();
		}

		// Removal needs a preceding next. A second removal, or one after next returned null,
		// throws because lastNode is then null.
		if (iterator.lastNode == null) {
			throw new IllegalStateException();
		} else {
			iterator.lastNode.unlink();
			iterator.lastNode = null;
		}
	}

	@Override
	public void remove() {
		if (this.lastNode == null) {
			throw new IllegalStateException();
		} else {
			this.lastNode.unlink();
			this.lastNode = null;
		}
	}

	@Override
	public boolean hasNext() {
		// The sentinel marks the end of the ring, so reaching it ends the walk even though
		// nextNode is not null.
		return this.nextNode != null && this.nextNode != this.list.sentinel;
	}

	public static void removeCurrent(NodeIterator iterator) {
		if (iterator.lastNode == null) {
			throw new IllegalStateException();
		} else {
			iterator.lastNode.unlink();
			iterator.lastNode = null;
		}
	}

	NodeIterator(ScriptObject list) {
		this.setList(list);
	}

	public Object advanceNode() {
		LinkedNode node = this.nextNode;
		if (node == this.list.sentinel) {
			node = null;
			this.nextNode = null;
		} else {
			this.nextNode = node.next;
		}

		this.lastNode = node;
		return node;
	}

	public Object advanceNodeAlt() {
		LinkedNode node = this.nextNode;
		if (node == this.list.sentinel) {
			node = null;
			this.nextNode = null;
		} else {
			this.nextNode = node.next;
		}

		this.lastNode = node;
		return node;
	}

	void rewindCursor() {
		this.nextNode = this.list != null ? this.list.sentinel.next : null;
		this.lastNode = null;
	}

	public static void clearCache(TextBuffer buffer) {
		// Empties the cells collection of the given TextBuffer; it does not touch any iterator
		// state.
		buffer.cells.clear();
	}

	public boolean hasNextNode() {
		return this.nextNode == this.list.sentinel ? false : this.nextNode != null;
	}

	void attachList(ScriptObject list) {
		this.list = list;
		this.resetCursor();
	}

	public Object nextNodeAlt() {
		LinkedNode node = this.nextNode;
		if (node == this.list.sentinel) {
			node = null;
			this.nextNode = null;
		} else {
			this.nextNode = node.next;
		}

		this.lastNode = node;
		return node;
	}

	@Override
	public Object next() {
		// At the sentinel, null is returned and nextNode is cleared, so later hasNext calls return
		// false. lastNode also becomes null, so a remove after that throws. With no list bound,
		// reading list.sentinel raises NullPointerException.
		LinkedNode node = this.nextNode;
		if (node == this.list.sentinel) {
			node = null;
			this.nextNode = null;
		} else {
			this.nextNode = node.next;
		}

		this.lastNode = node;
		return node;
	}

	public static void removeCurrentAlt(NodeIterator iterator) {
		if (iterator.lastNode == null) {
			throw new IllegalStateException();
		} else {
			iterator.lastNode.unlink();
			iterator.lastNode = null;
		}
	}

	public static void resetRebind(NodeIterator iterator) {
		if (iterator == null) {
			iterator.resetCursorBase();
		}

		iterator.nextNode = iterator.list != null ? iterator.list.sentinel.next : null;
		iterator.lastNode = null;
	}

	void resetCursorAlt() {
		this.nextNode = this.list != null ? this.list.sentinel.next : null;
		this.lastNode = null;
	}

	void attachListAlt(ScriptObject list) {
		this.list = list;
		this.resetCursor();
	}

	public static void rebindListAlt(NodeIterator iterator, ScriptObject list) {
		if (iterator == null) {
			iterator.resetCursorAlt();
		} else {
			iterator.list = list;
			iterator.resetCursor();
		}
	}

	void resetCursorBase() {
		this.nextNode = this.list != null ? this.list.sentinel.next : null;
		this.lastNode = null;
	}

}
