// Stands in for the game's update server: answers the cache-download handshake on loopback and serves a
// generated cache of blank placeholder art (the title-screen sprites and font metrics) together with the files of
// the data folder named by the setting game.cache (GAME_CACHE), DIR/<archive>/<group>/<file>, raw bytes; without
// it the other archives are empty. Sprites are single transparent pixels but for the blank title halves; font glyphs are small solid blocks so that text shows where it is drawn.
// On the same port it stands in for the game server's login: it deciphers the login request with a test RSA key
// pair of its own (HostExample hands the client its modulus), accepts any non-empty username with a non-empty
// password and refuses an empty field.
// After a login it keeps the game link: each line typed on its standard input, `NAME HEX...` (NAME a type in the
// client's ServerPacket table, HEX the payload bytes, spaces allowed), goes to the client as one framed server packet,
// and each packet the client sends is printed. It decides nothing of the game: what it sends is what was typed.
// The world-select sprites are grey blocks (the list's cells and the world button) or single transparent pixels.
// It also serves HTTP on loopback (the JDK's HTTP server, port = game port + 1): the files under DIR/http/ of the
// data folder named by game.cache / GAME_CACHE (world list, ad config, images), by path; anything else is a 404.
package unnamed;

import com.sun.net.httpserver.HttpServer;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;

public final class ServerStandIn {
	static final int VERSION = 1;
	// The sprite groups the client loads by name from archive 1 and their frame counts; the fonts come first so that
	// their group ids are also the ids of their metrics in archive 2.
	static final String[] FONTS = {"font_small", "font_main", "font_bold"};
	static final String[] SPRITES = {"logo", "login_box", "login_button", "title_left", "title_right", "sound_toggle", "login_checkbox",
			"sl_flags", "sl_arrows", "sl_stars", "leftarrow", "rightarrow", "logo_deadman_mode", "logo_seasonal_mode", "logo_speedrunning"};
	static final int[] SPRITE_FRAMES = {1, 1, 1, 1, 1, 2, 4, 16, 4, 2, 1, 1, 1, 1, 1};
	static final int GLYPH_WIDTH = 4;
	static final int GLYPH_HEIGHT = 6;
	// Test key pair for the login block; the client gets the modulus as its "rsa" parameter.
	static final BigInteger RSA_MODULUS = new BigInteger("d451c1786c7832437f6d1fe486564244fb5e8ec96748df6b541670d0aa4aedca92bb7453fc92313bffa508249db7ac0932af7d87f8a2cced3500a3642c026dcd6a3631ca10bd582fd5fbeee5b3b9cc827140e841f12a32c8e2d980bf2417b9cc172c4a1bf5742ad5a7e876216f933f65ce0d824292aa21a896b07bccdb5a99f1", 16);
	static final BigInteger RSA_PRIVATE_EXPONENT = new BigInteger("c7eaf75e39dc6f8fa8d38abd3654d06f7db54a838ff2491519874bd0df18509176da752d83dbefea0bcc4c3f961655320ffcb819a8df3a507ca0ce38cb4bba3082b1a37d243f87fda0e2d72d6f24410e60c2e12943650f4aea57f8df6cfa136d719e533fa9c5a45045654053dfd90524aa6f551c3be04ede0e8a6b54cfcc23e5", 16);
	// The login answer: account type, player index and the start chunk (x, y).
	static final int ACCOUNT_TYPE = 0;
	static final int PLAYER_INDEX = 1;
	static final int START_CHUNK_X = 400;
	static final int START_CHUNK_Y = 400;

	// key (archive << 16 | group) -> container
	final Map<Integer, byte[]> files = new HashMap<>();
	final ServerSocket server;
	// The logged-in client's link and the cipher of the opcodes sent on it.
	OutputStream game;
	IsaacRandom gameCipher;

