/*
 * Runs the login handshake one tick at a time and then keeps the game link alive. start resets the
 * shared statics and enters state 20; process then connects and sends the request on the first
 * tick, and on later ticks polls for the status byte and the fixed-size answer without blocking.
 * An accepted answer hands the stream and seeds to client.connection and starts the map load.
 * Refusals, timeouts and I/O errors during login go through fail back to state 10, while errors
 * once logged in go through dropped.
 */
package unnamed;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.SecureRandom;

// Logging in to the game server (the same host and port as the cache download). The request: opcode 16, the
// size of the rest (2 bytes), the revision (4), the RSA block (Buffer.writeRsa: 10, the four ISAAC seeds,
// the password) and the username enciphered with the seeds as XTEA key (Buffer.encryptXtea). The answer is
// read over the following ticks: one status byte, and when accepted the account type (1 byte), the local
// player index, the start chunk x and y (2 bytes each) and the players block that PlayerSync.initMainPlayer
// reads. The link then becomes client.connection.
final class LoginLink {
	static final int OPCODE = 16;
	static final int ACCEPTED = 2;
	static final int INVALID = 3;
	static final int DISABLED = 4;
	static final int OUTDATED = 6;
	// Ticks (50 a second) to wait for the answer, and between keep-alives.
	static final int TIMEOUT_TICKS = 500;
	// The local player's position (30 bits) and the region of every other player index (18 bits each), in whole bytes.
	static final int PLAYER_BLOCK = (30 + 2046 * 18 + 7) / 8;
	static final int KEEP_ALIVE_TICKS = 50;

	static String host;
	static int port;
	// The server's public key modulus: the applet parameter "rsa" (hex), else the built-in one.
	static BigInteger modulus = MenuClickHandler.rsaModulus;
	static SocketStream stream;
	static int[] seeds;
	/**
	 * -1 means the status byte has not been read yet; once read, it is kept across ticks.
	 */
	static int status = -1;
	static int waited;
	static int keepAliveTimer;

	static void init(String host, int port, String rsa) {
		LoginLink.host = host;
		LoginLink.port = port;
		if (rsa != null && !rsa.isEmpty()) {
			modulus = new BigInteger(rsa, 16);
		}
	}

	// The Login button or Enter in the password field: state 20 with its message lines; the link opens on the next tick.
	static void start() {
		GroundItem.setCredentials(GameState.username, GameState.password, null, 0);
		// Any half-open link from an earlier attempt is closed before the state switch, so the
		// next login tick opens a fresh socket.
		close();
		status = -1;
		waited = 0;
		Slot.setGameState(20, (byte) 1);
		setMessage("", Alphabet.connectingLabel, "");
	}

	// Each tick: the login in progress (state 20), or the logged-in link (25 and 30).
	static void process(ResourceLoader loader) {
		// The state is read before the try, so an exception is classified by the state the tick
		// started in.
		int state = client.gameState * -1362284775;
		try {
			if (state == 20) {
				login(loader);
			} else if (state == 25 || state == 30) {
				session(state);
			}
		} catch (IOException e) {
			if (state == 20) {
				fail(Alphabet.noResponseLabel, Alphabet.tryAgainLabel);
			} else {
				dropped();
			}
		}
	}

	static void login(ResourceLoader loader) throws IOException {
		if (stream == null) {
			Socket socket = new Socket();
			try {
				// The connect timeout is 5000 ms; ClientQueue.endpoint overrides host when it is
				// set.
				socket.connect(new InetSocketAddress(ClientQueue.endpoint != null ? ClientQueue.endpoint : host, port), 5000);
				stream = SocketStream.wrapSocket(socket, 0, 40000);
			} catch (IOException e) {
				// The socket is closed here because stream is still null and nothing else owns it.
				socket.close();
				throw e;
			}

			Buffer request = request();
			stream.writeBlock(request.data, 0, request.position(), 0);
			setMessage("", Alphabet.loggingInLabel, "");
			return;
		}

		// Every waiting tick counts, including those after the status byte, so a slow players
		// block also times out.
		if (++waited > TIMEOUT_TICKS) {
			throw new IOException("no answer");
		}

		byte[] answer = new byte[7 + PLAYER_BLOCK];
		if (status < 0) {
			if (!stream.isAvailable(1)) {
				return;
			}

			stream.readBlock(answer, 0, 1, 0);
			status = answer[0] & 255;
		}

		// A refusal is handled as soon as the status byte arrives; an acceptance waits until the
		// whole 4615-byte answer is buffered, checking again each tick.
		if (status != ACCEPTED) {
			refused(status);
		} else if (stream.isAvailable(answer.length)) {
			stream.readBlock(answer, 0, answer.length, 0);
			accepted(loader, new Buffer(answer));
		}
	}

