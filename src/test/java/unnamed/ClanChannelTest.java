package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

// A clan channel as the server sends it whole, and the host's look-up of a member by name.
class ClanChannelTest {

	@Test
	void channelDecodesItsMembersAndFindsThemByNameInAnyCase() {
		Buffer out = new Buffer(200);
		// flags: version byte present; version 3 adds a flag after each member
		out.writeByte(4);
		out.writeByte(3);
		out.writeLong(99L);
		out.writeLong(0L);
		Buffer.writeStringStatic3(out, "Clan", (byte) 2);
		out.writeByte(0);
		out.writeByte(1);
		out.writeByte(2);
		String[] names = {"Zed", "amy", "Bob"};
		out.writeShort(names.length, 0);
		for (int i = 0; i < names.length; i++) {
			Buffer.writeStringStatic3(out, names[i], (byte) 2);
			out.writeByte(i);
			out.writeShort(300 + i, 0);
			out.writeByte(0);
		}
		ClanChannelImpl channel = new ClanChannelImpl(new Buffer(out.data));
		assertEquals("Clan", channel.getName());
		assertEquals(3, channel.getMembers().size());
		for (int i = 0; i < names.length; i++) {
			ClanMember2 member = (ClanMember2) channel.findMember(names[i].toUpperCase());
			assertEquals(names[i], member.getName());
			assertEquals(300 + i, member.getWorld());
		}
		assertNull(channel.findMember("Ann"));
	}
}
