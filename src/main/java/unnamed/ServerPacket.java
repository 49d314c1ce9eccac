package unnamed;

// Server-to-client packet types: name, opcode and size (bytes after the opcode; -1 a one-byte size follows
// the opcode, -2 a two-byte size), each with the client code that reads its payload. The connection reads
// the opcode through its cipher, then the size, then hands the whole payload to the reader.
final class ServerPacket {
	static final ServerPacket[] table = new ServerPacket[256];

	// Social lists, chats and the clan channel (README: Server packets).
	static final ServerPacket FRIENDS_LIST = new ServerPacket("FRIENDS_LIST", 30, -2, (buf, length) -> ClientConfig.instance.readFriendsPacket(buf, length, 0));
	static final ServerPacket IGNORE_UPDATE = new ServerPacket("IGNORE_UPDATE", 31, -2, (buf, length) -> ClientConfig.instance.ignores.readUpdates(buf, length, 0));
	static final ServerPacket FRIENDS_CHAT = new ServerPacket("FRIENDS_CHAT", 32, -2, SocialPackets::friendsChat);
	static final ServerPacket FRIENDS_CHAT_MEMBERS = new ServerPacket("FRIENDS_CHAT_MEMBERS", 33, -1, SocialPackets::friendsChatMembers);
	static final ServerPacket CLAN_CHANNEL = new ServerPacket("CLAN_CHANNEL", 34, -2, SocialPackets::clanChannel);
	static final ServerPacket CLAN_CHANNEL_DELTA = new ServerPacket("CLAN_CHANNEL_DELTA", 35, -2, SocialPackets::clanChannelDelta);
	static final ServerPacket CLAN_SETTINGS_DELTA = new ServerPacket("CLAN_SETTINGS_DELTA", 36, -2, SocialPackets::clanSettingsDelta);
	static final ServerPacket GAME_MESSAGE = new ServerPacket("GAME_MESSAGE", 37, -1, SocialPackets::gameMessage);
	static final ServerPacket PRIVATE_MESSAGE = new ServerPacket("PRIVATE_MESSAGE", 38, -1, SocialPackets::privateMessage);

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
