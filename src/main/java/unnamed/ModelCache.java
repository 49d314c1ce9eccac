/*
 * Caches decoded sounds and sprites from two Archive stores in one HashTable, keyed by a 32-bit
 * hash of an id pair. Sound lookups read fallbackStore through SoundEffect and convert the result
 * to an Animation. Sprite lookups read primaryStore through SpriteDecoder and wrap the result in a
 * CacheEntry. The public entry points pick the id pair from the archive's load and file state,
 * then call a cache-first loader that stores each successful miss. Static helpers re-dispatch
 * pending archive loads, reset chat messages, compute a clamped 7-bit value and run five client
 * script opcodes against the shared int stack.
 */
package unnamed;

import java.util.Iterator;

public class ModelCache {
	// where the login screen help link is drawn
	static PooledRect linkBounds;

	static final int MAX_ENTRIES = 100;
	/**
	 * Source for sprite entries decoded by SpriteDecoder.
	 */
	Archive primaryStore;
	/**
	 * Holds both sound and sprite entries; computeKey's flag keeps the two key spaces apart.
	 */
	HashTable entryCache;
	static FriendsChat friendsChat;
	static Widget2 scriptWidget;
	public static final int TILE_SIZE = 8192;
	static final int MIN_LEVEL = 1;
	static final int MAX_LEVEL = 5;
	static PooledRect taskQueue;
	/**
	 * Source for sounds loaded through SoundEffect.loadSoundFromArchive.
	 */
	Archive fallbackStore;
	static final int HASH_PRIME = 503;
	
	public static Animation loadModel(ModelCache model, int id, int subId, int[] ints) {
		if (model == null)
			return model.loadFromStore(id, ints, id);
		// Cache hits return without reading or charging ints; only misses are limited by ints[0].
		long key = model.computeKey(id, subId, false, -1906780387);
		CacheEntry entry = (CacheEntry) model.entryCache.get(key);
		if (null != entry)
			return entry.getValue((byte) -6);
		else if (null != ints && ints[0] <= 0)
			return null;
		else {
			// ints[0] acts as a sample budget. A miss with ints[0] <= 0 returns null before
			// loading, and each load subtracts its sample count, so 1000 minus a 300-sample load
			// leaves 700. The budget can go negative, and after that every miss returns null until
			// the caller raises it again.
			SoundEffect sound = SoundEffect.loadSoundFromArchive(model.fallbackStore, id, subId);
			if (null == sound)
				return null;
			Animation loaded = sound.toSoundDefaultAlt();
			model.entryCache.put(new CacheEntry(loaded), key);
			if (ints != null)
				ints[0] -= loaded.samples.length;
			return loaded;
		}
	}
	