	ServerStandIn(ServerSocket server) {
		this.server = server;
		Map<String, byte[]> sprites = new LinkedHashMap<>();
		Map<String, byte[]> metrics = new LinkedHashMap<>();
		for (String font : FONTS) {
			sprites.put(font, sprite(256, GLYPH_WIDTH, GLYPH_HEIGHT, 1));
			byte[] advances = new byte[256];
			java.util.Arrays.fill(advances, (byte) (GLYPH_WIDTH + 1));
			metrics.put(font, advances);
		}
		for (int i = 0; i < SPRITES.length; i++) {
			sprites.put(SPRITES[i], sprite(SPRITE_FRAMES[i], 1, 1, 0));
		}
		// the title's two halves are blank (near-black, as black is transparent), so each frame starts clear
		sprites.put("title_left", sprite(1, 383, 503, 1, 0x000001));
		sprites.put("title_right", sprite(1, 383, 503, 1, 0x000001));
		sprites.put("sl_back", sprite(16, 88, 19, 1, 0x606060));
		sprites.put("sl_button", sprite(1, 100, 35, 1, 0x606060));

		Buffer master = new Buffer(client.ARCHIVE_COUNT * 8);
		for (int archive = 0; archive < client.ARCHIVE_COUNT; archive++) {
			Map<String, byte[]> groups = archive == client.SPRITE_ARCHIVE ? sprites : archive == client.FONT_ARCHIVE ? metrics : Map.of();
			byte[] index = index(archive, groups);
			files.put(255 << 16 | archive, index);
			master.writeInt(crc(index), 0);
			master.writeInt(VERSION, 0);
		}
		files.put(255 << 16 | 255, container(master.data));
	}

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(System.getProperty("game.port", System.getenv().getOrDefault("GAME_PORT", "43594")));
		ServerStandIn standIn = new ServerStandIn(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
		System.out.println("update server stand-in on 127.0.0.1:" + port);
		Thread console = new Thread(standIn::console, "console");
		console.setDaemon(true);
		console.start();
		String data = System.getProperty("game.cache", System.getenv("GAME_CACHE"));
		serveHttp(port + 1, data == null ? null : new File(data, "http"));
		System.out.println("HTTP stand-in on 127.0.0.1:" + (port + 1) + (data == null ? " (no data folder)" : " from " + new File(data, "http")));
		standIn.run();
	}

