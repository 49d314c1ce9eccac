/*
 * read finds the 6-byte index entry for an id, then follows the sector chain in the data file,
 * checking each header's id, part and index number, and copies the data into an array of the
 * recorded length. write first tries to reuse the existing chain; if that fails, it rewrites the
 * whole file in new sectors at the end of the data file. Both run while holding the store's lock.
 * The static block array is scratch space for index entries and sectors in every call.
 */
package unnamed;

import java.io.IOException;

// Disk store of one cache index: an index file of 6-byte entries (length, first sector) and the
// shared data file of 520-byte sectors. A sector holds an 8-byte header (10 for ids above 65535:
// id, part, next sector, index number) and up to 512 (510) bytes of data.
public class CacheStore {
	static byte[] block = new byte[520];
	ByteStore store;
	ByteBufferStream data;
	// read * -1447873231
	int indexNumber;
	// read * 1711893417
	int maxSize;

	CacheStore(int indexNumber, ByteStore store, ByteBufferStream data, int maxSize) {
		// indexNumber and maxSize are stored multiplied and recovered with the multipliers noted
		// on the fields.
		this.indexNumber = indexNumber * -1884159023;
		this.store = store;
		this.data = data;
		this.maxSize = maxSize * -523081575;
	}

	// The file stored under id, or null when it is missing or its sector chain is broken.
	byte[] read(int id, byte guard) {
		synchronized (store) {
			try {
				// The entry for id occupies bytes id*6 to id*6+5, so id 10 needs an index of at
				// least 66 bytes.
				if (data.getLength(0) < id * 6L + 6L) {
					return null;
				}
				data.seek(id * 6L);
				ByteBufferStream.readInto(data, block, 0, 6);
				// Both the length and the first sector are 24-bit big-endian values.
				int length = (block[0] & 255) << 16 | (block[1] & 255) << 8 | block[2] & 255;
				int sector = (block[3] & 255) << 16 | (block[4] & 255) << 8 | block[5] & 255;
				if (length < 0 || length > maxSize * 1711893417) {
					return null;
				}
				// Sector 0 is never a data sector, and the first sector must lie within the data
				// file.
				if (sector <= 0 || sector > ByteStore.lengthOf(store, 0) / 520L) {
					return null;
				}
				byte[] result = new byte[length];
				int written = 0;
				// Each pass reads one sector, and part counts up from 0 to match the header's part
				// number.
				for (int part = 0; written < length; part++) {
					// A zero next pointer before all bytes are read means the chain ended early.
					if (sector == 0) {
						return null;
					}
					store.seek(sector * 520L);
					boolean wide = id > 65535;
					int header = wide ? 10 : 8;
					// Each sector carries up to 512 data bytes (510 with the wide header); length
					// 1200 with a small id takes 512, 512 and 176.
					int chunk = Math.min(length - written, 520 - header);
					store.readChecked(block, 0, header + chunk, 0);
					int blockId;
					int at;
					if (wide) {
						blockId = (block[0] & 255) << 24 | (block[1] & 255) << 16 | (block[2] & 255) << 8 | block[3] & 255;
						at = 4;
					} else {
						blockId = (block[0] & 255) << 8 | block[1] & 255;
						at = 2;
					}
					int blockPart = (block[at] & 255) << 8 | block[at + 1] & 255;
					int next = (block[at + 2] & 255) << 16 | (block[at + 3] & 255) << 8 | block[at + 4] & 255;
					int blockIndex = block[at + 5] & 255;
					// A sector whose header names another id, part or index belongs to a different
					// file, so the read fails.
					if (blockId != id || blockPart != part || blockIndex != indexNumber * -1447873231) {
						return null;
					}
					if (next < 0 || next > ByteStore.lengthOf(store, 0) / 520L) {
						return null;
					}
					System.arraycopy(block, header, result, written, chunk);
					written += chunk;
					sector = next;
				}
				return result;
			} catch (IOException e) {
				return null;
			}
		}
	}

