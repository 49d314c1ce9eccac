/*
 * Tests Compression.decompress on containers. Each container is a type byte, the body length and,
 * except for type 0, the unpacked length, followed by the body. Type 0 is stored, 1 is bzip2
 * without its header, and 2 is gzip.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;
import org.junit.jupiter.api.Test;

class ContainerTest {
	static final byte[] TEXT = ("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa"
			+ "-hello hello hello-zz").getBytes();

	// TEXT compressed at block size 1, without the "BZh1" header.
	static final byte[] BZIP2 = {49, 65, 89, 38, 83, 89, 34, 20, -76, -93, 0, 0, 4, 17, -128, 64, 3,
			34, 68, -128, 16, 32, 0, 33, 36, 6, -126, 12, -104, -122, 84, 88, 115, 91, -93, 92, 44, -65,
			23, 114, 69, 56, 80, -112, 34, 20, -76, -93};

	static byte[] container(int type, byte[] body, int unpacked) {
		// 1 type byte plus two 4-byte lengths gives 9, the largest possible header.
		Buffer out = new Buffer(body.length + 9);
		out.writeByte(type);
		out.writeInt(body.length, 0);
		if (type != 0) {
			out.writeInt(unpacked, 0);
		}
		System.arraycopy(body, 0, out.data, out.position(), body.length);
		// The copy is cut to header plus body, so a stored container of the 71-byte TEXT is 5 + 71
		// = 76 bytes.
		return java.util.Arrays.copyOf(out.data, out.position() + body.length);
	}

	static byte[] gzip(byte[] data) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (GZIPOutputStream gz = new GZIPOutputStream(bytes)) {
			gz.write(data);
		}
		return bytes.toByteArray();
	}

	@Test
	void gzipContainerUnpacks() throws IOException {
		assertArrayEquals(TEXT, Compression.decompress(container(2, gzip(TEXT), TEXT.length), 0));
	}

	@Test
	void bzip2AndStoredContainersUnpack() {
		assertArrayEquals(TEXT, Compression.decompress(container(1, BZIP2, TEXT.length), 0));
		// A stored container's unpacked length is never written, so the 0 passed here is ignored.
		assertArrayEquals(TEXT, Compression.decompress(container(0, TEXT, 0), 0));
	}

	@Test
	void streamWithoutGzipMagicIsRejected() {
		// The body is plain text labelled as gzip, so it lacks the gzip magic bytes 0x1f 0x8b and
		// decompression must throw.
		byte[] data = container(2, TEXT, TEXT.length);
		assertThrows(RuntimeException.class, () -> Compression.decompress(data, 0));
	}
}
