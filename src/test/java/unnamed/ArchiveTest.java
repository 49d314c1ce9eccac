/*
 * Builds a named archive index by hand, feeds it to a ChunkedFile as group 255 and then feeds one
 * packed group, and checks that the group is split into its files. Files can be found by name hash
 * or by id. The index has to arrive first, because it tells the archive that group 0 holds files 0
 * and 2. Until the group's own data arrives, getFile returns null.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ArchiveTest {

	@Test
	void groupOfSeveralFilesIsSplitByItsChunkTable() {
		// Index format 5, named: group 0 with its name hash, CRC, version, two files (ids 0 and
		// 2) and their name hashes.
		Buffer index = new Buffer(60);
		// Format 5, then a flags byte of 1, which marks the index as carrying name hashes;
		// AudioTest writes 0 here for an unnamed index.
		index.writeByte(5);
		index.writeByte(1);
		// Group count 1, then group id 0.
		index.writeShort(1, 0);
		index.writeShort(0, 0);
		for (int value : new int[] {"title".hashCode(), 0, 0}) {
			index.writeInt(value, 0);
		}
		// File count 2, then the file ids 0 and 2, which is why file 1 is absent later.
		for (int value : new int[] {2, 0, 2}) {
			index.writeShort(value, 0);
		}
		index.writeInt("a".hashCode(), 0);
		index.writeInt("b".hashCode(), 0);
		ChunkedFile archive = new ChunkedFile(null, null, new ResourceLoader(), 7, false, false, false, false, false);
		// The index comes in as group 255, with the first flag set and a zero-version container.
		archive.receiveData(255, ContainerTest.container(0, java.util.Arrays.copyOf(index.data, index.position()), 0), true, false, (byte) 0);
		assertTrue(archive.isReady());
		// The archive is ready from the index alone, but group 0's bytes have not been received
		// yet.
		assertNull(archive.getFile(0, 0, (byte) 0));

		// "abc" and "de" in two chunks, "ab" "d" then "c" "e": the table gives each chunk's sizes
		// as deltas, and the last byte counts the chunks.
		Buffer group = new Buffer(40);
		for (char c : "abdce".toCharArray()) {
			group.writeByte(c);
		}
		// Sizes add up within a chunk and restart at zero for the next one. Chunk one gives file 0
		// size 2 ("ab") and file 1 size 2-1=1 ("d"). Chunk two gives file 0 size 1 ("c") and file
		// 1 size 1+0=1 ("e").
		for (int delta : new int[] {2, -1, 1, 0}) {
			group.writeInt(delta, 0);
		}
		group.writeByte(2);
		byte[] packed = ContainerTest.container(0, java.util.Arrays.copyOf(group.data, group.position()), 0);
		// Two spare bytes for the version the archive appends.
		archive.receiveData(0, java.util.Arrays.copyOf(packed, packed.length + 2), false, true, (byte) 0);

		// A lookup by group and file name reaches the same data as one by ids, with each file
		// rebuilt across both chunks.
		assertArrayEquals("abc".getBytes(), archive.getFile("title", "a", 0));
		assertArrayEquals("de".getBytes(), archive.getFile(0, 2, (byte) 0));
		// Id 1 was never listed in the index, so there is no file 1 even though the group holds
		// two files.
		assertNull(archive.getFile(0, 1, (byte) 0));
	}
}
