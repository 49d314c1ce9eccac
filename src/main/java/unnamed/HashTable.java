/*
 * A chained hash table of LinkedNodes keyed by long. Each bucket has a sentinel head that closes a
 * circular list, so an empty bucket points at itself and insert or unlink needs no null checks.
 * The bucket index masks the key with bucketCount - 1, which covers every bucket only when the
 * size is a power of two. Several get and put aliases share one implementation, and iterBucket and
 * iterNode hold the state of a single walk.
 */
package unnamed;

// Hash table of nodes keyed by long; each bucket head is the sentinel of a circular list.
public class HashTable {
	LinkedNode[] buckets;
	int bucketCount;
	int iterBucket;
	LinkedNode iterNode;

	public HashTable(int size) {
		this.bucketCount = size;
		this.buckets = new LinkedNode[size];
		for (int i = 0; i < size; i++) {
			LinkedNode head = new LinkedNode();
			head.next = head;
			head.previous = head;
			this.buckets[i] = head;
		}
	}

	public LinkedNode get(long key) {
		// Example: with 64 buckets, key 130 goes to bucket 130 & 63 = 2; the mask also keeps
		// negative keys in range.
		LinkedNode head = this.buckets[(int) (key & (long) (this.bucketCount - 1))];
		for (LinkedNode node = head.next; node != head; node = node.next) {
			if (node.hash == key) {
				return node;
			}
		}
		return null;
	}

	public LinkedNode peek(long key) {
		return this.get(key);
	}

	public LinkedNode lookup(long key) {
		return this.get(key);
	}

	public LinkedNode getNode(long key) {
		return this.get(key);
	}

	public LinkedNode lookupNode(long key) {
		return this.get(key);
	}

	public void put(LinkedNode node, long key) {
		// A node already in a list is unlinked first, so putting it again moves it instead of
		// leaving it in two lists.
		if (node.previous != null) {
			node.unlink();
		}
		LinkedNode head = this.buckets[(int) (key & (long) (this.bucketCount - 1))];
		// Links the node in just before the sentinel, at the tail of its bucket.
		node.previous = head.previous;
		node.next = head;
		node.previous.next = node;
		node.next.previous = node;
		// A duplicate key does not replace anything: the second node is appended, and get keeps
		// returning the earlier one.
		node.hash = key;
	}

	public void putReplace(LinkedNode node, long key) {
		this.put(node, key);
	}

	public void putNew(LinkedNode node, long key) {
		this.put(node, key);
	}

	public void putLater(LinkedNode node, long key) {
		this.put(node, key);
	}

	public void putRaw(LinkedNode node, long key) {
		this.put(node, key);
	}

	public void putAlt(LinkedNode node, long key) {
		this.put(node, key);
	}

	// First stored node in bucket order, or null.
	public LinkedNode peekFirst() {
		for (int i = 0; i < this.bucketCount; i++) {
			LinkedNode head = this.buckets[i];
			if (head.next != head) {
				return head.next;
			}
		}
		return null;
	}

	// Removes and returns the first stored node, or null.
	public LinkedNode take() {
		LinkedNode node = this.peekFirst();
		if (node != null) {
			node.unlink();
		}
		return node;
	}

	public void clear() {
		for (int i = 0; i < this.bucketCount; i++) {
			LinkedNode head = this.buckets[i];
			// Unlinks from the front until the sentinel points back at itself.
			while (head.next != head) {
				head.next.unlink();
			}
		}
		// Abandons any walk in progress.
		this.iterNode = null;
	}

	// Continues a walk begun by ArraySorter2.first.
	public static LinkedNode next(HashTable table) {
		// Inside a bucket, iterNode is the next node of bucket iterBucket - 1 until it wraps round
		// to that bucket's sentinel.
		if (table.iterBucket > 0 && table.buckets[table.iterBucket - 1] != table.iterNode) {
			LinkedNode node = table.iterNode;
			table.iterNode = node.next;
			return node;
		}
		// Otherwise moves to the next non-empty bucket, returns its first node and remembers the
		// node after it.
		while (table.iterBucket < table.bucketCount) {
			LinkedNode head = table.buckets[table.iterBucket++];
			LinkedNode node = head.next;
			if (node != head) {
				table.iterNode = node.next;
				return node;
			}
		}
		// Returns null once every bucket has been visited.
		return null;
	}
}
