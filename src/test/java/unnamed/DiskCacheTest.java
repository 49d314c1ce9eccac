/*
 * Tests the on-disk cache. Several CacheStore indexes share one ByteStore data file, each with its
 * own index file in the temporary directory. Data written through them must survive closing and
 * reopening the data file. ByteStore also enforces its length limit, both on write and when an
 * existing file is opened.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DiskCacheTest {
	@TempDir
	Path dir;

	static byte[] bytes(int length, int seed) {
		byte[] data = new byte[length];
		for (int i = 0; i < length; i++) {
			// A fixed, seed-dependent pattern, so a read-back can be compared byte for byte and
			// files from different seeds differ.
			data[i] = (byte) (i * 31 + seed);
		}
		return data;
	}

	CacheStore open(ByteStore data, int index) throws IOException {
		File file = dir.resolve("main_file_cache.idx" + index).toFile();
		return new CacheStore(index, data, new ByteBufferStream(new ByteStore(file, "rw", 1048576L), 6000, 0), 1000000);
	}

	@Test
	void filesStoredInSectorChainsAreReadBackAfterReopening() throws IOException {
		File dat2 = dir.resolve("main_file_cache.dat2").toFile();
		ByteStore data = new ByteStore(dat2, "rw", 1048576000L);
		CacheStore store = open(data, 2);
		CacheStore other = open(data, 3);
		byte[] large = bytes(1500, 1);
		// 1500 bytes needs more than one sector, so the file is stored as a chain.
		assertTrue(store.write(5, large, large.length));
		assertTrue(other.write(5, bytes(10, 2), 10));
		// Ids above 65535 take a wider sector header.
		assertTrue(store.write(70000, bytes(1200, 3), 1200));
		// Rewriting id 5 with a shorter file must replace the stored length, since the read-back
		// below expects exactly 600 bytes.
		assertTrue(store.write(5, bytes(600, 4), 600));
		// An id that was never written reads as null.
		assertNull(store.read(6, (byte) 0));
		// Both indexes are flushed before the data file closes, so reopening reads what reached
		// disk.
		store.data.flush();
		other.data.flush();
		data.closeQuietly((byte) 0);

		data = new ByteStore(dat2, "rw", 1048576000L);
		store = open(data, 2);
		assertArrayEquals(bytes(600, 4), store.read(5, (byte) 0));
		assertArrayEquals(bytes(1200, 3), store.read(70000, (byte) 0));
		assertArrayEquals(bytes(10, 2), open(data, 3).read(5, (byte) 0));
		data.closeQuietly((byte) 0);
	}

	@Test
	void writesPastTheLimitFailAndAnOversizedFileStartsEmpty() throws IOException {
		File file = dir.resolve("random.dat").toFile();
		ByteStore store = new ByteStore(file, "rw", 25L);
		store.write(new byte[20], 0, 20, (short) 13289);
		// 20 bytes are already written, and 10 more would reach 30, past the limit of 25.
		assertThrows(EOFException.class, () -> store.write(new byte[10], 0, 10, (short) 13289));
		store.closeQuietly((byte) 0);

		// The file is now 20 bytes, longer than the new limit of 10, so it is opened as empty.
		ByteStore smaller = new ByteStore(file, "rw", 10L);
		assertEquals(0L, ByteStore.lengthOf(smaller, 0));
		smaller.closeQuietly((byte) 0);
	}
}
