/*
 * Each constant stores itself in table at its opcode while the class initialises, so table works
 * as the opcode-to-packet map and byName is a linear search over it. The order of declarations
 * matters: table is declared first, so the array exists before any constant's constructor writes
 * into it. A slot with no constant stays null, and two constants with the same opcode would leave
 * only the later one in the table.
 */
package unnamed;

// Server-to-client packet types: name, opcode and size (bytes after the opcode; -1 a one-byte size follows
// the opcode, -2 a two-byte size), each with the client code that reads its payload. The connection reads
// the opcode through its cipher, then the size, then hands the whole payload to the reader.
final class ServerPacket {
	/**
	 * One slot for each possible opcode byte; an opcode outside 0..255 would throw
	 * ArrayIndexOutOfBoundsException while the class initialises.
	 */
	static final ServerPacket[] table = new ServerPacket[256];
	// Ends the session: back to the login form as it opens (no payload).
	static final ServerPacket LOGOUT = new ServerPacket("LOGOUT", 90, 0, (buf, length) -> {
		// The old session is torn down before the login form is opened.
		Logout.run();
		TitleInput.openForm();
	});
	// Opens the world map of the given name (a zero-terminated string).
	static final ServerPacket WORLD_MAP = new ServerPacket("WORLD_MAP", 91, -1, (buf, length) -> WorldMapScreen.open(buf.readString(0)));

	// Interfaces and scripts (opcodes 60-79; payloads in the README).
	static final ServerPacket IF_OPEN_TOP = new ServerPacket("IF_OPEN_TOP", 60, 2, (buf, length) -> Interfaces.openTop(Buffer.readShortRaw(buf, 0)));
	/**
	 * A fixed 7-byte payload; the reader takes the whole buffer and reads the fields itself.
	 */
	static final ServerPacket IF_OPEN_SUB = new ServerPacket("IF_OPEN_SUB", 61, 7, (buf, length) -> Interfaces.openSub(buf));
	/**
	 * The 4-byte payload is read as one int.
	 */
	static final ServerPacket IF_CLOSE_SUB = new ServerPacket("IF_CLOSE_SUB", 62, 4, (buf, length) -> Interfaces.closeSub(Buffer.readIntStatic3(buf, (byte) 0)));
	/**
	 * The size -2 means a two-byte length comes first, and Interfaces.setText decides how the
	 * payload is laid out.
	 */
	static final ServerPacket IF_SET_TEXT = new ServerPacket("IF_SET_TEXT", 63, -2, (buf, length) -> Interfaces.setText(buf));
	static final ServerPacket RUN_SCRIPT = new ServerPacket("RUN_SCRIPT", 64, -2, (buf, length) -> Interfaces.runScript(buf));

	// u16 varp id, i32 value
	static final ServerPacket VARP = new ServerPacket("VARP", 50, 6, (buf, length) -> VarpTable.set(buf.readUnsignedShortBE(), Buffer.readInt(buf, (byte) 0)));
	// u16 sound effect id, u8 times played, u16 delay in milliseconds
	static final ServerPacket SOUND_EFFECT = new ServerPacket("SOUND_EFFECT", 51, 5, (buf, length) -> Audio.playEffect(buf.readUnsignedShortBE(), buf.readUnsignedByte(0), buf.readUnsignedShortBE()));
	// u16 song id, u8 fade-in steps (ticks)
	static final ServerPacket SONG = new ServerPacket("SONG", 52, 3, (buf, length) -> Audio.requestSong(buf.readUnsignedShortBE(), buf.readUnsignedByte(0)));

