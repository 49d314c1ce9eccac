/*
 * Loads decoded entries from one group of an Archive on demand and keeps them in a ResourceCache
 * built with a capacity argument of 64. Each lookup takes the cache's lock and returns a hit. On a
 * miss it fetches the raw bytes with Archive.getFile, decodes them into a new NoOpTask and stores
 * that under the same id. The many clearing methods all reset the same cache under the same lock,
 * and iteration goes through CachedEntryIterator.
 */
package unnamed;

import java.util.Iterator;

public class ResourceCache2 extends TypedValueReader implements EntryIterable {

	/**
	 * The constructor accepts a null archive, in which case it reports zero files to the
	 * superclass.
	 */
	final Archive store;

	final ResourceCache cache = new ResourceCache(64);

	// Store index, stored multiplied by an encoding constant.
	final int storeId;

	static final int MAX_ENTRIES = 25;

	static final int SHIFT_BITS = 7;

	/**
	 * clearCache, compact, trim, reset and the flush, clear and sync helpers all reset the cache
	 * under its lock and do the same thing.
	 */
	public void clearCache() {
		synchronized (this.cache) {
			ResourceCache.resetChecked(this.cache);
		}
	}

	// Returns the cached entry for the id, decoding and caching it on a miss.
	@Override
	protected BaseTask findTask(int id, int verbose) {
		try {
			NoOpTask entry;
			synchronized (this.cache) {

				entry = (NoOpTask) this.cache.get(id);
				if (null == entry) {
					// The guard applies only on a miss; hits are returned whatever verbose is.
					if (verbose == 14752183)
						throw new IllegalStateException();

					entry = decodeEntry(this, id, 65533);
					// Entries are cached even when the archive held no data, so that id is not
					// fetched again until the cache is reset.
					this.cache.put(entry, id);
				}

			}

			return entry;
		} catch (RuntimeException _ex) {
			throw ErrorWrapper.wrap(_ex, "vs.ao(" + ')');
		}
	}

	public static Iterator iteratorOf(ResourceCache2 caches) {
		if (caches == null)
			caches.iterator();

		return new CachedEntryIterator(caches);
	}

	public void compact() {
		synchronized (this.cache) {
			ResourceCache.resetChecked(this.cache);
		}
	}

	public void trim() {
		synchronized (this.cache) {
			ResourceCache.resetChecked(this.cache);
		}
	}

	public static void flushRangeOf(ResourceCache2 caches, int verbose) {
		if (caches == null)
			caches.flushRange(verbose);

		try {
			synchronized (caches.cache) {
				ResourceCache.resetChecked(caches.cache);
			}
		} catch (RuntimeException _ex) {
			throw ErrorWrapper.wrap(_ex, "vs.ag(" + ')');
		}
	}

	/**
	 * Same lookup as findTask without the verbose guard; findTaskAlt repeats it exactly.
	 */
	@Override
	protected BaseTask findTaskSimple(int id) {
		NoOpTask entry;
		synchronized (this.cache) {

			entry = (NoOpTask) this.cache.get(id);
			if (null == entry) {
				entry = decodeEntry(this, id, 65533);
				this.cache.put(entry, id);
			}

		}

		return entry;
	}

	@Override
	protected BaseTask findTaskAlt(int id) {
		NoOpTask entry;
		synchronized (this.cache) {

			entry = (NoOpTask) this.cache.get(id);
			if (null == entry) {
				entry = decodeEntry(this, id, 65533);
				this.cache.put(entry, id);
			}

		}

		return entry;
	}

	public static void clearAll(ResourceCache2 caches) {
		if (caches == null)
			caches.clearCache();

		synchronized (caches.cache) {
			ResourceCache.resetChecked(caches.cache);
		}
	}

	/**
	 * Multiplies storeId back to the group index and builds an entry holding only the id. It fills
	 * the entry from the bytes when the archive returns any, and null data yields the bare entry.
	 * verbose must be 65533 when data is present, which every caller in this class passes.
	 */
	public static NoOpTask decodeEntry(ResourceCache2 caches, int entryId, int verbose) {
		if (caches == null)
			caches.loadEntry(entryId, entryId);

		try {
			byte[] data = caches.store.getFile(caches.storeId * -1808972777, entryId, (byte) 14);
			NoOpTask entry = new NoOpTask(entryId);
			if (data != null) {
				if (verbose != 65533)
					throw new IllegalStateException();

				BaseTask.decode(entry, new Buffer(data), (byte) 120);
			}

			return entry;
		} catch (RuntimeException _ex) {
			throw ErrorWrapper.wrap(_ex, "vs.ak(" + ')');
		}
	}

	public static void syncTrim(ResourceCache2 caches) {
		synchronized (caches.cache) {
			ResourceCache.resetChecked(caches.cache);
		}
	}

	@Override
	public Iterator iterator() {
		try {
			return new CachedEntryIterator(this);
		} catch (RuntimeException _ex) {
			throw ErrorWrapper.wrap(_ex, "vs.iterator(" + ')');
		}
	}

	/**
	 * storeIndex is kept multiplied and turned back by the second multiplier in each getFile call.
	 */
	public ResourceCache2(Owner owner, int storeIndex, Collation rules, Archive archive) {
		super(owner, rules, archive != null ? archive.getFileCount(storeIndex, 1734041509) : 0);

		this.store = archive;
		this.storeId = storeIndex * -1504169049;
	}

	/**
	 * Same fetch and decode as decodeEntry but with no guard and no caching; each call builds a
	 * fresh entry.
	 */
	NoOpTask loadUncached(int entryId) {
		final byte[] data = this.store.getFile(this.storeId * -1808972777, entryId, (byte) 30);
		final NoOpTask entry = new NoOpTask(entryId);
		if (data != null)
			BaseTask.decode(entry, new Buffer(data), (byte) 42);

		return entry;
	}

	public void reset() {
		synchronized (this.cache) {
			ResourceCache.resetChecked(this.cache);
		}
	}

	public void flushRange(int verbose) {
		try {
			synchronized (this.cache) {
				ResourceCache.resetChecked(this.cache);
			}
		} catch (RuntimeException _ex) {
			throw ErrorWrapper.wrap(_ex, "vs.ag(" + ')');
		}
	}

	/**
	 * Instance twin of decodeEntry, with the same 65533 requirement and no caching.
	 */
	NoOpTask loadEntry(int entryId, int verbose) {
		try {
			byte[] data = this.store.getFile(this.storeId * -1808972777, entryId, (byte) 14);
			NoOpTask entry = new NoOpTask(entryId);
			if (data != null) {
				if (verbose != 65533)
					throw new IllegalStateException();

				BaseTask.decode(entry, new Buffer(data), (byte) 120);
			}

			return entry;
		} catch (RuntimeException _ex) {
			throw ErrorWrapper.wrap(_ex, "vs.ak(" + ')');
		}
	}

}