	// Serves the files under root by path (GET); a missing file, or no root, is a 404.
	static HttpServer serveHttp(int port, File root) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			File file = root == null || path.contains("..") ? null : new File(root, path);
			byte[] body = file != null && file.isFile() ? Files.readAllBytes(file.toPath()) : null;
			System.out.println("HTTP " + path + (body == null ? " 404" : " " + body.length + " bytes"));
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				exchange.getResponseBody().write(body);
			}
			exchange.close();
		});
		http.start();
		return http;
	}

	// Accepts links until the socket is closed; each link is served on its own thread.
	void run() {
		while (!server.isClosed()) {
			try {
				Socket link = server.accept();
				Thread thread = new Thread(() -> serve(link), "update link");
				thread.setDaemon(true);
				thread.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	void serve(Socket link) {
		try (Socket socket = link) {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			OutputStream out = socket.getOutputStream();
			// handshake: opcode 15 and the revision; 0 accepts, 6 says the client is out of date
			int opcode = in.readUnsignedByte();
			if (opcode == LoginLink.OPCODE) {
				login(socket, in, out);
				return;
			}
			int revision = in.readInt();
			out.write(opcode == 15 && revision == client.REVISION ? 0 : 6);
			out.flush();
			if (opcode != 15 || revision != client.REVISION) {
				return;
			}

			int xorKey = 0;
			byte[] request = new byte[4];
			while (true) {
				in.readFully(request);
				int key = (request[1] & 255) << 16 | (request[2] & 255) << 8 | request[3] & 255;
				if (request[0] == 4) {
					xorKey = request[1] & 255;
				} else if ((request[0] == 0 || request[0] == 1) && files.containsKey(key)) {
					byte[] reply = reply(key, files.get(key));
					for (int i = 0; i < reply.length; i++) {
						reply[i] ^= xorKey;
					}
					out.write(reply);
					out.flush();
				}
			}
		} catch (IOException e) {
			// the client went away
		}
	}

	// The login request as LoginLink.request writes it: size, revision, RSA block (10, four ISAAC seeds,
	// password), then the username enciphered with the seeds.
	void login(Socket socket, DataInputStream in, OutputStream out) throws IOException {
		byte[] body = new byte[in.readUnsignedShort()];
		in.readFully(body);
		Buffer request = new Buffer(body);
		int revision = Buffer.readIntStatic3(request, (byte) 0);
		byte[] rsa = new byte[Buffer.readShortRaw(request, 0)];
		request.readBytes(rsa, 0, rsa.length, -1313261591);
		Buffer block = new Buffer(new BigInteger(rsa).modPow(RSA_PRIVATE_EXPONENT, RSA_MODULUS).toByteArray());
		int[] seeds = new int[4];
		if (revision != client.REVISION || block.readUnsignedByte(0) != 10) {
			out.write(LoginLink.OUTDATED);
			return;
		}
		for (int i = 0; i < seeds.length; i++) {
			seeds[i] = Buffer.readIntStatic3(block, (byte) 0);
		}
		String password = block.readString(0);
		Buffer name = new Buffer(java.util.Arrays.copyOfRange(body, request.position(), body.length));
		name.setPosition(name.data.length);
		name.decryptXteaAll(seeds, -1704002092);
		name.setPosition(0);
		String username = name.readString(0);
		if (username.isEmpty() || password.isEmpty()) {
			System.out.println("login refused: empty " + (username.isEmpty() ? "username" : "password"));
			out.write(LoginLink.INVALID);
			return;
		}
		System.out.println("login accepted: " + username);
		out.write(new byte[] {LoginLink.ACCEPTED, ACCOUNT_TYPE, 0, PLAYER_INDEX, START_CHUNK_X >> 8, (byte) START_CHUNK_X, START_CHUNK_Y >> 8, (byte) START_CHUNK_Y});
		// the local player on level 0 in the middle of the start chunk, every other player index in region 0
		byte[] players = new byte[LoginLink.PLAYER_BLOCK];
		int position = (START_CHUNK_X * 8 + 4) << 14 | START_CHUNK_Y * 8 + 4;
		for (int i = 0; i < 4; i++) {
			players[i] = (byte) (position << 2 >> 24 - i * 8);
		}
		out.write(players);
		out.flush();
		gameLink(socket, in, out, seeds);
	}

	// Archive index, format 6: revision, named groups (ids, name hashes, CRCs, versions, file counts,
	// file ids, file name hashes). The generated groups get ids 0..n-1, each one file named ""; the data
	// folder's groups of this archive join them. The groups' containers go into files.
	byte[] index(int archive, Map<String, byte[]> generated) {
		TreeMap<Integer, Group> groups = new TreeMap<>();
		for (Map.Entry<String, byte[]> entry : generated.entrySet()) {
			Group group = new Group(entry.getKey());
			group.add("", entry.getValue());
			groups.put(groups.size(), group);
		}
		readDataFolder(archive, groups);
		int count = groups.size();
		Buffer out = new Buffer(16 + count * 24 + groups.values().stream().mapToInt(g -> g.files.size() * 6).sum());
		out.writeByte(6);
		out.writeInt(VERSION, 0);
		out.writeByte(1);
		out.writeShort(count, 0);
		int last = 0;
		for (int id : groups.keySet()) {
			out.writeShort(id - last, 0);
			last = id;
		}
		for (Group group : groups.values()) {
			out.writeInt(Archive.hashName(group.name), 0);
		}
		for (Map.Entry<Integer, Group> entry : groups.entrySet()) {
			byte[] packed = container(entry.getValue().pack());
			files.put(archive << 16 | entry.getKey(), packed);
			out.writeInt(crc(packed), 0);
		}
		for (int i = 0; i < count; i++) {
			out.writeInt(VERSION, 0);
		}
		for (Group group : groups.values()) {
			out.writeShort(group.files.size(), 0);
		}
		for (Group group : groups.values()) {
			last = 0;
			for (int id : group.files.keySet()) {
				out.writeShort(id - last, 0);
				last = id;
			}
		}
		for (Group group : groups.values()) {
			for (String name : group.names.values()) {
				out.writeInt(Archive.hashName(name), 0);
			}
		}
		return container(java.util.Arrays.copyOf(out.data, out.position()));
	}

	// The data folder named by the setting game.cache (GAME_CACHE): DIR/<archive>/<group>/<file>, raw bytes.
	// A group or file named by a number has that id, any other name the next free id; names are hashed.
	static void readDataFolder(int archive, TreeMap<Integer, Group> groups) {
		String dir = System.getProperty("game.cache", System.getenv("GAME_CACHE"));
		File[] folders = dir == null ? null : new File(dir, "" + archive).listFiles(File::isDirectory);
		if (folders == null) {
			return;
		}
		for (File folder : sortNumbersFirst(folders)) {
			Group group = groups.get(number(folder.getName()));
			if (group == null) {
				group = new Group(folder.getName());
				groups.put(number(folder.getName()) >= 0 ? number(folder.getName()) : groups.isEmpty() ? 0 : groups.lastKey() + 1, group);
			}
			for (File file : sortNumbersFirst(folder.listFiles(File::isFile))) {
				try {
					group.add(file.getName(), Files.readAllBytes(file.toPath()));
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
		}
	}

	static int number(String name) {
		return name.matches("\\d{1,9}") ? Integer.parseInt(name) : -1;
	}

	static File[] sortNumbersFirst(File[] files) {
		java.util.Arrays.sort(files, Comparator.comparing((File f) -> number(f.getName()) < 0).thenComparing(f -> number(f.getName())).thenComparing(File::getName));
		return files;
	}

	// A group's files by id with their names; packed as Archive.unpack reads it: one file alone, several
	// one after another, then one chunk of size deltas and the chunk count 1.
	static final class Group {
		final String name;
		final TreeMap<Integer, byte[]> files = new TreeMap<>();
		final TreeMap<Integer, String> names = new TreeMap<>();

		Group(String name) {
			this.name = name;
		}

		void add(String name, byte[] data) {
			int id = number(name) >= 0 ? number(name) : files.isEmpty() ? 0 : files.lastKey() + 1;
			files.put(id, data);
			names.put(id, name);
		}

		byte[] pack() {
			if (files.size() == 1) {
				return files.firstEntry().getValue();
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (byte[] data : files.values()) {
				out.writeBytes(data);
			}
			int last = 0;
			for (byte[] data : files.values()) {
				out.writeBytes(new byte[] {(byte) (data.length - last >> 24), (byte) (data.length - last >> 16), (byte) (data.length - last >> 8), (byte) (data.length - last)});
				last = data.length;
			}
			out.write(1);
			return out.toByteArray();
		}
	}

	// A sprite file as SpriteDecoder2.parseArchive reads it: frames of width x height palette
	// indices (layout byte 0, every pixel index: 0 transparent, 1 white), the palette past slot 0
	// (3-byte colours), then canvas size, palette size - 1, offsets, widths, heights and the frame count.
	static byte[] sprite(int frames, int width, int height, int index) {
		return sprite(frames, width, height, index, 0xffffff);
	}

	static byte[] sprite(int frames, int width, int height, int index, int colour) {
		Buffer out = new Buffer(frames * (1 + width * height + 8) + index * 3 + 7);
		for (int f = 0; f < frames; f++) {
			out.writeByte(0);
			for (int p = 0; p < width * height; p++) {
				out.writeByte(index);
			}
		}
		for (int slot = 1; slot <= index; slot++) {
			out.writeMedium(colour, (byte) 0);
		}
		out.writeShort(width, 0);
		out.writeShort(height, 0);
		out.writeByte(index);
		for (int value : new int[] {0, 0, width, height}) {
			for (int f = 0; f < frames; f++) {
				out.writeShort(value, 0);
			}
		}
		out.writeShort(frames, 0);
		return out.data;
	}

	// Stored container: compression 0, length, data.
	static byte[] container(byte[] data) {
		Buffer out = new Buffer(data.length + 5);
		// Every container here is stored uncompressed (compression 0), whereas the game's own
		// update server sends most of its containers compressed.
		out.writeByte(0);
		out.writeInt(data.length, 0);
		System.arraycopy(data, 0, out.data, 5, data.length);
		return out.data;
	}

	static int crc(byte[] data) {
		CRC32 crc = new CRC32();
		crc.update(data);
		return (int) crc.getValue();
	}

	// archive, group and the container in 512-byte blocks, each after the first opening with 0xFF
	static byte[] reply(int key, byte[] container) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] head = {(byte) (key >> 16), (byte) (key >> 8), (byte) key};
		int sent = 0;
		for (byte[] part : new byte[][] {head, container}) {
			for (byte b : part) {
				if (sent > 0 && sent % 512 == 0) {
					out.write(0xff);
					sent++;
				}
				out.write(b);
				sent++;
			}
		}
		return out.toByteArray();
	}

	// The game link after a login: the client's opcodes are deciphered with the login seeds, the server's
	// ciphered with the seeds + 50. Returns when the client goes away.
	void gameLink(Socket socket, DataInputStream in, OutputStream out, int[] seeds) throws IOException {
		int[] serverSeeds = new int[seeds.length];
		for (int i = 0; i < seeds.length; i++) {
			serverSeeds[i] = seeds[i] + 50;
		}
		synchronized (this) {
			game = out;
			gameCipher = new IsaacRandom(serverSeeds);
		}
		IsaacRandom clientCipher = new IsaacRandom(seeds.clone());
		Map<Integer, Field> types = new HashMap<>();
		for (Field field : PacketType.class.getDeclaredFields()) {
			if (field.getType() == PacketType.class) {
				types.put(((PacketType) get(field)).id * 1711910853, field);
			}
		}
		while (true) {
			int opcode = in.readUnsignedByte() - clientCipher.nextWordFrom(0) & 255;
			Field field = types.get(opcode);
			if (field == null) {
				System.out.println("client packet with unknown opcode " + opcode + ": link closed");
				return;
			}
			int size = ((PacketType) get(field)).size * 1734761007 * 1791612557;
			size = size == -1 ? in.readUnsignedByte() : size == -2 ? in.readUnsignedShort() : size;
			byte[] payload = new byte[size];
			in.readFully(payload);
			StringBuilder hex = new StringBuilder();
			for (byte b : payload) {
				hex.append(String.format(" %02x", b & 255));
			}
			System.out.println("client packet " + field.getName() + " length " + size + ":" + hex);
		}
	}

	static Object get(Field field) {
		try {
			field.setAccessible(true);
			return field.get(null);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	// Reads packet lines from standard input and sends each to the logged-in client.
	void console() {
		BufferedReader lines = new BufferedReader(new InputStreamReader(System.in));
		try {
			for (String line; (line = lines.readLine()) != null;) {
				String[] words = line.trim().split("\\s+", 2);
				ServerPacket type = ServerPacket.byName(words[0]);
				if (words[0].isEmpty()) {
					continue;
				} else if (type == null) {
					System.out.println("no server packet named " + words[0]);
					continue;
				}
				String hex = words.length > 1 ? words[1].replaceAll("\\s", "") : "";
				byte[] payload = new byte[hex.length() / 2];
				for (int i = 0; i < payload.length; i++) {
					payload[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
				}
				if (type.size >= 0 && payload.length != type.size) {
					System.out.println(type.name + " takes " + type.size + " bytes, not " + payload.length);
				} else if (!send(type, payload)) {
					System.out.println("no client logged in");
				}
			}
		} catch (IOException | NumberFormatException e) {
			System.out.println("console: " + e);
		}
	}

	// Sends one packet to the logged-in client; false when there is none.
	synchronized boolean send(ServerPacket type, byte[] payload) throws IOException {
		if (game == null) {
			return false;
		}
		try {
			game.write(frame(type, payload, gameCipher));
			game.flush();
			return true;
		} catch (IOException e) {
			game = null;
			return false;
		}
	}

	// A server packet as the client reads it: ciphered opcode, the size for variable sizes, then the payload.
	static byte[] frame(ServerPacket type, byte[] payload, IsaacRandom cipher) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(type.opcode + cipher.nextWordFrom(0));
		if (type.size == -2) {
			out.write(payload.length >> 8);
		}
		if (type.size < 0) {
			out.write(payload.length);
		}
		out.write(payload, 0, payload.length);
		return out.toByteArray();
	}
}
