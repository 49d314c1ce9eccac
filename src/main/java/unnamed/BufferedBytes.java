/*
 * Copies an entry into a direct buffer sized to it, and returns a fresh heap copy of the whole
 * buffer on each get.
 */
package unnamed;

import java.nio.ByteBuffer;

// Keeps a large archive entry in a direct (off-heap) ByteBuffer.
public class BufferedBytes extends ByteContainer {
	ByteBuffer buffer;

	BufferedBytes() {
	}

	@Override
	void store(byte[] data, int guard) {
		setBytes(data);
	}

	void setBytes(byte[] data) {
		buffer = ByteBuffer.allocateDirect(data.length);
		buffer.position(0);
		buffer.put(data);
	}

	@Override
	byte[] get() {
		// Capacity equals the stored length, so get returns exactly the stored bytes; store must
		// run before get.
		byte[] data = new byte[buffer.capacity()];
		buffer.position(0);
		buffer.get(data);
		return data;
	}
}