	static Buffer request() {
		SecureRandom random = new SecureRandom();
		// The four seeds are kept for accepted, which hands them to the connection, so request
		// must run before the answer is processed.
		seeds = new int[] {random.nextInt(), random.nextInt(), random.nextInt(), random.nextInt()};
		Buffer rsa = new Buffer(140);
		rsa.writeByte(10);
		for (int seed : seeds) {
			rsa.writeInt(seed, 0);
		}
		Buffer.writeStringStatic3(rsa, GameState.password, (byte) 100);
		rsa.writeRsa(MenuClickHandler.rsaPublicExponent, modulus, 0);

		Buffer name = new Buffer(GameState.username.length() + 16);
		Buffer.writeStringStatic3(name, GameState.username, (byte) 100);
		// XTEA works on 8-byte blocks, so for example a 13-byte name is padded with three zeros to
		// 16.
		while (name.position() % 8 != 0) {
			name.writeByte(0);
		}
		name.encryptXtea(seeds, 364552907);

		Buffer out = new Buffer(7 + rsa.position() + name.position());
		out.writeByte(OPCODE);
		// The length covers the 4-byte revision plus both blocks, but not the opcode or the length
		// field itself.
		out.writeShort(4 + rsa.position() + name.position(), 0);
		out.writeInt(client.REVISION, 0);
		out.writeBytes(rsa.data, 0, rsa.position(), 969233016);
		out.writeBytes(name.data, 0, name.position(), 969233016);
		return out;
	}

	// The link becomes the game connection; the game goes on to the map load of the start region (state 25).
	static void accepted(ResourceLoader loader, Buffer answer) {
		int accountType = answer.readUnsignedByte(0);
		int playerIndex = Buffer.readShortRaw(answer, 0);
		int chunkX = Buffer.readShortRaw(answer, 0);
		int chunkY = Buffer.readShortRaw(answer, 0);
		client.connection = new client.Connection();
		client.connection.open(stream, seeds);
		// The connection now owns the socket; clearing stream stops a later close from acting on
		// it.
		stream = null;
		client.accountType = accountType * 359218103;
		client.localPlayerIndex = playerIndex * 1488361145;
		Clip.preferences.storeUsername(client.rememberChecked ? GameState.username : null, 0);
		Scene.resetSessionState(0);
		if (loader != null) {
			loader.sendStatus(true, 0);
		}
		keepAliveTimer = 0;
		StreamBuffer.loadMap(chunkX, chunkY, false, 0);
		BitPacketBuffer players = new BitPacketBuffer(PLAYER_BLOCK);
		answer.readBytes(players.data, 0, PLAYER_BLOCK, -1313261591);
		client.playerList.initMainPlayer(players, (byte) 0);
		// the local player goes by the name it logged in with until an appearance block names it
		ClientScript.localPlayer.name = new NameKey(GameState.username);
	}

	static void refused(int status) {
		// A disabled account shows no text lines, but after fail it sets messageType 1 and
		// activates slot 14.
		if (status == DISABLED) {
			fail("", "");
			GameState.messageType = 1 * -400326907;
			Slot.activate(14, (byte) 1);
		} else if (status == INVALID) {
			fail(Alphabet.invalidLoginLabel, Alphabet.tryAgainLabel);
		} else if (status == OUTDATED) {
			fail(Alphabet.updatedLabel, Alphabet.reloadLabel);
		} else {
			fail(Alphabet.unexpectedResponseLabel + " (" + status + ")", Alphabet.tryAgainLabel);
		}
	}

	// Back to the login form with the reason.
	static void fail(String line1, String line2) {
		close();
		Slot.setGameState(10, (byte) 1);
		Slot.activate(2, (byte) 1);
		setMessage("", line1, line2);
	}

	// Logged in: keep-alives go out at a steady rate (client.readPackets finds a closed link).
	static void session(int state) {
		// The timer counts ticks, so one keep-alive goes out every KEEP_ALIVE_TICKS ticks.
		if (++keepAliveTimer >= KEEP_ALIVE_TICKS) {
			keepAliveTimer = 0;
			InputController.sendKeepAlive(0);
		}
	}

	// The game link dropped: the same logout as the server's, back to the form with a message.
	static void dropped() {
		Logout.run();
		Slot.activate(2, (byte) 1);
		setMessage("", Alphabet.connectionLostLabel, "");
	}

	static void close() {
		if (stream != null) {
			stream.skip(0);
			stream = null;
		}
	}

	static void setMessage(String line1, String line2, String line3) {
		GameState.messageLine1 = line1;
		GameState.messageLine2 = line2;
		GameState.messageLine3 = line3;
	}

	// States 25 and 30: the 3D view is a stand-in, so a plain frame says where the game is.
	static void drawFrame(RasterBuffer renderer) {
		if (renderer == null || client.TitleFonts.bold == null) {
			return;
		}

		int width = client.frameWidth * 1583854869;
		int height = FontLoader.frameHeight * -45268145;
		renderer.blitSelf();
		Raster.fillRect(0, 0, width, height, 0);
		boolean loading = client.gameState * -1362284775 == 25;
		if (loading) {
			client.TitleFonts.bold.drawCentered(Alphabet.loadingLabel, width / 2, height / 2, 16777215, 0);
		} else {
			MouseMenu.draw();
			client.TitleFonts.bold.drawCentered(Alphabet.loggedInLabel + GameState.username, width / 2, MouseMenu.VIEW_HEIGHT + 20, 16777215, 0);
			GameFrame.draw();
			Interfaces.draw();
			WorldMapScreen.draw();
			SocialPackets.drawChat(client.TitleFonts.main);
			// The menu is drawn last so it sits above the chat, the map and the interfaces.
			MouseMenu.drawMenu();
		}
		renderer.draw(0, 0, 0);
	}
}