	// Stores length bytes of src under id, over its old sectors where possible.
	boolean write(int id, byte[] src, int length) {
		synchronized (store) {
			// An out-of-range length throws instead of returning false.
			if (length < 0 || length > maxSize * 1711893417) {
				throw new IllegalArgumentException("" + indexNumber * -1447873231 + ',' + id + ',' + length);
			}
			// Rewriting in place is tried first; if the index entry is missing or the old chain
			// does not check out, the file is written fresh at the end of the data file.
			return write(id, src, length, true) || write(id, src, length, false);
		}
	}

	boolean write(int id, byte[] src, int length, boolean overwrite) {
		try {
			long sectors = ByteStore.lengthOf(store, 0) / 520L;
			int sector;
			if (overwrite) {
				if (data.getLength(0) < id * 6L + 6L) {
					return false;
				}
				data.seek(id * 6L);
				ByteBufferStream.readInto(data, block, 0, 6);
				sector = (block[3] & 255) << 16 | (block[4] & 255) << 8 | block[5] & 255;
				if (sector <= 0 || sector > sectors) {
					return false;
				}
			} else {
				// New data starts at the first sector past the end of the data file, rounding up a
				// partial sector: a 1041-byte data file gives (1041+519)/520 = 3. An empty file
				// gives 0, which is bumped to 1.
				sector = (int) ((ByteStore.lengthOf(store, 0) + 519L) / 520L);
				if (sector == 0) {
					sector = 1;
				}
			}
			block[0] = (byte) (length >> 16);
			block[1] = (byte) (length >> 8);
			block[2] = (byte) length;
			block[3] = (byte) (sector >> 16);
			block[4] = (byte) (sector >> 8);
			block[5] = (byte) sector;
			// The index entry is written before any data sector.
			data.seek(id * 6L);
			data.write(block, 0, 6);
			boolean wide = id > 65535;
			int header = wide ? 10 : 8;
			int written = 0;
			for (int part = 0; written < length; part++) {
				int next = 0;
				if (overwrite) {
					long end = ByteStore.lengthOf(store, 0);
					// Only an old sector whose header lies inside the file is checked. Otherwise
					// next stays 0, and the write switches to appending.
					if (sector * 520L + header <= end) {
						store.seek(sector * 520L);
						store.readChecked(block, 0, header, 0);
						int at = wide ? 4 : 2;
						int blockId = wide ? (block[0] & 255) << 24 | (block[1] & 255) << 16 | (block[2] & 255) << 8 | block[3] & 255
								: (block[0] & 255) << 8 | block[1] & 255;
						int blockPart = (block[at] & 255) << 8 | block[at + 1] & 255;
						next = (block[at + 2] & 255) << 16 | (block[at + 3] & 255) << 8 | block[at + 4] & 255;
						int blockIndex = block[at + 5] & 255;
						if (blockId != id || blockPart != part || blockIndex != indexNumber * -1447873231) {
							return false;
						}
						if (next < 0 || next > end / 520L) {
							return false;
						}
					}
				}
				// Once one new sector is needed, overwrite turns off, so every later sector is
				// appended too.
				if (next == 0) {
					overwrite = false;
					next = (int) ((ByteStore.lengthOf(store, 0) + 519L) / 520L);
					if (next == 0) {
						next++;
					}
					// When the current sector sits at the end of the file, the computed next
					// equals it, so it is bumped to avoid a chain pointing at itself.
					if (next == sector) {
						next++;
					}
				}
				int chunk = Math.min(length - written, 520 - header);
				// The last chunk gets next 0, which ends the chain for read.
				if (length - written <= 520 - header) {
					next = 0;
				}
				int at;
				if (wide) {
					block[0] = (byte) (id >> 24);
					block[1] = (byte) (id >> 16);
					block[2] = (byte) (id >> 8);
					block[3] = (byte) id;
					at = 4;
				} else {
					block[0] = (byte) (id >> 8);
					block[1] = (byte) id;
					at = 2;
				}
				block[at] = (byte) (part >> 8);
				block[at + 1] = (byte) part;
				block[at + 2] = (byte) (next >> 16);
				block[at + 3] = (byte) (next >> 8);
				block[at + 4] = (byte) next;
				// Only the low 8 bits of the index number fit in the header.
				block[at + 5] = (byte) (indexNumber * -1447873231);
				System.arraycopy(src, written, block, header, chunk);
				store.seek(sector * 520L);
				store.write(block, 0, header + chunk, (short) 31657);
				written += chunk;
				sector = next;
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
