/*
 * Holds one cache archive's index and its group data. storeBytes must run before any lookup,
 * because it sizes every per-group array by the highest group id and fills them from the index.
 * Packed group bytes reach cached[] through the abstract request hooks. getFile checks the ids,
 * unpacks the group into cachedBlocks, and returns the file, releasing packed or unpacked data
 * afterwards when the final flags ask for it. The many static name lookups all reduce to
 * getGroupId and getFileId.
 */
package unnamed;

import java.util.HashMap;

// A cache archive: groups of files described by an index (reference table). Packed group data
// arrives in cached[] through the load hooks that subclasses implement; a group is unpacked into
// its files (cachedBlocks) on demand. Group and file names are looked up by the hash of the
// lower-cased name.
public abstract class Archive {
	// per group: name hash, CRC, version, file count, file ids
	int[] hashes;
	int[] crcs;
	int[] versions;
	int[] counts;
	int[][] blocks;
	// per group: packed data (byte[] or ByteContainer); per group and file: file data
	Object[] cached;
	Object[][] cachedBlocks;
	int[][] fileHashes;
	// per group: highest file id + 1
	int[] fileSlots;
	int[] groupIds;
	int groupCount;
	int indexFormat;
	HashMap groupsByName;
	HashMap[] filesByName;
	/**
	 * When set, unpack drops a group's packed bytes once it has split them.
	 */
	final boolean releaseGroups;
	/**
	 * When set, getFile drops each unpacked file after handing it out.
	 */
	final boolean releaseFiles;

	Archive(boolean releaseGroups, boolean releaseFiles) {
		this.releaseGroups = releaseGroups;
		this.releaseFiles = releaseFiles;
	}

	// load hooks: fetch group i (from disk or network), raise its priority, report its progress
	abstract void requestAt(int i, int guard);

	abstract void sendPriorityRequest(int i, byte guard);

	abstract int getEntryProgress(int i, int guard);

	abstract void sendRetry(int i);

	abstract void sendRequest(int i);

	abstract void sendAck(int i);

	abstract void requestBlock(int i);

	abstract void requestSegment(int i);

	abstract void requestEntry(int i);

	abstract int getSegmentProgress(int i);

	static void log(Archive a, String message, int guard) {
		System.out.println(message);
	}

	static int hashName(String name) {
		// Uses String.hashCode of the lower-cased name, so lookups ignore case: "Logo" and "logo"
		// hash alike.
		return name.toLowerCase().hashCode();
	}

