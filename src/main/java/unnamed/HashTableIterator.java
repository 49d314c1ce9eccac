/*
 * Yields every node of a HashTable bucket by bucket, skipping each bucket's sentinel head. index
 * is the next bucket to open. last is the node next() returns next inside bucket index-1, and it
 * equals that bucket's head once the bucket is used up. hasNext() reads these fields without
 * moving them.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Visits every bucket in order. Each bucket head is a sentinel of a circular list, so a bucket is
 * empty when its head links to itself.
 */
class HashTableIterator implements Iterator {
	public final HashTable list;

	public int index;

	public LinkedNode last;

	public HashTableIterator(HashTable list) {
		this.list = list;
		this.index = 0;
		this.last = null;
	}

	public boolean hasNext() {
		// Still inside the previous bucket until last wraps back to that bucket's head.
		if (0 < this.index && list.buckets[this.index - 1] != this.last) {
			return true;
		}
		for (int i = this.index; i < list.bucketCount; i++) {
			LinkedNode node = list.buckets[i];
			if (node != node.getNext()) {
				return true;
			}
		}
		return false;
	}

	public LinkedNode next() {
		if (0 < this.index && list.buckets[this.index - 1] != this.last) {
			LinkedNode current = this.last;
			this.last = current.getNext();
			return current;
		}
		while (this.index < list.bucketCount) {
			LinkedNode node2 = list.buckets[this.index++];
			LinkedNode next = node2.getNext();
			if (node2 != next) {
				// Points past the returned node; in a one-node bucket this sets last straight back
				// to the head.
				this.last = next.getNext();
				return next;
			}
		}
		throw new NoSuchElementException();
	}
}
