package unnamed;

import java.io.IOException;
import java.net.Socket;

// A socket read through a StreamBuffer (a daemon thread fills a ring from the socket) and written
// through a RingBufferWriter (a daemon thread drains a ring into the socket). Reads never block:
// they return what is buffered.
public class BufferedSocketStream extends SocketStream {
	final Socket socket;
	final StreamBuffer input;
	final RingBufferWriter output;

	BufferedSocketStream(Socket socket, int timeoutMs, int bufSize) throws IOException {
		this.socket = socket;
		socket.setSoTimeout(timeoutMs);
		socket.setTcpNoDelay(true);
		socket.setReceiveBufferSize(65536);
		socket.setSendBufferSize(65536);
		this.input = new StreamBuffer(socket.getInputStream(), bufSize);
		this.output = new RingBufferWriter(socket.getOutputStream(), bufSize);
	}

	// Ends the writer (which closes the socket's output), closes the socket and ends the reader.
	void close() {
		output.stop();
		try {
			socket.close();
		} catch (IOException ignored) {
		}
		input.shutdown();
	}

	@Override
	public int readTag() throws IOException {
		return input.read();
	}

	@Override
	public int readShort() throws IOException {
		return input.read() << 8 | input.read();
	}

	@Override
	public void skip(int n) {
		close();
	}

	@Override
	public boolean isAvailable(int n) throws IOException {
		return input.checkAvailable(n);
	}

	@Override
	public int readInto(byte[] dst, int off, int len) throws IOException {
		return input.readBytes(dst, off, len, (byte) 2);
	}

	@Override
	public int readVarInt() throws IOException {
		int value = 0;
		int b;
		while ((b = input.read()) >= 128) {
			value = (value | b & 127) << 7;
		}
		return value | b;
	}

	// Waits up to durationMs for minBytes to be buffered.
	@Override
	public boolean tryReserve(int minBytes, int durationMs) throws IOException {
		long end = System.currentTimeMillis() + durationMs;
		while (!input.checkAvailable(minBytes)) {
			if (System.currentTimeMillis() >= end) {
				return false;
			}
			try {
				Thread.sleep(1L);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void write(byte[] buf, int off, int len) throws IOException {
		output.push(buf, off, len);
	}

	@Override
	public void writeAll(byte[] buf, int off, int len) throws IOException {
		output.push(buf, off, len);
	}

	@Override
	public int available() throws IOException {
		return input.available();
	}

	// The writer thread sends what is queued and flushes the socket once its ring is empty; flushAll
	// is that thread's loop, so running it here too would send the same bytes twice.
	@Override
	public void flush() {
	}

	@Override
	public int peek() throws IOException {
		return input.available();
	}

	@Override
	public int readSignedByte(byte pad) throws IOException {
		return (byte) input.read();
	}

	@Override
	public int readLength() throws IOException {
		return readShort();
	}

	@Override
	public int readLongPart() throws IOException {
		return readInt();
	}

	@Override
	public boolean ready(int n) throws IOException {
		return input.checkAvailable(n);
	}

	@Override
	public void reset() {
		close();
	}

	@Override
	public void disconnect() {
		close();
	}

	@Override
	public void release() {
		close();
	}

	@Override
	public int readFully(byte[] dst, int off, int len) throws IOException {
		return input.readBytes(dst, off, len, (byte) 2);
	}

	@Override
	public int readInt() throws IOException {
		return input.read() << 24 | input.read() << 16 | input.read() << 8 | input.read();
	}

	@Override
	public void writeBlock(byte[] data, int off, int len, int pad) throws IOException {
		output.push(data, off, len);
	}

	@Override
	public int readBlock(byte[] dst, int off, int len, int pad) throws IOException {
		return input.readBytes(dst, off, len, (byte) 2);
	}

	// Bytes buffered and ready to read.
	@Override
	public int readUnsigned(int flags) throws IOException {
		return input.available();
	}

	@Override
	public int remaining() throws IOException {
		return input.available();
	}
}