	// Decodes the index: format byte (5..7), revision (6+), flags (bit 0 names), group ids,
	// name hashes, CRCs, versions, file counts, file ids and file name hashes.
	void storeBytes(byte[] container, int guard) {
		// The container is decompressed before reading. at is a one-element cursor shared by the
		// read helpers so each can advance it.
		byte[] index = Compression.decompress(container, 0);
		int[] at = new int[1];
		int format = index[at[0]++] & 255;
		// Any format outside 5..7 throws before any field is changed.
		if (format < 5 || format > 7) {
			throw new RuntimeException("");
		}
		if (format >= 6) {
			// Formats 6 and 7 carry a 4-byte revision, which is skipped rather than stored.
			at[0] += 4;
		}
		indexFormat = format;
		int flags = index[at[0]++] & 255;
		boolean named = (flags & 1) != 0;
		// Format 7 reads counts and ids as big smarts; older formats read them as unsigned shorts.
		groupCount = format >= 7 ? readBigSmart(index, at) : readShort(index, at);
		groupIds = new int[groupCount];
		int last = 0;
		int max = -1;
		for (int i = 0; i < groupCount; i++) {
			// Group ids are delta-coded: deltas 0, 3, 2 give ids 0, 3, 5, so size becomes 6. Ids
			// need not be dense, and unused slots keep zero counts.
			last += format >= 7 ? readBigSmart(index, at) : readShort(index, at);
			groupIds[i] = last;
			max = Math.max(max, last);
		}
		int size = max + 1;
		hashes = new int[size];
		crcs = new int[size];
		versions = new int[size];
		counts = new int[size];
		blocks = new int[size][];
		fileHashes = new int[size][];
		fileSlots = new int[size];
		cached = new Object[size];
		cachedBlocks = new Object[size][];
		filesByName = new HashMap[size];
		// Stays null for unnamed archives, and getGroupId then returns -1.
		groupsByName = null;
		if (named) {
			groupsByName = new HashMap();
			for (int i = 0; i < groupCount; i++) {
				// Per-group values are read in listed order but stored at the group id, so every
				// array is indexed by id and not by position.
				hashes[groupIds[i]] = readInt(index, at);
				groupsByName.put(hashes[groupIds[i]], groupIds[i]);
			}
		}
		for (int i = 0; i < groupCount; i++) {
			crcs[groupIds[i]] = readInt(index, at);
		}
		for (int i = 0; i < groupCount; i++) {
			versions[groupIds[i]] = readInt(index, at);
		}
		for (int i = 0; i < groupCount; i++) {
			counts[groupIds[i]] = format >= 7 ? readBigSmart(index, at) : readShort(index, at);
		}
		for (int i = 0; i < groupCount; i++) {
			int group = groupIds[i];
			int[] ids = new int[counts[group]];
			int id = 0;
			int top = -1;
			for (int f = 0; f < ids.length; f++) {
				// File ids are delta-coded per group the same way. fileSlots is the highest id +
				// 1, so ids 0 and 2 give 3 slots.
				id += format >= 7 ? readBigSmart(index, at) : readShort(index, at);
				ids[f] = id;
				top = Math.max(top, id);
			}
			blocks[group] = ids;
			fileSlots[group] = top + 1;
		}
		if (named) {
			for (int i = 0; i < groupCount; i++) {
				int group = groupIds[i];
				int[] names = new int[fileSlots[group]];
				HashMap byName = new HashMap();
				for (int f = 0; f < counts[group]; f++) {
					int hash = readInt(index, at);
					// Name hashes are indexed by file id, and byName maps a hash back to its file
					// id.
					names[blocks[group][f]] = hash;
					byName.put(hash, blocks[group][f]);
				}
				fileHashes[group] = names;
				filesByName[group] = byName;
			}
		}
	}

	static int readShort(byte[] b, int[] at) {
		// Big-endian unsigned 16-bit value.
		int v = (b[at[0]] & 255) << 8 | b[at[0] + 1] & 255;
		at[0] += 2;
		return v;
	}

	static int readInt(byte[] b, int[] at) {
		// Big-endian 32-bit value.
		int v = (b[at[0]] & 255) << 24 | (b[at[0] + 1] & 255) << 16 | (b[at[0] + 2] & 255) << 8 | b[at[0] + 3] & 255;
		at[0] += 4;
		return v;
	}

	static int readBigSmart(byte[] b, int[] at) {
		// A set top bit marks a 4-byte value, which is returned with that bit masked off;
		// otherwise the value is two bytes. So 0x00 0x10 gives 16, and 0x80 0x00 0x01 0x00 gives
		// 256.
		if (b[at[0]] < 0) {
			return readInt(b, at) & Integer.MAX_VALUE;
		}
		return readShort(b, at);
	}

	// The packed data of group i, or null while it is not loaded.
	Object findEntry(int i, int guard) {
		return cached[i];
	}

	boolean validFile(int group, int file) {
		// Checking against counts.length covers every per-group array, since storeBytes sized them
		// all alike. A group with zero files is rejected.
		return group >= 0 && group < counts.length && counts[group] != 0 && file >= 0 && file < fileSlots[group];
	}

