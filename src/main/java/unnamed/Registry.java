/*
 * Keeps the heap in the entries array, in slots 0 to size - 1, with the children of slot i at 2i +
 * 1 and 2i + 2. Every Entry records its current slot, and siftUp, siftDown and removeAt update
 * that slot on each move. This lets the nodes map reach any value's slot without a scan. add and
 * both forms of remove keep the array, the slots and the map in step.
 */
package unnamed;

import java.util.Comparator;
import java.util.HashMap;

// Priority queue (binary heap) whose head is the least element by the comparator, or by natural
// order without one; a value -> slot map makes remove(Object) fast.
public class Registry {
	// Number N of the cache folders ".jagex_cache_N" and ".file_store_N".
	static int cacheId;

	final Comparator comparator;
	final HashMap nodes;
	Entry[] entries;
	/**
	 * Stored encoded: read it only through size(), and write it with the multiplier that add and
	 * removeAt use. 0 stays 0 under any multiplier, so clear writes it directly.
	 */
	int count;
	int sortIndex;

	static final class Entry {
		final Object value;
		int slot;

		Entry(Object value, int slot) {
			this.value = value;
			this.slot = slot;
		}
	}

	public Registry(int capacity, Comparator comparator) {
		this.comparator = comparator;
		this.entries = new Entry[capacity];
		this.nodes = new HashMap();
	}

	public Registry(int capacity) {
		this(capacity, null);
	}

	int size() {
		return this.count * -651628161;
	}

	/**
	 * Without a comparator, every value must be Comparable, or the cast throws ClassCastException.
	 */
	int compare(Object a, Object b) {
		return this.comparator != null ? this.comparator.compare(a, b) : ((Comparable) a).compareTo(b);
	}

	public boolean isEmpty() {
		return this.size() == 0;
	}

	public Object peek() {
		return this.size() == 0 ? null : this.entries[0].value;
	}

	public boolean add(Object o) {
		int n = this.size();
		if (n == this.entries.length) {
			// Grows to twice the length plus one, so a capacity of 0 becomes 1 and 4 becomes 9.
			Entry[] grown = new Entry[n * 2 + 1];
			System.arraycopy(this.entries, 0, grown, 0, n);
			this.entries = grown;
		}
		Entry entry = new Entry(o, n);
		this.entries[n] = entry;
		// The map holds one entry per equal value. Adding a value equal to one already queued
		// repoints the map to the new entry, so remove(Object) then finds only that newer entry.
		this.nodes.put(o, entry);
		this.count = (n + 1) * -475738497;
		this.siftUp(n);
		return true;
	}

	public boolean offer(Object o) {
		return this.add(o);
	}

	public Object remove() {
		if (this.size() == 0) {
			return null;
		}
		Object head = this.entries[0].value;
		this.removeAt(0);
		return head;
	}

	public boolean remove(Object o) {
		Entry entry = (Entry) this.nodes.get(o);
		if (entry == null) {
			return false;
		}
		this.removeAt(entry.slot);
		return true;
	}

	public void clear() {
		for (int i = 0; i < this.size(); i++) {
			this.entries[i] = null;
		}
		this.nodes.clear();
		this.count = 0;
	}

	void removeAt(int slot) {
		int last = this.size() - 1;
		this.nodes.remove(this.entries[slot].value);
		this.count = last * -475738497;
		// Removing the entry in the last slot needs no reordering.
		if (slot == last) {
			this.entries[last] = null;
			return;
		}
		Entry moved = this.entries[last];
		this.entries[last] = null;
		this.entries[slot] = moved;
		moved.slot = slot;
		// The entry moved from the last slot came from another branch, so it may be larger than
		// its new children or smaller than its new parent; if siftDown leaves it in place, siftUp
		// is tried. Example: in the heap 1, 5, 2, 6, 7, 3, 4, removing 6 at slot 3 moves 4 there,
		// and 4 is below its parent 5, so it must rise.
		this.siftDown(slot);
		if (this.entries[slot] == moved) {
			this.siftUp(slot);
		}
	}

	void siftUp(int slot) {
		Entry entry = this.entries[slot];
		while (slot > 0) {
			// Moves the entry into a hole: parents that compare larger slide down into it, and a
			// tie stops the climb.
			int parent = (slot - 1) >>> 1;
			Entry above = this.entries[parent];
			if (this.compare(entry.value, above.value) >= 0) {
				break;
			}
			this.entries[slot] = above;
			above.slot = slot;
			slot = parent;
		}
		this.entries[slot] = entry;
		entry.slot = slot;
	}

	void siftDown(int slot) {
		int n = this.size();
		Entry entry = this.entries[slot];
		while (true) {
			int child = slot * 2 + 1;
			if (child >= n) {
				break;
			}
			// Picks the smaller child, taking the left one on a tie.
			if (child + 1 < n && this.compare(this.entries[child + 1].value, this.entries[child].value) < 0) {
				child++;
			}
			Entry below = this.entries[child];
			if (this.compare(below.value, entry.value) >= 0) {
				break;
			}
			this.entries[slot] = below;
			below.slot = slot;
			slot = child;
		}
		this.entries[slot] = entry;
		entry.slot = slot;
	}
}