	/**
	 * Runs the same cache-first load as loadModelCached. A randomSeed other than 624892547 throws
	 * on every path except a fresh load with ints null. loadFromStore always passes 624892547.
	 */
	Animation computePalette(int id, int subId, int[] ints, int randomSeed) {
		try {
			long key = computeKey(id, subId, false, -274397907);
			CacheEntry entry = (CacheEntry) entryCache.get(key);
			if (null != entry) {
				if (randomSeed != 624892547)
					throw new IllegalStateException();
				else
					return entry.getValue((byte) -91);
			} else if (null != ints && randomSeed != 624892547) {
				throw new IllegalStateException();
			} else if (null != ints && ints[0] <= 0) {
				if (randomSeed != 624892547)
					throw new IllegalStateException();
				else
					return null;
			} else {
				SoundEffect sound = SoundEffect.loadSoundFromArchive(fallbackStore, id, subId);
				if (null == sound) {
					if (randomSeed != 624892547)
						throw new IllegalStateException();
					else
						return null;
				} else {
					Animation loaded = sound.toSoundDefaultAlt();
					entryCache.put(new CacheEntry(loaded), key);
					if (ints != null) {
						ints[0] -= loaded.samples.length;
					}
					return loaded;
				}
			}
		} catch (RuntimeException runtimeexception) {
			// Uses the same "bt.ao(" tag as the static computePalette overload, so a wrapped trace
			// does not tell the two apart.
			throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("bt.ao(").append(')').toString());
		}
	}
	
	public static CacheEntry getSprite(ModelCache model, int id) {
		if(model == null)
			model.getSpriteEntry(id, id, id);
		// Picks the pair the same way as lookupEntry. A load state of 1 sends id as the sub-id
		// under id 0; otherwise a file state of 1 sends id with sub-id 0; anything else throws.
		if(model.primaryStore.getLoadState(1844157442) == 1) {
			return model.getSpriteEntry(0, id, 460117725);
		}
		if(model.primaryStore.getFileState(id, 1930270215) == 1) {
			return model.getSpriteEntry(id, 0, 1086960706);
		}
		throw new RuntimeException();
	}
	
	/**
	 * Resets each queued PendingLoad's buffer to state 0 and re-dispatches its archive and file,
	 * then empties ClientQueue.entries. Null entries are skipped. A byte0 of 14 returns at the
	 * first entry and leaves the whole queue in place. With an empty queue, clear() is still
	 * reached.
	 */
	public static void clearPending(byte byte0) {
		try {
			for (Iterator iterator = ClientQueue.entries.iterator(); iterator.hasNext();) {
				if (byte0 == 14)
					return;
				PendingLoad pending = (PendingLoad) iterator.next();
				if (null == pending) {
					if (byte0 == 14)
						throw new IllegalStateException();
				} else {
					pending.buffer.reset((byte) -113);
					pending.buffer.clearFlags(-1300928381);
					pending.buffer.setState(0, (byte) 17);
					pending.buffer.state = 0;
					LoadDispatcher.dispatch(pending.archiveId * -652555527, -794490939 * pending.fileId, (byte) 8);
				}
			}
			ClientQueue.entries.clear();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("bt.aw(").append(')').toString());
		}
	}

	/**
	 * Picks the id pair from fallbackStore. A load state of 1 makes id the sub-id under id 0;
	 * otherwise a file state of 1 for id means id with sub-id 0. If neither holds, it throws a
	 * RuntimeException that is then wrapped. A randomSeed of 8388608 or less throws; getModel and
	 * getModelById both pass larger values.
	 */
	Animation loadFromStore(int id, int[] ints, int randomSeed) {
		try {
			if (fallbackStore.getLoadState(1844157442) == 1) {
				if (randomSeed <= 8388608)
					throw new IllegalStateException();
				return computePalette(0, id, ints, 624892547);
			}
			if (fallbackStore.getFileState(id, 1111521871) == 1) {
				if (randomSeed <= 8388608)
					throw new IllegalStateException();
				return computePalette(id, 0, ints, 624892547);
			}
			throw new RuntimeException();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("bt.ae(").append(')').toString());
		}
	}
	
	/**
	 * Computes the same value as computeKey, without its seed check; packKey, buildKey and makeKey
	 * compute it again.
	 */
	long hashKey(int id, int subId, boolean flag) {
		int available = (id << 4 & 0xffff | id >> 12);
		int rot = id << 16;
		int hash = subId ^ available | rot;
		return flag ? (long) hash ^ 0x100000000L : (long) hash;
	}
	
	public Animation getModel(int model, int subId) {
		try {
			return loadFromStore(model, null, 318454101);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("bt.as(").append(')').toString());
		}
	}
	
	/**
	 * available combines the low 16 bits of id shifted left by 4 with id >> 12. Since ^ binds
	 * tighter than |, the result is (subId ^ available) | rot. For id 1 and subId 0: available is
	 * 16 and rot is 65536, so hash is 65552 and the sprite key is 65552 ^ 2^32 = 4295032848. A
	 * negative hash sign-extends into the long, so for it flag clears bit 32 instead of setting
	 * it.
	 */
	long computeKey(int id, int subId, boolean flag, int randomSeed) {
		try {
			int available = (id << 4 & 0xffff | id >> 12);
			int rot = id << 16;
			int hash = subId ^ available | rot;
			// bit 32 separates sprite keys from model keys
			if (flag) {
				// The seed check applies only to sprite keys, and every caller in this class
				// passes a different value.
				if (randomSeed == -2097196578)
					throw new IllegalStateException();
				return (long) hash ^ 0x100000000L;
			}
			return (long) hash;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("bt.aq(").append(')').toString());
		}
	}
	
	/**
	 * Uses the same pair selection as lookupEntry, but a byte0 of 14 or less makes every path
	 * throw.
	 */
	public CacheEntry getEntry(int id, byte byte0) {
		try {
			if (primaryStore.getLoadState(1844157442) == 1) {
				if (byte0 <= 14)
					throw new IllegalStateException();
				return getSpriteEntry(0, id, 563861007);
			}
			if (primaryStore.getFileState(id, 1202203543) == 1) {
				if (byte0 <= 14)
					throw new IllegalStateException();
				return getSpriteEntry(id, 0, 342139012);
			} else {
				throw new RuntimeException();
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("bt.af(").append(')').toString());
		}
	}
	
	/**
	 * Instance form of loadModel's cache-first load, with the same ints[0] budget rule.
	 */
	Animation loadModelCached(int id, int subId, int[] ints) {
		long key = computeKey(id, subId, false, -1690591898);
		CacheEntry entry = (CacheEntry) entryCache.get(key);
		if (null != entry)
			return entry.getValue((byte) -10);
		else if (null != ints && ints[0] <= 0)
			return null;
		else {
			SoundEffect sound = SoundEffect.loadSoundFromArchive(fallbackStore, id, subId);
			if (null == sound)
				return null;
			Animation loaded = sound.toSoundDefaultAlt();
			entryCache.put(new CacheEntry(loaded), key);
			if (ints != null)
				ints[0] -= loaded.samples.length;
			return loaded;
		}
	}
	
	/**
	 * When decoding yields null, a fresh empty CacheEntry is returned and not stored, so the next
	 * call for the same pair decodes again.
	 */
	CacheEntry getCachedSprite(int id, int subId) {
		long key = computeKey(id, subId, true, -1396389981);
		CacheEntry found = (CacheEntry) entryCache.get(key);
		if(found != null)
			return found;
		SpriteDecoder sprite = SpriteDecoder.decode(primaryStore, id, subId);
		if(null == sprite)
			return new CacheEntry();
		CacheEntry entry = new CacheEntry(sprite);
		entryCache.put(entry, key);
		return entry;
	}
	
	public ModelCache(Archive fallbackStore, Archive primaryStore) {
		new HashTable(256);
		// Sound and sprite entries share this table of 256.
		entryCache = new HashTable(256);
		this.fallbackStore = fallbackStore;
		this.primaryStore = primaryStore;
	}
	
	public Animation getModelById(int id) {
		return loadFromStore(id, null, 660401756);
	}
	
	/**
	 * Replaces the stream's cipher with the given IsaacRandom.
	 */
	public static void setColors(BitPacketBuffer stream, IsaacRandom cipher) {
		if(stream == null)
			stream.readUnsignedSmart();
		stream.cipher = cipher;
	}
	
	long packKey(int id, int subId, boolean flag) {
		int available = (id << 4 & 0xffff | id >> 12);
		int rot = id << 16;
		int hash = subId ^ available | rot;
		return flag ? (long) hash ^ 0x100000000L : (long) hash;
	}
	
	long buildKey(int id, int subId, boolean flag) {
		int available = (id << 4 & 0xffff | id >> 12);
		int rot = id << 16;
		int hash = subId ^ available | rot;
		return flag ? (long) hash ^ 0x100000000L : (long) hash;
	}
	
	/**
	 * For id -2 it returns 12345678. For id -1 it returns 127 minus subId clamped to 0..127, so
	 * 200 gives 0 and -5 gives 127. Otherwise subId is scaled by the low 7 bits of id over 128,
	 * clamped to 2..126, and added to id's bits 7-15. For example, id 0x1234 with subId 100 gives
	 * 100*52/128 = 40, plus 0x1200 = 4648. A randomSeed of 1774960893 throws on the -2 path, on an
	 * upper clamp for -1, and on a lower clamp otherwise.
	 */
	static int computePalette(int id, int subId, int randomSeed) {
		try {
			if (-2 == id) {
				if (randomSeed == 1774960893)
					throw new IllegalStateException();
				return 12345678;
			}
			if (-1 == id) {
				if (subId < 0)
					subId = 0;
				else if (subId > 127)  {
					if (randomSeed == 1774960893)
						throw new IllegalStateException();
					subId = 127;
				}
				return 127 - subId;
			}
			subId = subId * (id & 127) / 128;
			if (subId < 2) {
				if (randomSeed == 1774960893)
					throw new IllegalStateException();
				subId = 2;
			} else if (subId > 126)
				subId = 126;
			return (id & 0xff80) + subId;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("bt.ao(").append(')').toString());
		}
	}
	
	/**
	 * On a hit, a randomSeed of -198358330 or less throws; misses skip that check and are handled
	 * as in getCachedSprite.
	 */
	CacheEntry getSpriteEntry(int id, int subId, int randomSeed) {
		try {
			long key = computeKey(id, subId, true,1391685606);
			CacheEntry found = (CacheEntry) entryCache.get(key);

			if (found != null) {
				if (randomSeed <= -198358330)
					throw new IllegalStateException();
				return found;
			}
			SpriteDecoder sprite = SpriteDecoder.decode(primaryStore, id, subId);
			if (null == sprite)
				return new CacheEntry();
			CacheEntry spriteEntry = new CacheEntry(sprite);
			entryCache.put(spriteEntry, key);
			return spriteEntry;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("bt.an(").append(')').toString());
		}
	}
	
	/**
	 * Resets every ActiveSet entry, then refreshes friendsChat if one is set. A byte0 of 4 throws
	 * on the first entry, or returns before the refresh when the set is empty.
	 */
	static final void flushSounds(byte byte0) {
		try {
			Iterator iterator = ActiveSet.messages.iterator();
			while (iterator.hasNext()){
				if (byte0 == 4)
					throw new IllegalStateException();
				ChatMessage message = (ChatMessage) iterator.next();
				message.resetValueState(901059465);
			}
			if (null != friendsChat) {
				if (byte0 == 4)
					return;
				FriendsChat.updateAllEntries(friendsChat, (byte) 48);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("bt.nf(").append(')').toString());
		}
	}
	
	long makeKey(int id, int subId, boolean flag) {
		int available = (id << 4 & 0xffff | id >> 12);
		int rot = id << 16;
		int hash = subId ^ available | rot;
		return flag ? (long) hash ^ 0x100000000L : (long) hash;
	}
	
	public static CacheEntry getSpriteStatic(ModelCache model, int id) {
		if (model.primaryStore.getLoadState(1844157442) == 1)
			return model.getSpriteEntry(0, id, 1679342916);
		else if (model.primaryStore.getFileState(id, 1922558314) == 1)
			return model.getSpriteEntry(id, 0, 1683551037);
		else
			throw new RuntimeException();
	}
	
	/**
	 * When both states are 1, the sub-id route wins because getLoadState is checked first.
	 */
	public CacheEntry lookupEntry(int id) {
		if (primaryStore.getLoadState(1844157442) == 1) {
			return getSpriteEntry(0, id, 52842104);
		}
		if (primaryStore.getFileState(id, 1932238415) == 1) {
			return getSpriteEntry(id, 0, 1394788726);
		} else {
			throw new RuntimeException();
		}
	}
	
	/**
	 * Static form of getCachedSprite on model, with largeId and smallId as the pair.
	 */
	public static CacheEntry getCachedEntry(ModelCache model, int largeId, int smallId) {
		if (model == null)
			return model.lookupEntry(largeId);
		long key = model.computeKey(largeId, smallId, true, -421997346);
		CacheEntry found = (CacheEntry) model.entryCache.get(key);
		if (found != null)
			return found;
		SpriteDecoder sprite = SpriteDecoder.decode(model.primaryStore, largeId, smallId);
		if (null == sprite)
			return new CacheEntry();
		CacheEntry entry = new CacheEntry(sprite);
		model.entryCache.put(entry, key);
		return entry;
	}
	
	/**
	 * Returns 1 for opcodes 5504, 5505, 5506, 5530 and 5531, and 2 for any other opcode without
	 * touching the stack. A randomSeed of -170400062 throws before any handled opcode takes
	 * effect.
	 */
	static int runScriptOp(int opcode, ClientScript playerHolder, boolean dummy, int randomSeed) {
		try {
			if (5504 == opcode) {
				if (randomSeed == -170400062)
					throw new IllegalStateException();
				ScriptFrame.intStackSize -= -1610264186;
				// Reads x and y from two adjacent int stack slots after the size is lowered.
				int x = ScriptStack.intStack[ScriptFrame.intStackSize * 673925099];
				int y = ScriptStack.intStack[ScriptFrame.intStackSize * 673925099 + 1];
				// The popped pair is dropped while the target is locked.
				if (!client.targetLocked) {
					if (randomSeed == -170400062)
						throw new IllegalStateException();
					// updateTarget runs only after both coordinates are stored.
					client.targetX = x * -1526479765;
					client.targetY = y * -326792605;
					client.updateTarget(-1);
				}
				return 1;
			}
			if (5505 == opcode) {
				if (randomSeed == -170400062)
					throw new IllegalStateException();
				ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = client.targetX * -1078933437;
				return 1;
			}
			if (opcode == 5506) {
				if (randomSeed == -170400062)
					throw new IllegalStateException();
				ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = client.targetY * 1999980363;
				return 1;
			}
			if (opcode == 5530) {
				if (randomSeed == -170400062)
					throw new IllegalStateException();
				int amount = ScriptStack.intStack[(ScriptFrame.intStackSize -= 1342351555) * 673925099];
				// Negative amounts are clamped, so -5 is stored as 0.
				if (amount < 0) {
					if (randomSeed == -170400062)
						throw new IllegalStateException();
					amount = 0;
				}
				client.scriptAmount = amount * -821448807;
				return 1;
			}
			if (opcode == 5531) {
				if (randomSeed == -170400062)
					throw new IllegalStateException();
				ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = client.scriptAmount * -932170583;
				return 1;
			}
			return 2;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, (new StringBuilder()).append("bt.bj(").append(')').toString());
		}
	}
}