	// Splits group's packed data into its files. False while the packed data is not here.
	boolean unpack(int group) {
		if (cached[group] == null) {
			return false;
		}
		if (cachedBlocks[group] == null) {
			cachedBlocks[group] = new Object[fileSlots[group]];
		}
		Object[] files = cachedBlocks[group];
		int[] ids = blocks[group];
		boolean complete = true;
		// The group counts as unpacked only when every listed file is present; one missing file
		// makes the whole group split again.
		for (int f = 0; f < ids.length; f++) {
			if (files[ids[f]] == null) {
				complete = false;
				break;
			}
		}
		if (complete) {
			return true;
		}
		Object packed = cached[group];
		// Packed data may be held either raw or wrapped in a ByteContainer.
		byte[] data = Compression.decompress(packed instanceof ByteContainer ? ((ByteContainer) packed).get() : (byte[]) packed, 0);
		// With releaseGroups, a later re-split needs cached[group] loaded again, and until then
		// unpack returns false.
		if (releaseGroups) {
			cached[group] = null;
		}
		int count = counts[group];
		// A single-file group has no chunk table; the whole decompressed data is the file.
		if (count == 1) {
			files[ids[0]] = data;
			return true;
		}
		// Several files: the last byte counts the chunks; before it stands a table of chunk
		// sizes (chunks x files ints, each a delta on the previous size of that chunk row).
		int chunks = data[data.length - 1] & 255;
		// For example, 2 files in 1 chunk end with 8 table bytes plus the count byte, so
		// tableStart is data.length - 9.
		int tableStart = data.length - 1 - chunks * count * 4;
		int[] sizes = new int[count];
		int[] at = { tableStart };
		// The first pass only sums each file's total size so its array can be allocated.
		for (int c = 0; c < chunks; c++) {
			int size = 0;
			for (int f = 0; f < count; f++) {
				// size is a running total within one chunk row: deltas 5 then 3 give file 0 five
				// bytes and file 1 eight.
				size += readInt(data, at);
				sizes[f] += size;
			}
		}
		byte[][] out = new byte[count][];
		for (int f = 0; f < count; f++) {
			out[f] = new byte[sizes[f]];
			// sizes is reset so the second pass can use it as each file's write position.
			sizes[f] = 0;
		}
		// The second pass rereads the same table and copies each piece from offset in stream
		// order, appending it to its file.
		at[0] = tableStart;
		int offset = 0;
		for (int c = 0; c < chunks; c++) {
			int size = 0;
			for (int f = 0; f < count; f++) {
				size += readInt(data, at);
				System.arraycopy(data, offset, out[f], sizes[f], size);
				sizes[f] += size;
				offset += size;
			}
		}
		for (int f = 0; f < count; f++) {
			files[ids[f]] = out[f];
		}
		return true;
	}

	// The unpacked file, or null when it does not exist or is not loaded yet (the group is
	// then requested).
	byte[] getFile(int group, int file, byte guard) {
		if (!validFile(group, file)) {
			return null;
		}
		// A missing entry triggers unpack. If the packed data is absent too, the group is
		// requested once and unpack is retried, so a hook that loads synchronously succeeds within
		// one call.
		if (cachedBlocks[group] == null || cachedBlocks[group][file] == null) {
			if (!unpack(group)) {
				requestAt(group, -184654211);
				if (!unpack(group)) {
					return null;
				}
			}
		}
		Object entry = cachedBlocks[group][file];
		byte[] data = entry instanceof ByteContainer ? ((ByteContainer) entry).get() : (byte[]) entry;
		// With releaseFiles the caller holds the only reference. A one-file group drops its whole
		// slot, so unpack allocates a new array next time.
		if (releaseFiles) {
			cachedBlocks[group][file] = null;
			if (counts[group] == 1) {
				cachedBlocks[group] = null;
			}
		}
		return data;
	}

	byte[] getFile(String group, String file, int guard) {
		int groupId = getGroupId(this, group, (short) 0);
		// An unknown group name gives -1, which getFileId and then validFile turn into a null
		// result.
		return getFile(groupId, getFileId(this, groupId, file, (byte) 0), (byte) 0);
	}

	// The only file of a one-file group (in a one-group archive: file group of group 0).
	byte[] loadFile(int group, byte guard) {
		// In a one-group archive the argument becomes the file id in group 0, so loadFile(3)
		// returns file 3 of group 0.
		if (counts.length == 1) {
			return getFile(0, group, guard);
		}
		if (group < 0 || group >= counts.length || counts[group] == 0) {
			return null;
		}
		// Takes the first listed file id, whichever number that is.
		return getFile(group, blocks[group][0], guard);
	}

