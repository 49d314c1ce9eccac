/*
 * Feeds FRIENDS_LIST packets through a TestLink into a SocialManager installed as
 * ClientConfig.instance, then checks the resulting FriendList. It covers lookup by current and
 * previous name, renames, removal, sorting, and the NameableNameChanged events posted. record
 * writes one entry in the packet layout, receive sends a buffer of entries, and find looks a name
 * up in the list. Each test gets a new client, manager and link, and the link is closed afterwards
 * so the next test can install its own connection.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.runelite.api.events.NameableNameChanged;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SocialTest {
	/**
	 * Constant second argument passed to FriendList.find on every lookup.
	 */
	static final int FIND = -1835969353;

	SocialManager social;
	List<Object> events;
	TestLink link;

	@BeforeEach
	void setUp() throws Exception {
		events = TestClient.install();
		social = new SocialManager(Kind2.TYPE_0);
		ClientConfig.instance = social;
		link = new TestLink();
	}

	@AfterEach
	void tearDown() throws Exception {
		link.close();
	}

	// One friend-list record: flags (bit 0: renamed), name, previous name, world, rank, note.
	static void record(Buffer out, int flags, String name, String previous, int world) {
		out.writeByte(flags);
		Buffer.writeStringStatic3(out, name, (byte) 2);
		Buffer.writeStringStatic3(out, previous, (byte) 2);
		// The world is written as a two-byte short, followed by a rank byte of 0 and an empty
		// note.
		out.writeShort(world, 0);
		out.writeByte(0);
		Buffer.writeStringStatic3(out, "", (byte) 2);
	}

	void receive(Buffer packet) throws Exception {
		link.send(ServerPacket.FRIENDS_LIST, packet);
	}

	NameableItem find(String name) {
		return social.friends.find(new NameKey(name), FIND);
	}

	@Test
	void friendsPacketAddsFindsRenamesRemovesAndSorts() throws Exception {
		Buffer packet = new Buffer(200);
		record(packet, 0, "Zed", "Zed Old", 1);
		record(packet, 0, "Alice", "Old_Al", 0);
		receive(packet);
		FriendList friends = social.friends;
		assertEquals(2, friends.getCount());
		NameableItem alice = find("alice");
		// Lookups ignore case and treat an underscore as a space, so "alice" finds "Alice" and
		// "old al" reaches the entry whose previous name is "Old_Al".
		assertEquals("Alice", alice.getPrimaryNameText(0));
		assertSame(alice, find("old al"));
		assertTrue(events.stream().anyMatch(e -> e instanceof NameableNameChanged && ((NameableNameChanged) e).getNameable() == alice));

		packet = new Buffer(200);
		// Flag bit 0 marks a rename from "Alice". The existing entry is renamed in place instead
		// of a third entry being added, so the count stays 2. Both the new and the prior name now
		// reach the entry, while the older previous name Old_Al no longer does.
		record(packet, 1, "Alicia", "Alice", 5);
		receive(packet);
		assertEquals(2, friends.getCount());
		assertSame(alice, find("Alicia"));
		assertSame(alice, find("Alice"));
		assertNull(find("Old_Al"));

		// Sorting orders entries by primary name, putting Alicia before Zed.
		friends.sortEntries(0);
		assertEquals("Alicia", friends.getAt(0, 0).getPrimaryNameText(0));
		assertEquals("Zed", friends.getAt(1, 0).getPrimaryNameText(0));

		// remove returns true only when an entry was actually dropped, so the second call returns
		// false.
		assertTrue(friends.remove(new NameKey("zed"), (byte) 0));
		assertFalse(friends.remove(new NameKey("zed"), (byte) 0));
		assertEquals(1, friends.getCount());
		assertSame(alice, friends.getAt(0, 0));
		// Removing Zed also removes its previous name from lookup.
		assertNull(find("Zed Old"));
	}

	@Test
	void renameOntoAnExistingFriendDropsTheOldEntry() throws Exception {
		Buffer packet = new Buffer(200);
		record(packet, 0, "Bob", "", 1);
		record(packet, 0, "Rob", "", 2);
		// This record renames Bob to Rob while a Rob entry already exists. The list ends with one
		// entry, and Bob is no longer anyone's primary name.
		record(packet, 1, "Rob", "Bob", 3);
		receive(packet);
		assertEquals(1, social.friends.getCount());
		assertNull(social.friends.findPrimary(new NameKey("Bob"), 0));
	}

	@Test
	void friendsWithoutPreviousNamesTakeNoneFromEachOther() throws Exception {
		Buffer packet = new Buffer(50);
		record(packet, 0, "Bob", "", 1);
		record(packet, 0, "Rob", "", 2);
		receive(packet);
		// Each new entry posts its own event, and an empty previous name links neither entry to
		// the other, so exactly 2 events are posted.
		assertEquals(2, events.stream().filter(e -> e instanceof NameableNameChanged).count());
	}

	@Test
	void recordWithoutAValidNameIsRejected() {
		Buffer packet = new Buffer(50);
		// "__" is not accepted as a name.
		record(packet, 0, "__", "", 1);
		int end = packet.position();
		// Rewinds to the record's first byte; end marks how many bytes were written, and
		// readFriendsPacket is called directly so its exception reaches assertThrows.
		packet.setPosition(0);
		assertThrows(RuntimeException.class, () -> social.readFriendsPacket(packet, end, 0));
	}
}
