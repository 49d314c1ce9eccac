/*
 * Connects the client's static connection to a loopback server socket. Tests can then push framed
 * server packets into the client's packet reader and read back the packets the client sent. The
 * connection is opened with SEEDS and clientCipher is built from the same seeds, so receive undoes
 * the opcode encryption in step with the client. Frames sent to the client use a separate cipher
 * seeded 51 to 54. close shuts both ends and clears client.connection.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

// A game link on loopback: the client's connection opened from fixed seeds as a login opens it, and the server's
// end, which frames packets as the server stand-in does and hands them to the client's reading loop.
final class TestLink implements AutoCloseable {
	static final int[] SEEDS = {1, 2, 3, 4};
	final Socket server;
	final OutputStream out;
	final DataInputStream in;
	final IsaacRandom cipher;
	/**
	 * The cipher starts from the seeds the connection gets, so it stays in step only while every
	 * sent packet is read through receive, in order.
	 */
	final IsaacRandom clientCipher = new IsaacRandom(SEEDS.clone());

	TestLink() throws IOException {
		InetAddress loopback = InetAddress.getLoopbackAddress();
		// The listener is needed only for the single accept; the accepted socket outlives it.
		try (ServerSocket listener = new ServerSocket(0, 1, loopback)) {
			Socket socket = new Socket(loopback, listener.getLocalPort());
			server = listener.accept();
			client.connection = new client.Connection();
			client.connection.open(SocketStream.wrapSocket(socket, 0, 40000), SEEDS);
		}
		out = server.getOutputStream();
		in = new DataInputStream(server.getInputStream());
		cipher = new IsaacRandom(new int[] {51, 52, 53, 54});
	}

	// Sends the payload written so far into buf and lets the client read what has arrived.
	void send(ServerPacket type, Buffer buf) throws IOException {
		byte[] frame = ServerStandIn.frame(type, Arrays.copyOf(buf.data, buf.position()), cipher);
		out.write(frame);
		out.flush();
		// Gives the stream up to 2000 to hold the whole frame before readPackets parses what
		// arrived.
		client.connection.stream.tryReserve(frame.length, 2000);
		client.readPackets();
	}

	// A payload of the given bytes.
	void send(ServerPacket type, int... bytes) throws IOException {
		Buffer buf = new Buffer(bytes.length);
		for (int b : bytes) {
			buf.writeByte(b);
		}
		send(type, buf);
	}

	// The next packet the client sent (flushed): its opcode, then its payload from the position after the size.
	Buffer receive(PacketType type) throws IOException {
		client.connection.flush();
		// The opcode is the raw byte minus the next cipher word, masked to 0 to 255.
		int opcode = in.readUnsignedByte() - clientCipher.nextWordFrom(0) & 255;
		int size = type.size * 1734761007 * 1791612557;
		// A size of -1 means a one-byte length prefix and -2 a two-byte prefix; any other value is
		// the fixed payload size.
		size = size == -1 ? in.readUnsignedByte() : size == -2 ? in.readUnsignedShort() : size;
		Buffer payload = new Buffer(size);
		in.readFully(payload.data);
		// The payload is read before this check, so a mismatch is reported only after the whole
		// packet has been consumed.
		if (opcode != type.id * 1711910853) {
			throw new IOException("opcode " + opcode);
		}
		return payload;
	}

	@Override
	public void close() throws IOException {
		// Closes the client's end and clears the static, so later code never finds a closed
		// connection installed.
		if (client.connection != null) {
			client.connection.close();
			client.connection = null;
		}
		server.close();
	}

	// Writes bit fields into buf from its position, most significant bit first, as BitPacketBuffer.readBits reads them.
	static final class Bits {
		final Buffer buf;
		int bit;

		Bits(Buffer buf) {
			this.buf = buf;
			this.bit = buf.position() * 8;
		}

		Bits put(int count, int value) {
			// For example, put(3, 5) writes the bits 1, 0, 1 into the next three positions. Bits
			// are only ORed in, so the buffer must already be zero from the starting position.
			for (int i = count - 1; i >= 0; i--, bit++) {
				if ((value >> i & 1) != 0) {
					buf.data[bit >> 3] |= (byte) (128 >> (bit & 7));
				}
			}
			return this;
		}

		// Ends the bit block at the next whole byte.
		void end() {
			// Rounds up to a whole byte: after 13 bits the position becomes 2.
			buf.setPosition((bit + 7) / 8);
		}
	}
}
