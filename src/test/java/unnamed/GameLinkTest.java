/*
 * Both tests drive the client's connection through a TestLink peer. One sends an opcode no reader
 * handles and expects the connection to be cleared. The other checks that flush returns and that
 * written bytes reach the peer once.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.time.Duration;
import org.junit.jupiter.api.Test;

class GameLinkTest {
	@Test
	void unknownOpcodeDropsTheLink() throws Exception {
		TestClient.install();
		SceneRegistry.mainScene = new Scene(-1, 104, 104, 0, null);
		try (TestLink link = new TestLink()) {
			link.out.write(255 + link.cipher.nextWordFrom(0));
			link.out.flush();
			// The test waits up to two seconds for the byte to be buffered so that readPackets has
			// it to read.
			client.connection.stream.tryReserve(1, 2000);
			client.readPackets();
			assertNull(client.connection);
		}
	}

	@Test
	void flushReturnsAndTheBytesGoOutOnce() throws Exception {
		try (TestLink link = new TestLink()) {
			client.connection.stream.write(new byte[] {1, 2, 3}, 0, 3);
			assertTimeoutPreemptively(Duration.ofSeconds(5), client.connection.stream::flush);
			byte[] sent = new byte[3];
			link.in.readFully(sent);
			assertArrayEquals(new byte[] {1, 2, 3}, sent);
			// After a pause nothing more has arrived, so flushing did not resend the three bytes.
			Thread.sleep(100);
			assertEquals(0, link.in.available());
		}
	}
}
