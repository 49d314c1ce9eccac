/*
 * Each packet method matches ServerPacket.Reader and reads from buf with its own readers. The
 * friends chat and the clan settings object are created on the first packet that needs them, and
 * the clan channel packets choose their target by a signed slot byte. drawChat is the only drawing
 * code here.
 */
package unnamed;

import java.util.ArrayList;

// Server packets of the social lists, the chats and the clan channel: each hands its payload to the code
// that decodes it. buf starts at the payload, which is length bytes long.
final class SocialPackets {

	// Chat area of the logged-in frame: lines drawn upwards from the bottom line.
	static final int CHAT_X = 10;
	static final int CHAT_BOTTOM = 480;
	/**
	 * With 8 lines at 14 pixels, the baselines run from y 480 up to y 382 (480 - 7*14).
	 */
	static final int CHAT_LINES = 8;
	static final int LINE_HEIGHT = 14;

	private SocialPackets() {
	}

	// The friends chat joined (a first snapshot makes it), its members replaced; an empty payload: the channel was left.
	static void friendsChat(BitPacketBuffer buf, int length) {
		// Dropping the object means the next non-empty packet builds a new FriendsChat.
		if (length == 0) {
			ModelCache.friendsChat = null;
			return;
		}

		if (ModelCache.friendsChat == null) {
			// The lambda supplies the local player's name, or null while there is no local player.
			ModelCache.friendsChat = new FriendsChat(SceneTileBuilder.tileLoader, guard -> ClientScript.localPlayer == null ? null : ClientScript.localPlayer.name);
		}

		ModelCache.friendsChat.readUpdate(buf);
	}

	// Member joins and leaves of the friends chat, one record after another.
	static void friendsChatMembers(BitPacketBuffer buf, int length) {
		// Loops while a friends chat exists and the position test says bytes remain; with no
		// friends chat the payload is never read.
		while (ModelCache.friendsChat != null && buf.position * -2066221813 < length) {
			ModelCache.friendsChat.readDeltaUpdate(buf, 1569357818);
		}
	}

	// slot byte (-1 the channel in use, 0 or 1 a clan's), then the whole channel; nothing after the slot: left.
	static void clanChannel(BitPacketBuffer buf, int length) {
		int slot = buf.readByte(0);
		// A payload of only the slot byte stores null into the chosen slot.
		ClanChannelImpl channel = length > 1 ? new ClanChannelImpl(buf) : null;
		if (slot < 0) {
			PageType.activeChannel = channel;
		} else {
			client.clanChannels[slot] = channel;
		}
	}

	// slot byte, then member operations applied in order to that channel.
	static void clanChannelDelta(BitPacketBuffer buf, int length) {
		int slot = buf.readByte(0);
		ClanChannelImpl channel = slot < 0 ? PageType.activeChannel : client.clanChannels[slot];
		// The delta is decoded even when the target channel is null, so the payload is read
		// whether or not it is applied.
		ClanChannelUpdate delta = new ClanChannelUpdate(buf);
		if (channel != null) {
			delta.applyTo(channel);
		}
	}

	// Settings operations applied in order to the clan settings (made by the first delta).
	static void clanSettingsDelta(BitPacketBuffer buf, int length) {
		if (SocialManager.chatBox == null) {
			SocialManager.chatBox = new DrawTarget();
		}

		new BlockHost(buf).applyTo(SocialManager.chatBox);
	}

	static void gameMessage(BitPacketBuffer buf, int length) {
		// Passes 0 and an empty name; privateMessage below passes 3 and the sender.
		SceneUtil.callWithContext(0, "", buf.readString(0), (byte) 0);
	}

	// sender, then text
	static void privateMessage(BitPacketBuffer buf, int length) {
		String from = buf.readString(0);
		SceneUtil.callWithContext(3, from, buf.readString(0), (byte) 0);
	}

	// The newest chat lines in the chat area of the logged-in frame.
	static void drawChat(TextFont font) {
		if (font == null) {
			return;
		}

		// The cast assumes an ArrayList; any other type throws ClassCastException.
		ArrayList<?> messages = (ArrayList<?>) ActiveSet.messages;
		int y = CHAT_BOTTOM;
		// Counts down from the newest message and stops after CHAT_LINES lines or at index 0. For
		// example, 20 messages draw indices 19..12 at y 480 down to 382.
		for (int i = messages.size() - 1; i >= 0 && i >= messages.size() - CHAT_LINES; i--, y -= LINE_HEIGHT) {
			ChatMessage line = (ChatMessage) messages.get(i);
			// Type 3, the value privateMessage passes, gets the "From " prefix and cyan 0x00ffff;
			// every other line is yellow 0xffff00.
			boolean fromPlayer = line.getTypeId() == 3;
			// A null or empty name drops the whole "name: " prefix.
			String name = line.getName() == null || line.getName().isEmpty() ? "" : line.getName() + ": ";
			font.draw((fromPlayer ? "From " : "") + name + line.getValue(), CHAT_X, y, fromPlayer ? 0x00ffff : 0xffff00, 0);
		}
	}
}
