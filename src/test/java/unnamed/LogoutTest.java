package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.net.ServerSocket;
import java.net.Socket;
import org.junit.jupiter.api.Test;

class LogoutTest {
	@Test
	void logoutPacketReturnsToTheTitleWithTheSessionCleared() throws Exception {
		TestClient.install();
		SceneRegistry.mainScene = new Scene(-1, 104, 104, 0, null);
		try (ServerSocket server = new ServerSocket(0)) {
			Socket socket = new Socket("127.0.0.1", server.getLocalPort());
			client.connection = new client.Connection();
			client.connection.open(SocketStream.wrapSocket(socket, 5000, 5000), new int[4]);
			client.loadStage = 3 * 1898266665;
			Slot.setGameState(30, (byte) 1);
			SceneRegion.centerChunkX = 400 * -1973314341;

			ServerPacket.LOGOUT.reader.read(client.connection.in, 0);
			assertNull(client.connection);
			assertEquals(10, client.gameState * -1362284775);
			assertEquals(-1, SceneRegion.centerChunkX * -770375853);
			// Still past the title's loading: a later logout also lands on the title.
			Flag.logout(false, 1874258121);
			assertEquals(10, client.gameState * -1362284775);
		} finally {
			client.loadStage = 0;
		}
	}
}
