/*
 * Tests how clan packets are decoded. sendChannel writes a whole channel into a slot, and each
 * delta packet is a slot byte followed by operations, each starting with an op byte, until a 0
 * byte ends the list. A channel sent to slot -1 becomes PageType.activeChannel, while slot 0 goes
 * to client.clanChannels[0]. Member changes post ClanMemberJoined and ClanMemberLeft to the event
 * list that TestClient.install returns. Settings deltas land in SocialManager.chatBox.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import net.runelite.api.events.ClanMemberJoined;
import net.runelite.api.events.ClanMemberLeft;
import org.junit.jupiter.api.Test;

// A clan channel as the server sends it whole, then its member operations, and the clan settings operations.
class ClanChannelTest {

	// The whole channel into a slot (-1 the channel in use): members named as given, rank i and world 300 + i.
	static void sendChannel(TestLink link, int slot, String... names) throws Exception {
		Buffer out = new Buffer(200);
		out.writeByte(slot);
		// flags: version byte present; version 3 adds a flag after each member
		out.writeByte(4);
		out.writeByte(3);
		// Two longs that no test checks.
		out.writeLong(99L);
		out.writeLong(0L);
		Buffer.writeStringStatic3(out, "Clan", (byte) 2);
		// Three fixed bytes between the name and the member count; the tests never check their
		// effect.
		out.writeByte(0);
		out.writeByte(1);
		out.writeByte(2);
		// The member count is a short, so an empty vararg writes 0 and yields a channel with no
		// members.
		out.writeShort(names.length, 0);
		for (int i = 0; i < names.length; i++) {
			Buffer.writeStringStatic3(out, names[i], (byte) 2);
			out.writeByte(i);
			out.writeShort(300 + i, 0);
			// This per-member byte is the flag that version 3 requires.
			out.writeByte(0);
		}
		link.send(ServerPacket.CLAN_CHANNEL, out);
	}

	static ClanChannelMemberImpl member(ClanChannelImpl channel, int index) {
		// Members are returned in slot order, so index is the slot number.
		return (ClanChannelMemberImpl) channel.getMembers().get(index);
	}

	@Test
	void channelDecodesItsMembersAndFindsThemByNameInAnyCase() throws Exception {
		TestClient.install();
		String[] names = {"Zed", "amy", "Bob"};
		try (TestLink link = new TestLink()) {
			sendChannel(link, -1, names);
		}
		ClanChannelImpl channel = PageType.activeChannel;
		assertEquals("Clan", channel.getName());
		assertEquals(3, channel.getMembers().size());
		for (int i = 0; i < names.length; i++) {
			// Looking up the upper-case form of each name must still find the member, so names
			// match without regard to case.
			ClanChannelMemberImpl member = (ClanChannelMemberImpl) channel.findMember(names[i].toUpperCase());
			assertEquals(names[i], member.getName());
			assertEquals(300 + i, member.getWorld());
		}
		assertNull(channel.findMember("Ann"));
	}

	@Test
	void deltaAddsUpdatesAndRemovesMembersAndTellsTheHost() throws Exception {
		List<Object> events = TestClient.install();
		try (TestLink link = new TestLink()) {
			sendChannel(link, 0, "Zed", "Amy");
			Buffer delta = new Buffer(200);
			// Slot 0, the channel that was just sent, holding Zed in slot 0 and Amy in slot 1.
			delta.writeByte(0);
			// 4 add: no long (255), name, world, rank, skipped long
			delta.writeByte(4);
			delta.writeByte(255);
			Buffer.writeStringStatic3(delta, "Kim", (byte) 2);
			delta.writeShort(7, 0);
			// Kim's rank is -1; this test never checks it.
			delta.writeByte(-1);
			delta.writeLong(0L);
			// 1 update slot 0: rank, world, skipped long, name
			delta.writeByte(1);
			delta.writeShort(0, 0);
			delta.writeByte(5);
			delta.writeShort(8, 0);
			delta.writeLong(0L);
			Buffer.writeStringStatic3(delta, "Zoe", (byte) 2);
			// 3 update slot 1: skipped byte, slot, rank, world, skipped long, name, skipped byte
			delta.writeByte(3);
			delta.writeByte(0);
			delta.writeShort(1, 0);
			delta.writeByte(6);
			delta.writeShort(9, 0);
			delta.writeLong(0L);
			Buffer.writeStringStatic3(delta, "Ann", (byte) 2);
			delta.writeByte(0);
			// 2 remove slot 0: skipped byte, no long (255)
			delta.writeByte(2);
			delta.writeShort(0, 0);
			delta.writeByte(0);
			delta.writeByte(255);
			// The 0 byte ends the operations.
			delta.writeByte(0);
			link.send(ServerPacket.CLAN_CHANNEL_DELTA, delta);
		}
		ClanChannelImpl channel = client.clanChannels[0];
		assertEquals(2, channel.getMembers().size());
		assertEquals("Ann", member(channel, 0).getName());
		assertEquals(9, member(channel, 0).getWorld());
		assertEquals(6, member(channel, 0).rankId);
		assertEquals("Kim", member(channel, 1).getName());
		assertEquals(7, member(channel, 1).getWorld());
		// findFirst yields Kim, so the test relies on the whole-channel packet posting no join
		// events.
		ClanMemberJoined joined = (ClanMemberJoined) events.stream().filter(e -> e instanceof ClanMemberJoined).findFirst().get();
		ClanMemberLeft left = (ClanMemberLeft) events.stream().filter(e -> e instanceof ClanMemberLeft).findFirst().get();
		assertSame(channel, joined.getClanChannel());
		assertEquals("Kim", joined.getClanMember().getName());
		// The member that left carries the name set by the earlier update, not the name sent in
		// the whole channel.
		assertEquals("Zoe", left.getClanMember().getName());
	}

	@Test
	void channelWithoutMembersTakesAnAdd() throws Exception {
		TestClient.install();
		try (TestLink link = new TestLink()) {
			sendChannel(link, 0);
			Buffer delta = new Buffer(50);
			// slot 0, 4 add: no long (255), name, world, rank, skipped long; 0 ends
			delta.writeByte(0);
			delta.writeByte(4);
			delta.writeByte(255);
			Buffer.writeStringStatic3(delta, "Kim", (byte) 2);
			delta.writeShort(7, 0);
			// Here Kim gets rank 1; only the name is checked.
			delta.writeByte(1);
			delta.writeLong(0L);
			delta.writeByte(0);
			link.send(ServerPacket.CLAN_CHANNEL_DELTA, delta);
			assertEquals("Kim", member(client.clanChannels[0], 0).getName());
		}
	}

	@Test
	void settingsDeltaAppliesEachEntry() throws Exception {
		TestClient.install();
		Buffer delta = new Buffer(100);
		// 2 pair, 3 text, 6 shadow
		delta.writeByte(2);
		delta.writeInt(11, 0);
		delta.writeInt(22, 0);
		delta.writeByte(3);
		delta.writeInt(4, 0);
		Buffer.writeStringStatic3(delta, "motd", (byte) 2);
		delta.writeByte(6);
		// Shadow entry: 1 enables it, -3 is the x offset, 4 and 5 are not checked, and 6 is the
		// spread.
		delta.writeByte(1);
		delta.writeByte(-3);
		delta.writeByte(4);
		delta.writeByte(5);
		delta.writeByte(6);
		// The 0 byte ends the entries.
		delta.writeByte(0);
		try (TestLink link = new TestLink()) {
			link.send(ServerPacket.CLAN_SETTINGS_DELTA, delta);
		}
		DrawTarget settings = SocialManager.chatBox;
		assertEquals(22, settings.intSettings.get(11));
		assertEquals("motd", settings.textSettings.get(4));
		assertEquals(true, settings.shadowEnabled);
		assertEquals(-3, settings.shadowOffsetX);
		assertEquals(6, settings.shadowSpread);
	}
}
