/*
 * Tests the friends chat packets. The channel lives in the static ModelCache.friendsChat, and
 * members are looked up by NameKey. ClientScript.localPlayer supplies the name whose entry sets
 * the own rank. Events are read from the list that TestClient.install returns, filtered down to
 * joins and leaves.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import net.runelite.api.FriendsChatRank;
import net.runelite.api.events.FriendsChatMemberJoined;
import net.runelite.api.events.FriendsChatMemberLeft;
import org.junit.jupiter.api.Test;

// Friends chat over the game link: a snapshot of the members joins the channel, then single joins and leaves,
// each told to the host; an empty snapshot leaves it.
class FriendsChatTest {

	// name, world, rank, then a string the reader skips (absent for a leave)
	static void member(Buffer out, String name, int world, int rank) {
		Buffer.writeStringStatic3(out, name, (byte) 2);
		out.writeShort(world, 0);
		out.writeByte(rank);
		// A rank of -128 marks a leave, so no trailing string is written.
		if (rank != -128) {
			Buffer.writeStringStatic3(out, "", (byte) 2);
		}
	}

	static FriendsChatUser find(String name) {
		return (FriendsChatUser) ModelCache.friendsChat.findPrimary(new NameKey(name), 0);
	}

	// The member events among those posted (name changes are posted too).
	static List<Object> memberEvents(List<Object> events) {
		return events.stream().filter(e -> e instanceof FriendsChatMemberJoined || e instanceof FriendsChatMemberLeft).toList();
	}

	// Joins a channel owned by Owner with Alice (world 1) and the local player Me (rank 4) in it.
	static List<Object> join(TestLink link) throws Exception {
		List<Object> events = TestClient.install();
		ClientScript.localPlayer = new PlayerEntity(1);
		ClientScript.localPlayer.name = new NameKey("Me");
		// Clearing the channel first makes the snapshot build a fresh one instead of updating an
		// old one.
		ModelCache.friendsChat = null;
		Buffer snapshot = new Buffer(100);
		Buffer.writeStringStatic3(snapshot, "Owner", (byte) 2);
		// A long the test builds as 1 * 37 + 2; no assertion checks it.
		snapshot.writeLong(1 * 37 + 2);
		// Kick rank 3, asserted as chat.kickRank.
		snapshot.writeByte(3);
		// member count 2 (as count + 1)
		snapshot.writeByte(3);
		member(snapshot, "Alice", 1, 0);
		member(snapshot, "Me", 2, 4);
		link.send(ServerPacket.FRIENDS_CHAT, snapshot);
		return events;
	}

	@Test
	void snapshotJoinsThenChangesUpdateTheMembersAndAnEmptyOneLeaves() throws Exception {
		try (TestLink link = new TestLink()) {
			List<Object> events = join(link);
			FriendsChat chat = ModelCache.friendsChat;
			assertEquals(2, chat.getCountInt(0));
			assertEquals(3, chat.kickRank);
			// The local player's entry gives the own rank.
			assertEquals(FriendsChatRank.valueOf(4), chat.getMyRank());
			assertEquals(FriendsChatRank.valueOf(4), find("Me").getRank());
			List<Object> posted = memberEvents(events);
			// The snapshot posts one join per member, Alice first.
			assertEquals(2, posted.size());
			assertEquals("Alice", ((FriendsChatMemberJoined) posted.get(0)).getMember().getName());

			Buffer changes = new Buffer(100);
			member(changes, "Bob", 5, 1);
			member(changes, "Alice", 1, -128);
			link.send(ServerPacket.FRIENDS_CHAT_MEMBERS, changes);
			// Bob joins and Alice leaves, so the count stays 2: Me and Bob.
			assertEquals(2, chat.getCountInt(0));
			// getId(0) returns the world sent for the member, here 5.
			assertEquals(5, find("Bob").getId(0));
			assertNull(find("Alice"));
			posted = memberEvents(events);
			assertEquals(4, posted.size());
			assertEquals("Bob", ((FriendsChatMemberJoined) posted.get(2)).getMember().getName());
			assertEquals("Alice", ((FriendsChatMemberLeft) posted.get(3)).getMember().getName());

			// A zero-length snapshot is what makes the client leave the channel.
			link.send(ServerPacket.FRIENDS_CHAT, new Buffer(0));
			assertNull(ModelCache.friendsChat);
		}
	}

	@Test
	void leaveForTheMemberOnAnotherWorldIsIgnored() throws Exception {
		try (TestLink link = new TestLink()) {
			List<Object> events = join(link);
			Buffer stale = new Buffer(20);
			// Alice is on world 1, so a leave naming world 9 matches no member and posts nothing.
			member(stale, "Alice", 9, -128);
			link.send(ServerPacket.FRIENDS_CHAT_MEMBERS, stale);
			assertNotNull(find("Alice"));
			assertEquals(2, memberEvents(events).size());
		}
	}
}
