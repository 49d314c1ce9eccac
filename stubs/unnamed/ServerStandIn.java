// Stands in for the game's update server: answers the cache-download handshake on loopback and serves a
// generated cache of blank placeholder art (the title-screen sprites and font metrics; the other archives are
// empty). Sprites are single transparent pixels; font glyphs are small solid blocks so that text shows where it is drawn.
// After a login it keeps the game link: each line typed on its standard input, `NAME HEX...` (NAME a type in the
// client's ServerPacket table, HEX the payload bytes, spaces allowed), goes to the client as one framed server packet,
// and each packet the client sends is printed. It decides nothing of the game: what it sends is what was typed.
package unnamed;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.CRC32;

public final class ServerStandIn {
	static final int VERSION = 1;
	// The title screen's sprite groups in archive 1 and their frame counts; the fonts come first so that
	// their group ids are also the ids of their metrics in archive 2.
	static final String[] FONTS = {"font_small", "font_main", "font_bold"};
	static final String[] SPRITES = {"logo", "login_box", "login_button", "title_left", "title_right", "sound_toggle", "login_checkbox"};
	static final int[] SPRITE_FRAMES = {1, 1, 1, 1, 1, 2, 4};
	static final int GLYPH_WIDTH = 4;
	static final int GLYPH_HEIGHT = 6;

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
		standIn.run();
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

	// Archive index, format 6: revision, named groups (ids, name hashes, CRCs, versions, file counts,
	// file ids, file name hashes), each group one file named "". The groups' containers go into files.
	byte[] index(int archive, Map<String, byte[]> groups) {
		int count = groups.size();
		Buffer out = new Buffer(8 + count * 24);
		out.writeByte(6);
		out.writeInt(VERSION, 0);
		out.writeByte(1);
		out.writeShort(count, 0);
		for (int i = 0; i < count; i++) {
			out.writeShort(i == 0 ? 0 : 1, 0);
		}
		for (String name : groups.keySet()) {
			out.writeInt(Archive.hashName(name), 0);
		}
		int group = 0;
		for (byte[] data : groups.values()) {
			byte[] packed = container(data);
			files.put(archive << 16 | group++, packed);
			out.writeInt(crc(packed), 0);
		}
		for (int i = 0; i < count; i++) {
			out.writeInt(VERSION, 0);
		}
		for (int i = 0; i < count; i++) {
			out.writeShort(1, 0);
		}
		for (int i = 0; i < count; i++) {
			out.writeShort(0, 0);
		}
		for (int i = 0; i < count; i++) {
			out.writeInt(Archive.hashName(""), 0);
		}
		return container(java.util.Arrays.copyOf(out.data, out.position()));
	}

	// A sprite file as SpriteDecoder2.parseArchive reads it: frames of width x height palette
	// indices (layout byte 0, every pixel index: 0 transparent, 1 white), the palette past slot 0
	// (3-byte colours), then canvas size, palette size - 1, offsets, widths, heights and the frame count.
	static byte[] sprite(int frames, int width, int height, int index) {
		Buffer out = new Buffer(frames * (1 + width * height + 8) + index * 3 + 7);
		for (int f = 0; f < frames; f++) {
			out.writeByte(0);
			for (int p = 0; p < width * height; p++) {
				out.writeByte(index);
			}
		}
		for (int slot = 1; slot <= index; slot++) {
			out.writeMedium(0xffffff, (byte) 0);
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
