/*
 * Runs the whole client in a visible AWT frame with a temporary user.home. On a loopback socket it
 * first plays the update server for the handshake and checks the loading bar. Once a ServerStandIn
 * serves the same listening socket, it waits for game state 10 and the yellow welcome text. The
 * finally block stops the client, waits for its thread and restores user.home, so later tests run
 * without a live client. The 40-second timeout bounds the 5 s and 20 s polling loops together with
 * the socket waits.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import net.runelite.api.hooks.Callbacks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

// Starts the client as the host example does: the test plays the update server for the handshake, then
// hands the port to the server stand-in.
class StartTest {
	@TempDir
	Path home;

	@Test
	@Timeout(value = 40, unit = TimeUnit.SECONDS)
	void startConnectsAndReachesTheTitleScreen() throws Exception {
		String oldHome = System.getProperty("user.home");
		// Redirects user.home so any files the client writes land in the temporary folder.
		System.setProperty("user.home", home.toString());
		Frame frame = new Frame("client");
		client game = new client();
		// Port 0 picks a free loopback port with a backlog of 1; the chosen port reaches the
		// client as the "port" parameter.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// The first accept waits at most 5 s for the client to connect.
			server.setSoTimeout(5000);
			Map<String, String> parameters = Map.of("host", "127.0.0.1", "port", "" + server.getLocalPort(), "world", "1");
			game.setStub(TestClient.stub(parameters));
			game.setCallbacks(new Callbacks() {
				public void post(Object event) {
					System.out.println("event: " + event);
				}

				public void postDeferred(Object event) {
					System.out.println("event (deferred): " + event);
				}

				public void drawAboveOverheads() {
				}
			});
			frame.add(game);
			frame.setSize(781, 542);
			frame.setVisible(true);
			game.init();
			game.start();

			try (Socket link = server.accept()) {
				link.setSoTimeout(5000);
				DataInputStream in = new DataInputStream(link.getInputStream());
				// opcode 15 and the revision as an int; the server accepts with status 0
				assertArrayEquals(new byte[] {15, 0, 0, 0, client.REVISION}, read(in, 5));
				link.getOutputStream().write(0);
				// status packet (3: not logged in), then the urgent request for archive 255, group 255
				assertArrayEquals(new byte[] {3, 0, 0, 0}, read(in, 4));
				// A request byte of 1 is followed by archive 255 as a byte and group 255 as a
				// short.
				assertArrayEquals(new byte[] {1, (byte) 255, 0, (byte) 255}, read(in, 4));
			}

			// The loading bar is drawn through its offscreen box: its border is the bar colour.
			for (long end = System.currentTimeMillis() + 5000; FontLoader.progressImage == null && System.currentTimeMillis() < end;) {
				Thread.sleep(20);
			}
			assertNotNull(FontLoader.progressImage);
			assertEquals(new Color(140, 17, 17).getRGB(), ((BufferedImage) FontLoader.progressImage).getRGB(0, 0));

			// The update server stand-in takes over the port: the client links again, downloads the
			// placeholder cache and shows the title screen, whose welcome line is drawn in yellow.
			server.setSoTimeout(0);
			Thread service = new Thread(new ServerStandIn(server)::run);
			// A daemon thread, so it never keeps the JVM running after the test.
			service.setDaemon(true);
			service.start();
			for (long end = System.currentTimeMillis() + 20000; !titleDrawn() && System.currentTimeMillis() < end;) {
				Thread.sleep(50);
			}
			// gameState is read through the same multiplier that titleDrawn uses.
			assertEquals(10, client.gameState * -1362284775);
			assertTrue(titleDrawn());
		} finally {
			game.stop();
			// clientThread can be null if start never created it, and the join is bounded to 5 s.
			if (game.clientThread != null) {
				game.clientThread.join(5000);
			}
			frame.dispose();
			System.setProperty("user.home", oldHome);
		}
	}

	private static boolean titleDrawn() {
		// The title counts as drawn once the state is 10 and any renderer pixel, ignoring its top
		// byte, is pure yellow.
		return client.gameState * -1362284775 == 10 && GameApplet.renderer != null
				&& Arrays.stream(GameApplet.renderer.pixels).anyMatch(pixel -> (pixel & 0xffffff) == 0xffff00);
	}

	private static byte[] read(DataInputStream in, int length) throws Exception {
		byte[] bytes = new byte[length];
		in.readFully(bytes);
		return bytes;
	}
}
