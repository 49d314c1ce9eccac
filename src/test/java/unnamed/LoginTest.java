/*
 * Drives a full login over a loopback socket served by ServerStandIn. start() points the cache
 * directory at a fresh temp folder, binds a server on a free port, runs ServerStandIn on a daemon
 * thread and aims LoginLink at it with ServerStandIn.RSA_MODULUS, then opens the title form.
 * login() types through a TitleInput probe and pumps LoginLink and MapLoad until the game state
 * settles. stop() closes the connection and the server and restores the directory and slot. Tests
 * share the client's static state, so each one relies on start() and stop() running around it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Path;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Typing into the login form through the title-screen probe and logging in to the server stand-in over the client's ticks.
class LoginTest {
	/**
	 * JUnit gives each test a new empty directory, and start() makes it CacheState.directory.
	 */
	@TempDir
	Path home;
	ServerSocket server;
	ServerStandIn standIn;
	/**
	 * Holds the directory found before the test so stop() can put it back for later tests.
	 */
	File oldDirectory;

	@BeforeEach
	void start() throws Exception {
		TestClient.install();
		SceneRegistry.mainScene = new Scene(-1, 104, 104, 0, null);
		oldDirectory = CacheState.directory;
		CacheState.directory = home.toFile();
		Clip.preferences = new ClientPreferences();
		// Port 0 lets the OS pick a free port, and binding to the loopback address keeps the
		// socket local; the port is read back for LoginLink.init.
		server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		standIn = new ServerStandIn(server);
		Thread service = new Thread(standIn::run);
		// A daemon thread, so a run() still blocked on the socket does not keep the JVM alive
		// after the tests.
		service.setDaemon(true);
		service.start();
		// toString(16) passes the modulus as a hexadecimal string.
		LoginLink.init("127.0.0.1", server.getLocalPort(), ServerStandIn.RSA_MODULUS.toString(16));
		GameState.username = "";
		GameState.password = "";
		// Game state 10 is the state a refused login returns to, as
		// anEmptyPasswordIsRefusedBackToTheForm asserts.
		Slot.setGameState(10, (byte) 1);
		TitleInput.openForm();
	}

	@AfterEach
	void stop() throws Exception {
		// Nulling the connection as well as closing it leaves the next test starting without one.
		if (client.connection != null) {
			client.connection.close();
			client.connection = null;
		}
		server.close();
		client.loadStage = 0;
		CacheState.directory = oldDirectory;
		Slot.activate(0, (byte) 1);
	}

	/**
	 * A newline is sent as acceptsIndex(84, 0) rather than as a character, and every other
	 * character goes through acceptsChar, so "alice\nsecret\n" types the name, that key, the
	 * password, that key.
	 */
	static void login(String username, String password) throws Exception {
		TitleInput probe = new TitleInput();
		for (char c : (username + "\n" + password + "\n").toCharArray()) {
			if (c == '\n') {
				probe.acceptsIndex(84, 0);
			} else {
				probe.acceptsChar(c, (byte) 0);
			}
		}
		// Runs at most 200 ticks of 20 ms, about 4 seconds, stopping once the state is 30 (in
		// game) or 10 (back at the form); a login that hangs just leaves the loop and the
		// assertions fail.
		for (int tick = 0; tick < 200 && client.gameState * -1362284775 != 30 && client.gameState * -1362284775 != 10; tick++) {
			LoginLink.process(null);
			MapLoad.stepPending();
			Thread.sleep(20);
		}
	}

	@Test
	void nameAndPasswordLogInAndReachTheGame() throws Exception {
		login("alice", "secret");

		assertEquals(30, client.gameState * -1362284775);
		assertEquals(ServerStandIn.PLAYER_INDEX, client.localPlayerIndex * 1020825481);
		assertNotNull(LocalPlayerHolder.localPlayer);
		// The region centre must equal ServerStandIn.START_CHUNK_X, which shows the map load ran
		// as well.
		assertEquals(ServerStandIn.START_CHUNK_X, SceneRegion.centerChunkX * -770375853);
	}

	@Test
	void anEmptyPasswordIsRefusedBackToTheForm() throws Exception {
		login("alice", "");

		assertEquals(10, client.gameState * -1362284775);
		// Screen state 2 and the invalid-login label show the form took in the refusal, not merely
		// a reset.
		assertEquals(2, GameState.screenState * -2142617037);
		assertEquals(Alphabet.invalidLoginLabel, GameState.messageLine2);
	}

	@Test
	void aLogoutPacketEndsTheSessionAndTheNextLoginWorks() throws Exception {
		ClientConfig.instance = new SocialManager(Kind2.TYPE_0);
		login("alice", "secret");
		// past the title's loading, as in a running client
		client.loadStage = 3 * 1898266665;
		// the session's interfaces, focused text field, chat line and friend
		Interfaces.root = 9;
		// Keyed by root 9 shifted up 16 bits, the same form the widget ids take elsewhere in these
		// tests.
		client.openWidgets.entries.put(9 << 16, new WidgetData());
		client.inputFocus.target = new Widget2();
		ChatTest.send("Carol", "hi");
		Buffer friend = new Buffer(50);
		SocialTest.record(friend, 0, "Carol", "", 1);
		ClientConfig.instance.readFriendsPacket(new Buffer(friend.data), friend.position(), 0);
		// and its friends chat, clan channels and clan settings
		ModelCache.friendsChat = new FriendsChat(SceneTileBuilder.tileLoader, guard -> null);
		PageType.activeChannel = client.clanChannels[0] = client.clanChannels[1] = new ClanChannelImpl(new Buffer(new byte[40]));
		SocialManager.chatBox = new DrawTarget();
		// The empty LOGOUT payload is handled by readPackets on the test thread; the loop ends
		// once the connection becomes null, after at most 100 ticks.
		standIn.send(ServerPacket.LOGOUT, new byte[0]);
		for (int tick = 0; tick < 100 && client.connection != null; tick++) {
			client.readPackets();
			Thread.sleep(20);
		}

		assertEquals(10, client.gameState * -1362284775);
		assertEquals(-1, SceneRegion.centerChunkX * -770375853);
		assertEquals(-1, Interfaces.root);
		assertTrue(client.openWidgets.entries.isEmpty());
		assertNull(client.inputFocus.target);
		assertTrue(ActiveSet.messages.isEmpty());
		assertEquals(0, ClientConfig.instance.friends.getCount());
		assertNull(ModelCache.friendsChat);
		assertNull(PageType.activeChannel);
		assertArrayEquals(new ClanChannelImpl[2], client.clanChannels);
		assertNull(SocialManager.chatBox);
		assertEquals(Alphabet.enterDetailsLabel, GameState.messageLine2);
		// A second login under another name must succeed against the same ServerStandIn, so the
		// logout left nothing behind that blocks it.
		login("bob", "secret");
		assertEquals(30, client.gameState * -1362284775);
	}
}
