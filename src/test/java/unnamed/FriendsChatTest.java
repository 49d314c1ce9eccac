package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import net.runelite.api.FriendsChatRank;
import net.runelite.api.events.FriendsChatMemberJoined;
import net.runelite.api.events.FriendsChatMemberLeft;
import org.junit.jupiter.api.Test;

// Friends chat updates: a snapshot of the members, then single joins and leaves, each told to the host.
class FriendsChatTest {
	static final int GUARD = 1569357818;

	// name, world, rank, then a string the reader skips (absent for a leave)
	static void member(Buffer out, String name, int world, int rank) {
		Buffer.writeStringStatic3(out, name, (byte) 2);
		out.writeShort(world, 0);
		out.writeByte(rank);
		if (rank != -128) {
			Buffer.writeStringStatic3(out, "", (byte) 2);
		}
	}

	static FriendsChatUser find(FriendsChat chat, String name) {
		return (FriendsChatUser) chat.findPrimary(new ClanUser(name), 0);
	}

	// The member events among those posted (name changes are posted too).
	static List<Object> memberEvents(List<Object> events) {
		return events.stream().filter(e -> e instanceof FriendsChatMemberJoined || e instanceof FriendsChatMemberLeft).toList();
	}

	@Test
	void snapshotAndChangesUpdateTheMembersAndPostJoinsAndLeaves() throws Exception {
		List<Object> events = TestClient.install();
		FriendsChat chat = new FriendsChat(Kind2.TYPE_0, guard -> new ClanUser("Me"));
		Buffer snapshot = new Buffer(100);
		Buffer.writeStringStatic3(snapshot, "Owner", (byte) 2);
		snapshot.writeLong(1 * 37 + 2);
		snapshot.writeByte(3);
		// member count 2 (as count + 1)
		snapshot.writeByte(3);
		member(snapshot, "Alice", 1, 0);
		member(snapshot, "Me", 2, 4);
		FriendsChat.readFullUpdate(chat, new Buffer(snapshot.data));
		assertEquals(2, chat.getCountInt(0));
		assertEquals(3, chat.kickRank);
		// The local player's entry gives the own rank.
		assertEquals(FriendsChatRank.valueOf(4), chat.getMyRank());
		List<Object> posted = memberEvents(events);
		assertEquals(2, posted.size());
		assertEquals("Alice", ((FriendsChatMemberJoined) posted.get(0)).getMember().getName());

		Buffer changes = new Buffer(100);
		member(changes, "Bob", 5, 1);
		// a leave with another world than Alice's is stale; the next one is hers
		member(changes, "Alice", 9, -128);
		member(changes, "Alice", 1, -128);
		Buffer in = new Buffer(changes.data);
		for (int i = 0; i < 3; i++) {
			chat.readDeltaUpdate(in, GUARD);
		}
		assertEquals(2, chat.getCountInt(0));
		assertEquals(5, find(chat, "Bob").getId(0));
		assertNull(find(chat, "Alice"));
		posted = memberEvents(events);
		assertEquals(4, posted.size());
		assertEquals("Bob", ((FriendsChatMemberJoined) posted.get(2)).getMember().getName());
		assertEquals("Alice", ((FriendsChatMemberLeft) posted.get(3)).getMember().getName());
	}
}
