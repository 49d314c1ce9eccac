/*
 * Tests downloading from the update service end to end. A loopback ServerSocket answers requests
 * from a map of containers. A ResourceLoader is polled until archive 1 is ready, and the test
 * fetches its file. The master table gives the CRC of archive 1's index, and that index gives the
 * CRC of group 0, so every container served must match the CRC computed here.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import org.junit.jupiter.api.Test;

class DownloadTest {

	// Answers each 4-byte request (opcode 0 or 1, archive, group) with the stored container.
	static void serve(ServerSocket server, Map<Integer, byte[]> files) {
		try (Socket socket = server.accept()) {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			OutputStream out = socket.getOutputStream();
			byte[] request = new byte[4];
			while (true) {
				in.readFully(request);
				// Byte 1 is the archive and bytes 2 and 3 the group, so archive 255, group 1 gives
				// key 0xff0001.
				int key = (request[1] & 255) << 16 | (request[2] & 255) << 8 | request[3] & 255;
				// Other opcodes and unknown keys get no reply; the loop ends only when a read
				// fails because the client closed the socket.
				if (request[0] <= 1 && files.containsKey(key)) {
					out.write(ServerStandIn.reply(key, files.get(key)));
					out.flush();
				}
			}
		} catch (IOException e) {
			// the client went away
		}
	}

	@Test
	void archiveIndexAndGroupComeFromTheUpdateService() throws Exception {
		byte[] content = new byte[1500];
		new Random(1).nextBytes(content);
		byte[] group = ContainerTest.container(2, ContainerTest.gzip(content), content.length);

		Buffer index = new Buffer(40);
		index.writeByte(5);
		index.writeByte(0);
		for (int value : new int[] {1, 0}) {
			index.writeShort(value, 0);
		}
		// The CRC is computed over the exact container the service sends for group 0, so the check
		// after download passes.
		index.writeInt(ServerStandIn.crc(group), 0);
		index.writeInt(1, 0);
		for (int value : new int[] {1, 0}) {
			index.writeShort(value, 0);
		}
		byte[] indexContainer = ContainerTest.container(0, java.util.Arrays.copyOf(index.data, index.position()), 0);

		// The master table: CRC and revision of the index of each archive slot.
		Buffer master = new Buffer(32);
		// Slot 0 is left as zero CRC and zero revision; slot 1 describes the index container of
		// archive 1.
		master.writeInt(0, 0);
		master.writeInt(0, 0);
		master.writeInt(ServerStandIn.crc(indexContainer), 0);
		master.writeInt(1, 0);
		Map<Integer, byte[]> files = new HashMap<>();
		// 0xff00ff is the master table, 0xff0001 the index of archive 1, and 0x010000 group 0 of
		// archive 1.
		files.put(0xff00ff, ContainerTest.container(0, master.data, 0));
		files.put(0xff0001, indexContainer);
		files.put(0x010000, group);

		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Thread service = new Thread(() -> serve(server, files));
			// As a daemon the blocked service thread cannot keep the JVM alive after the test.
			service.setDaemon(true);
			service.start();
			ResourceLoader loader = new ResourceLoader();
			ChunkedFile archive = new ChunkedFile(null, null, loader, 1, false, false, false, false, false);
			Socket socket = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
			loader.setConnection(SocketStream.wrapSocket(socket, 40000, 5000), false);

			byte[] file = null;
			long end = System.currentTimeMillis() + 10000;
			// Polls with a 10-second deadline; every poll must report true, and the file is
			// fetched only once the archive is ready.
			while (file == null && System.currentTimeMillis() < end) {
				assertTrue(loader.process((byte) 0));
				if (archive.isReady()) {
					file = archive.getFile(0, 0, (byte) 0);
				}
				Thread.sleep(2);
			}
			assertArrayEquals(content, file);
		}
	}
}
