/*
 * Tests that a byte which decodes to the opcode 255 makes readPackets drop client.connection.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class GameLinkTest {
	@Test
	void unknownOpcodeDropsTheLink() throws Exception {
		TestClient.install();
		SceneRegistry.mainScene = new Scene(-1, 104, 104, 0, null);
		try (TestLink link = new TestLink()) {
			// The sender adds the next cipher word; write keeps only the low 8 bits, which the
			// reader decodes back to 255.
			link.out.write(255 + link.cipher.nextWordFrom(0));
			link.out.flush();
			client.connection.stream.tryReserve(1, 2000);
			client.readPackets();
			assertNull(client.connection);
		}
	}
}