	/**
	 * Fixed-size packets like this one must give the exact number of bytes their reader consumes,
	 * or the reader runs past or short of the payload.
	 */
	static final ServerPacket MAP_REGION = new ServerPacket("MAP_REGION", 1, 4, (buf, length) -> MapLoad.read(buf));
	static final ServerPacket PLAYER_INIT = new ServerPacket("PLAYER_INIT", 2, -2, (buf, length) -> client.playerList.initMainPlayer(buf, (byte) 0));
	/**
	 * Among the entity updates, only PLAYER_UPDATE passes length on, so its reader can tell where
	 * the payload ends.
	 */
	static final ServerPacket PLAYER_UPDATE = new ServerPacket("PLAYER_UPDATE", 3, -2, (buf, length) -> client.playerList.syncPlayers(buf, length, (byte) 0));
	/**
	 * Both NPC updates use one decoder; the boolean picks the large form.
	 */
	static final ServerPacket NPC_UPDATE = new ServerPacket("NPC_UPDATE", 4, -2, (buf, length) -> ColorUtils.readEntityUpdates(SceneRegistry.mainScene, false, buf, (byte) 0));
	static final ServerPacket NPC_UPDATE_LARGE = new ServerPacket("NPC_UPDATE_LARGE", 5, -2, (buf, length) -> ColorUtils.readEntityUpdates(SceneRegistry.mainScene, true, buf, (byte) 0));
	static final ServerPacket WORLD_ENTITIES = new ServerPacket("WORLD_ENTITIES", 6, -2, (buf, length) -> MapSquare.applyRemoteUpdates(SceneRegistry.mainScene, buf, (byte) 0));
	/**
	 * The sizes of the zone updates are fixed byte counts that must match what each ZoneUpdates
	 * reader takes.
	 */
	static final ServerPacket LOC_ADD = new ServerPacket("LOC_ADD", 7, 8, (buf, length) -> ZoneUpdates.addLoc(buf));
	static final ServerPacket LOC_DEL = new ServerPacket("LOC_DEL", 8, 4, (buf, length) -> ZoneUpdates.removeLoc(buf));
	static final ServerPacket GROUND_ITEM_ADD = new ServerPacket("GROUND_ITEM_ADD", 9, 16, (buf, length) -> ZoneUpdates.addGroundItem(buf));
	static final ServerPacket GROUND_ITEM_FLAGS = new ServerPacket("GROUND_ITEM_FLAGS", 10, 6, (buf, length) -> ZoneUpdates.setGroundItemFlags(buf));
	static final ServerPacket PROJECTILE = new ServerPacket("PROJECTILE", 11, 18, (buf, length) -> ZoneUpdates.addProjectile(buf));
	static final ServerPacket GROUND_ITEM_DEL = new ServerPacket("GROUND_ITEM_DEL", 12, 5, (buf, length) -> ZoneUpdates.removeGroundItem(buf));

	// Social lists, chats and the clan channel (README: Server packets).
	static final ServerPacket FRIENDS_LIST = new ServerPacket("FRIENDS_LIST", 30, -2, (buf, length) -> ClientConfig.instance.readFriendsPacket(buf, length, 0));
	/**
	 * Ignore-list updates go to the ignores member of the same ClientConfig.instance that gets the
	 * friends list.
	 */
	static final ServerPacket IGNORE_UPDATE = new ServerPacket("IGNORE_UPDATE", 31, -2, (buf, length) -> ClientConfig.instance.ignores.readUpdates(buf, length, 0));
	/**
	 * The SocialPackets methods take (BitPacketBuffer, int), which matches Reader, so method
	 * references serve as readers.
	 */
	static final ServerPacket FRIENDS_CHAT = new ServerPacket("FRIENDS_CHAT", 32, -2, SocialPackets::friendsChat);
	/**
	 * The size -1 means a one-byte length, so all member records together fit in at most 255
	 * bytes.
	 */
	static final ServerPacket FRIENDS_CHAT_MEMBERS = new ServerPacket("FRIENDS_CHAT_MEMBERS", 33, -1, SocialPackets::friendsChatMembers);
	static final ServerPacket CLAN_CHANNEL = new ServerPacket("CLAN_CHANNEL", 34, -2, SocialPackets::clanChannel);
	static final ServerPacket CLAN_CHANNEL_DELTA = new ServerPacket("CLAN_CHANNEL_DELTA", 35, -2, SocialPackets::clanChannelDelta);
	static final ServerPacket CLAN_SETTINGS_DELTA = new ServerPacket("CLAN_SETTINGS_DELTA", 36, -2, SocialPackets::clanSettingsDelta);
	/**
	 * Game and private messages also use a one-byte length, so their strings and terminators fit
	 * in 255 bytes.
	 */
	static final ServerPacket GAME_MESSAGE = new ServerPacket("GAME_MESSAGE", 37, -1, SocialPackets::gameMessage);
	static final ServerPacket PRIVATE_MESSAGE = new ServerPacket("PRIVATE_MESSAGE", 38, -1, SocialPackets::privateMessage);

	final String name;
	final int opcode;
	final int size;
	final Reader reader;

	/**
	 * Registers this constant in table at its opcode, replacing any earlier constant with the same
	 * opcode.
	 */
	ServerPacket(String name, int opcode, int size, Reader reader) {
		this.name = name;
		this.opcode = opcode;
		this.size = size;
		this.reader = reader;
		table[opcode] = this;
	}

	/**
	 * Scans table in opcode order and returns the first non-null entry whose name matches exactly,
	 * with case, or null if none does. Each name equals its field name, so byName("VARP") returns
	 * VARP.
	 */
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
		void read(BitPacketBuffer buf, int length);
	}
}
