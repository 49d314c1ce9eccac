/*
 * Holds reflection lookup tables and two static helpers. countMatchingNames adds the primary and
 * secondary name counts to the number of extra names present in an archive. loadCachedData reuses
 * the data of a matching queued load request when there is one, otherwise reads the store
 * directly, and passes the bytes to ChunkedFile.receivePacket.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectCache extends LinkedNode {

	int[] offsets;
	int count;
	Field[] fields;
	int mark;
	int[] codes;
	int[] keys;
	Method[] methods;
	byte[][][] blocks;
	static int pendingCount;
	static StreamCache streamCache;
	static Overlay sharedCache;

	/**
	 * mode must be below -111 whenever an extra name is checked; for example 3 primary names, 2
	 * secondary names and one extra name found give 6.
	 */
	static int countMatchingNames(Archive archive, byte mode) {
		try {
			int total = GameState.primaryNames.length + GameState.secondaryNames.length;
			String[] names = GameState.extraNames;
			for (int index = 0; index < names.length; ++index) {
				if (mode >= -111) {
					throw new IllegalStateException();
				}
				if (Archive.indexOfName(archive, names[index], (short) 1157) != -1) {
					if (mode >= -111) {
						throw new IllegalStateException();
					}
					++total;
				}
			}
			return total;
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "bc.ao(" + ')');
		}
	}

	ReflectCache() {
	}

	static void loadCachedData(int id, CacheStore store, ChunkedFile file, int flag) {
		try {
			byte[] data = null;
			// The queue is scanned under its lock and the first request with the same hash and
			// store and a decoded type of 0 wins; the store read happens after the lock is
			// released.
			synchronized (LoadTask.queue) {
				for (LoadRequest request = (LoadRequest) LoadTask.queue.first(); request != null; request = (LoadRequest) NodeDeque.nextOf(LoadTask.queue)) {
					if (flag != 1245571013) {
						throw new IllegalStateException();
					}
					if (request.hash == id) {
						if (flag != 1245571013) {
							throw new IllegalStateException();
						}
						if (request.store == store) {
							if (flag != 1245571013) {
								throw new IllegalStateException();
							}
							if (0 == request.type * -2008589591) {
								if (flag != 1245571013) {
									throw new IllegalStateException();
								}
								data = request.data;
								break;
							}
						}
					}
				}
			}
			if (data != null) {
				ChunkedFile.receivePacket(file, store, id, data, true, 861012167);
			} else {
				ChunkedFile.receivePacket(file, store, id, store.read(id, (byte) 125), true, 490541596);
			}
		} catch (RuntimeException rte) {
			throw ErrorWrapper.wrap(rte, "bc.an(" + ')');
		}
	}

	// ChunkedFile's name for loadCachedData.
	static void requestRead(int id, CacheStore store, ChunkedFile file, int flag) {
		loadCachedData(id, store, file, flag);
	}
}
