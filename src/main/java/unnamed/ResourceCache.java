/*
 * Size-bounded cache keyed by long hashes, where each entry sits both in entryTable for lookup and
 * in entryQueue for order of use. Inserts charge an entry's size against remaining and evict from
 * the queue head until the budget is non-negative. get re-pushes a hit at the tail and resets its
 * accessCount. The ageing passes count passes since last use, swap entries past a threshold for
 * EntrySnapshot nodes in place, and drop soft entries whose value is gone, refunding their size.
 */
package unnamed;

public final class ResourceCache {
	int capacity;
	/**
	 * Budget left: inserts subtract an entry's size and every release adds it back, so capacity
	 * minus remaining is the size in use.
	 */
	int remaining;
	/**
	 * Order of use; inserts evict from its head first.
	 */
	NodeRing entryQueue;
	HashTable entryTable;
	/**
	 * Receives each evicted value during an insert; null means no notification.
	 */
	EvictionListener evictionListener;
	// A node Keyed.requeueNode never evicts.
	Definition2 reservedNode;

	/**
	 * Empties queue and table and restores the full budget without notifying evictionListener.
	 */
	public static void reset(ResourceCache cache) {
		cache.entryQueue.clearRing();
		cache.entryTable.clear();
		cache.remaining = cache.capacity;
	}

	public ResourceCache(int capacity) {
		this(capacity, capacity);
	}

	public void clear() {
		entryQueue.clearRing();
		entryTable.clear();
		remaining = capacity;
	}

	/**
	 * Each pass bumps accessCount on non-soft entries, which get and inserts reset to 0; with
	 * threshold 2, an untouched entry reaches 3 on the third pass and is swapped.
	 */
	public void trimExpired(int threshold) {
		for (
				CacheNode node = (CacheNode) entryQueue.takeFirst();
				node != null;
				node = (CacheNode) NodeRing.takeCursor(entryQueue)
		) {
			if (node.isSoft()) {
				if (node.getValue() == null) {
					node.unlink();
					node.releaseHook();
					remaining += node.size;
				}
			} else if ((node.accessCount += 1L) > threshold) {
				// entries idle past the threshold are replaced by snapshots in the same position
				EntrySnapshot snapshot = new EntrySnapshot(node.getValue(), node.size);
				// Putting the snapshot under the same hash makes table lookups find it instead of
				// the old node.
				entryTable.put(snapshot, node.hash);
				NodeRing.linkBeforeNode(snapshot, node);
				node.unlink();
				node.releaseHook();
			}
		}
	}

	void removeEntry(long hash) {
		// releaseEntry ignores null, so removing an absent hash does nothing.
		releaseEntry((CacheNode) entryTable.get(hash));
	}

	public Object get(long hash) {
		CacheNode node = (CacheNode) entryTable.get(hash);
		if (node == null) {
			return null;
		}

		Object value = node.getValue();
		// A null value is treated as a dead entry: it is detached, its size refunded, and the
		// caller sees a miss.
		if (value == null) {
			node.unlink();
			node.releaseHook();
			remaining += node.size;
			return null;
		}

		// A soft hit is replaced by a new WeightedCacheNode under the same hash at the tail, so it
		// counts as recently used again.
		if (node.isSoft()) {
			CacheNode weighted = new WeightedCacheNode(value, node.size);
			entryTable.put(weighted, node.hash);
			entryQueue.pushTail(weighted);
			weighted.accessCount = 0L;
			node.unlink();
			node.releaseHook();
		} else {
			// Moving a hit to the tail and zeroing accessCount keeps it furthest from eviction and
			// restarts its ageing count.
			entryQueue.pushTail(node);
			node.accessCount = 0L;
		}

		return value;
	}

	// The value under hash without counting it as a use; null when absent or collected.
	public Object lookup(long hash) {
		CacheNode node = (CacheNode) entryTable.get(hash);
		return node == null ? null : node.getValue();
	}

	public static void resetChecked(ResourceCache cache) {
		if (cache == null) {
			cache.clearChecked();
		}

		cache.entryQueue.clearRing();
		cache.entryTable.clear();
		cache.remaining = cache.capacity;
	}

	public static void trimExpiredStatic(ResourceCache cache, int threshold) {
		if (cache == null) {
			cache.trimToSize(threshold);
		}

		for (
				CacheNode node = (CacheNode) cache.entryQueue.takeFirst();
				node != null;
				node = (CacheNode) NodeRing.takeCursor(cache.entryQueue)
		) {
			if (node.isSoft()) {
				if (node.getValue() == null) {
					node.unlink();
					node.releaseHook();
					cache.remaining += node.size;
				}
			} else if ((node.accessCount += 1L) > threshold) {
				EntrySnapshot snapshot = new EntrySnapshot(node.getValue(), node.size);
				cache.entryTable.put(snapshot, node.hash);
				NodeRing.linkBeforeNode(snapshot, node);
				node.unlink();
				node.releaseHook();
			}
		}
	}

	public void put(Object value, long hash) {
		putWeighted(value, hash, 1);
	}

