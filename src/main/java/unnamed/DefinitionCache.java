/*
 * Decodes one interface group into the store the first time it is asked for. It checks the id
 * range, reads each file of the group from the interfaces archive, decodes each file as a widget
 * and caches the finished array. A file that is not there yet leaves the group unloaded, so a
 * later call tries again.
 */
package unnamed;

public class DefinitionCache {
	// Whether interface group groupId is in the store, decoding it from the interfaces archive on first use;
	// false while its data is not there yet.
	static boolean loadGroupStatic(InterfaceStore store, int groupId, byte guard) {
		// An id out of range answers false instead of indexing past the array.
		if (groupId < 0 || groupId >= store.groups.length) {
			return false;
		}
		if (store.groups[groupId] == null && CacheArchives.interfaces != null) {
			int count = CacheArchives.interfaces.getFileCount(groupId, 0);
			Widget2[] group = new Widget2[count];
			for (int file = 0; file < count; file++) {
				byte[] data = CacheArchives.interfaces.getFile(groupId, file, (byte) 0);
				if (data == null) {
					// Returning here leaves store.groups[groupId] null, so the next call starts
					// decoding the whole group again.
					return false;
				}
				group[file] = Widget2.decode(groupId << 16 | file, data);
				group[file].lastChild = (count - 1) * 561813503;
			}
			// A group with no files stays null, so it is reported absent and re-read on every
			// call.
			store.groups[groupId] = count > 0 ? group : null;
		}
		return store.groups[groupId] != null;
	}
}