	byte[] getGroupData(int group, byte guard) {
		return loadFile(group, guard);
	}

	int getFileCount(int group, int guard) {
		// Returns fileSlots, the highest file id + 1, rather than the number of files: ids 0 and 5
		// give 6.
		return group >= 0 && group < fileSlots.length ? fileSlots[group] : 0;
	}

	int getGroupCount(int group, int guard) {
		return getFileCount(group, guard);
	}

	int[] getGroupIds(int group, int guard) {
		return group >= 0 && group < blocks.length ? blocks[group] : null;
	}

	int getLoadState(int guard) {
		// Returns the size of the per-group arrays, which is the highest group id + 1.
		return cached.length;
	}

	int getFileState(int group, int guard) {
		// Reads the file count directly; an out-of-range group throws
		// ArrayIndexOutOfBoundsException.
		return counts[group];
	}

	void clearAll(int guard) {
		// Keeps the packed data in cached, so files can be unpacked again without a new request.
		for (int i = 0; i < cachedBlocks.length; i++) {
			cachedBlocks[i] = null;
		}
	}

	static boolean containsFile(Archive a, String group, String file, byte guard) {
		int groupId = getGroupId(a, group, (short) 0);
		return groupId >= 0 && getFileId(a, groupId, file, (byte) 0) >= 0;
	}

	static boolean hasFile(Archive a, String group, String file, byte guard) {
		return containsFile(a, group, file, guard);
	}

	static boolean isValidNamePair(Archive a, String group, String file, byte guard) {
		return containsFile(a, group, file, guard);
	}

	static boolean isFilePresent(Archive a, String group, String file, byte guard) {
		return containsFile(a, group, file, guard);
	}

	// True when the group's packed data is here; otherwise it is requested.
	static boolean containsFile(Archive a, int group, int guard) {
		// Requests the group only when its data is absent; the second check catches a hook that
		// loads synchronously.
		if (a.cached[group] != null) {
			return true;
		}
		a.requestAt(group, -184654211);
		return a.cached[group] != null;
	}

	// The group named name, or -1.
	static int getGroupId(Archive a, String name, short guard) {
		if (a.groupsByName == null) {
			return -1;
		}
		Integer group = (Integer) a.groupsByName.get(hashName(name));
		return group == null ? -1 : group;
	}

	static int groupId(Archive a, String name, short guard) {
		return getGroupId(a, name, guard);
	}

	static int findFileId(Archive a, String name, short guard) {
		return getGroupId(a, name, guard);
	}

	static int findEntry(Archive a, String name, short guard) {
		return getGroupId(a, name, guard);
	}

	static int indexOfName(Archive a, String name, short guard) {
		return getGroupId(a, name, guard);
	}

	// The file of group named name, or -1.
	static int getFileId(Archive a, int group, String name, byte guard) {
		// filesByName entries stay null in unnamed archives, so the lookup gives -1.
		if (group < 0 || group >= a.filesByName.length || a.filesByName[group] == null) {
			return -1;
		}
		Integer file = (Integer) a.filesByName[group].get(hashName(name));
		return file == null ? -1 : file;
	}

	static int fileId(Archive a, int group, String name, byte guard) {
		return getFileId(a, group, name, guard);
	}

	static int findChildId(Archive a, int group, String name, byte guard) {
		return getFileId(a, group, name, guard);
	}

	static int resolveFileId(Archive a, int group, String name, byte guard) {
		return getFileId(a, group, name, guard);
	}

	// Drops every unpacked file.
	static void release(Archive a, byte guard) {
		a.clearAll(0);
	}

	// The only file of group (ClientScript's two-argument form).
	byte[] readEntry(int group, byte guard) {
		return loadFile(group, guard);
	}

	boolean entryExists(int group, int guard) {
		return group >= 0 && group < counts.length && counts[group] > 0;
	}

	int entryCount(int guard) {
		return cached.length;
	}

	// Drops the packed data of every group as well as the unpacked files.
	void close(int guard) {
		// After this, every group must be requested again before getFile can return data.
		for (int i = 0; i < cached.length; i++) {
			cached[i] = null;
		}
		clearAll(guard);
	}
}