	public void putWeighted(Object value, long hash, int size) {
		// An entry larger than the whole capacity could never fit, so it is refused before
		// anything is evicted.
		if (size > capacity) {
			throw new IllegalStateException();
		}

		// Dropping any old entry under the same hash first refunds its size, so a replacement is
		// charged only once.
		removeEntry(hash);

		// Evicts from the head until the budget is non-negative: with remaining 2 and size 5 it
		// drops to -3, and evicting a size-4 entry brings it to 1 and stops.
		for (remaining -= size; remaining < 0; ) {
			CacheNode node = (CacheNode) entryQueue.pollHead();
			if (node == null) {
				throw new RuntimeException("");
			}

			if (!node.isSoft()) {
			}

			releaseEntry(node);
			// The listener receives each evicted value after that entry has been released.
			if (evictionListener != null) {
				evictionListener.onEvict(node.getValue());
			}
		}

		CacheNode node = new WeightedCacheNode(value, size);
		entryTable.put(node, hash);
		entryQueue.pushTail(node);
		node.accessCount = 0L;
	}

	/**
	 * Detaches the node through unlink and releaseHook, then refunds its size to remaining; null
	 * is ignored.
	 */
	void releaseEntry(CacheNode node) {
		if (node != null) {
			node.unlink();
			node.releaseHook();
			remaining += node.size;
		}
	}

	void evictKey(long hash) {
		releaseEntry((CacheNode) entryTable.get(hash));
	}

	public void ageEntries(int threshold) {
		for (
				CacheNode node = (CacheNode) entryQueue.takeFirst();
				node != null;
				node = (CacheNode) NodeRing.takeCursor(entryQueue)
		) {
			if (node.isSoft()) {
				if (node.getValue() == null) {
					node.unlink();
					node.releaseHook();
					remaining += node.size;
				}
			} else if ((node.accessCount += 1L) > threshold) {
				EntrySnapshot snapshot = new EntrySnapshot(node.getValue(), node.size);
				entryTable.put(snapshot, node.hash);
				NodeRing.linkBeforeNode(snapshot, node);
				node.unlink();
				node.releaseHook();
			}
		}
	}

	public void putEntry(Object value, long hash) {
		putWeighted(value, hash, 1);
	}


	public ResourceCache(int capacity, int maxTable) {
		this.entryQueue = new NodeRing();
		this.capacity = capacity;
		this.remaining = capacity;

		// largest power of two below the capacity, bounded by maxTable
		int tableSize = 1;
		// With capacity 100 and maxTable 1000 the size doubles from 1 to 64 and stops, since 128
		// is not below 100; with maxTable 16 it stops at 16.
		while (tableSize + tableSize < capacity && tableSize < maxTable) {
			tableSize += tableSize;
		}
		this.entryTable = new HashTable(tableSize);
	}


	void releaseNode(CacheNode node) {
		if (node != null) {
			node.unlink();
			node.releaseHook();
			remaining += node.size;
		}
	}

	public void putSized(Object value, long hash, int size) {
		if (size > capacity) {
			throw new IllegalStateException();
		}

		removeEntry(hash);

		for (remaining -= size; remaining < 0; ) {
			CacheNode node = (CacheNode) entryQueue.pollHead();
			if (node == null) {
				throw new RuntimeException("");
			}

			if (!node.isSoft()) {
			}

			releaseEntry(node);
			if (evictionListener != null) {
				evictionListener.onEvict(node.getValue());
			}
		}

		CacheNode node = new WeightedCacheNode(value, size);
		entryTable.put(node, hash);
		entryQueue.pushTail(node);
		node.accessCount = 0L;
	}

	public void trimAged(int threshold) {
		for (
				CacheNode node = (CacheNode) entryQueue.takeFirst();
				node != null;
				node = (CacheNode) NodeRing.takeCursor(entryQueue)
		) {
			if (node.isSoft()) {
				if (node.getValue() == null) {
					node.unlink();
					node.releaseHook();
					remaining += node.size;
				}
			} else if ((node.accessCount += 1L) > threshold) {
				EntrySnapshot snapshot = new EntrySnapshot(node.getValue(), node.size);
				entryTable.put(snapshot, node.hash);
				NodeRing.linkBeforeNode(snapshot, node);
				node.unlink();
				node.releaseHook();
			}
		}
	}

	public void clearAll() {
		entryQueue.clearRing();
		entryTable.clear();
		remaining = capacity;
	}

	void removeKey(long hash) {
		releaseEntry((CacheNode) entryTable.get(hash));
	}

	/**
	 * Same ageing pass, but detaching through onUnlinkHook and releaseHookAlt and storing
	 * snapshots with putReplace.
	 */
	public void trimToSize(int threshold) {
		for (
				CacheNode node = (CacheNode) entryQueue.takeFirst();
				node != null;
				node = (CacheNode) NodeRing.takeCursor(entryQueue)
		) {
			if (node.isSoft()) {
				if (node.getValue() == null) {
					node.onUnlinkHook();
					node.releaseHookAlt();
					remaining += node.size;
				}
			} else if ((node.accessCount += 1L) > threshold) {
				EntrySnapshot snapshot = new EntrySnapshot(node.getValue(), node.size);
				entryTable.putReplace(snapshot, node.hash);
				NodeRing.linkBeforeNode(snapshot, node);
				node.onUnlinkHook();
				node.releaseHook();
			}
		}
	}

	/**
	 * Like clear, but empties the queue with clearRingBase.
	 */
	public void clearChecked() {
		entryQueue.clearRingBase();
		entryTable.clear();
		remaining = capacity;
	}

	// Names callers use: reset() = clear(); peek reads without reordering; getModelLoaded = get;
	// remove = removeEntry.
	public void reset() {
		clear();
	}

	public Object peek(long hash) {
		CacheNode node = (CacheNode) entryTable.get(hash);
		return node == null ? null : node.getValue();
	}

	public Object getModelLoaded(long hash) {
		return get(hash);
	}

	public void remove(long hash) {
		removeEntry(hash);
	}
}
