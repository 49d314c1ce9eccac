package unnamed;

// Server-to-client packet types: name, opcode and size (bytes after the opcode; -1 a one-byte size follows
// the opcode, -2 a two-byte size), each with the client code that reads its payload. The connection reads
// the opcode through its cipher, then the size, then hands the whole payload to the reader.
final class ServerPacket {
	static final ServerPacket[] table = new ServerPacket[256];

	// u16 varp id, i32 value
	static final ServerPacket VARP = new ServerPacket("VARP", 50, 6, (buf, length) -> VarpTable.set(buf.readUnsignedShortBE(), Buffer.readInt(buf, (byte) 0)));
	// u16 sound effect id, u8 times played, u16 delay in milliseconds
	static final ServerPacket SOUND_EFFECT = new ServerPacket("SOUND_EFFECT", 51, 5, (buf, length) -> Audio.playEffect(buf.readUnsignedShortBE(), buf.readUnsignedByte(0), buf.readUnsignedShortBE()));
	// u16 song id, u8 fade-in steps (ticks)
	static final ServerPacket SONG = new ServerPacket("SONG", 52, 3, (buf, length) -> Audio.requestSong(buf.readUnsignedShortBE(), buf.readUnsignedByte(0)));

	final String name;
	final int opcode;
	final int size;
	final Reader reader;

	ServerPacket(String name, int opcode, int size, Reader reader) {
		this.name = name;
		this.opcode = opcode;
		this.size = size;
		this.reader = reader;
		table[opcode] = this;
	}

	static ServerPacket byName(String name) {
		for (ServerPacket type : table) {
			if (type != null && type.name.equals(name)) {
				return type;
			}
		}

		return null;
	}

	// Reads one packet's payload; buf starts at the payload and holds length bytes.
	interface Reader {
		void read(PacketBuffer2 buf, int length);
	}
}
