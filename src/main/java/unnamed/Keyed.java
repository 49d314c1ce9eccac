/*
 * Declares an interface for values that report an integer key. It also holds static helpers: one
 * reads a holder's int table, one scales a loader value, and one files a node in a resource cache.
 */
package unnamed;

public interface Keyed {

	default public int hashKey() {
		return this.hashOf(1746725635);
	}

	int key();

	static int[][] valuesOf(ArrayHolder holder) {
		return holder.values;
	}

	/**
	 * When remaining is zero, the head of the entry queue is evicted first. If that head is the
	 * reserved node, it is still removed, and the next head is removed too. The new node then goes
	 * into the table under key and onto the queue tail.
	 */
	static void requeueNode(ResourceCache cache, Definition2 node, long key) {
		if (cache.remaining == 0) {
			// cache is full: evict the oldest entry, skipping the reserved node
			Definition2 evicted = cache.entryQueue.pollHead();
			evicted.unlink();
			evicted.unlinkFromList();
			if (evicted == cache.reservedNode) {
				evicted = cache.entryQueue.pollHead();
				evicted.unlink();
				evicted.unlinkFromList();
			}
		} else {
			--cache.remaining;
		}

		cache.entryTable.put(node, key);
		cache.entryQueue.pushTail(node);
	}

	static int scaledValue(Loader loader) {
		return loader.value * -1009803941;
	}

	int hashOf(int seed);

	int keyAlt();

}
