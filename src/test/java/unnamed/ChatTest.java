/*
 * Tests the chat history and the social checks run on its lines. Lines enter through
 * ActiveSet.dispatch or as server packets on a TestLink, and are appended to ActiveSet.messages
 * and indexed by id in ActiveSet.table. They are then checked against the friend and ignore lists
 * of the SocialManager installed as ClientConfig.instance. That state is static and shared between
 * tests, so each test reads only the newest lines.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import net.runelite.api.events.RemovedFriend;
import org.junit.jupiter.api.Test;

class ChatTest {

	/**
	 * Dispatches a line of type 2 with no further data, then returns the newest history entry,
	 * which is the one just appended.
	 */
	static ChatMessage send(String name, String text) {
		ActiveSet.dispatch(2, name, text, null, 0);
		return last(0);
	}

	/**
	 * back counts from the newest line: with 5 lines, last(1) reads index 5 - 1 - 1 = 3.
	 */
	static ChatMessage last(int back) {
		ArrayList<?> messages = (ArrayList<?>) ActiveSet.messages;
		return (ChatMessage) messages.get(messages.size() - 1 - back);
	}

	// One ignore-list update: op (4: remove, else bit 0 renamed), name, then previous name and a skipped string.
	static Buffer ignore(int op, String name) {
		Buffer out = new Buffer(50);
		out.writeByte(op);
		Buffer.writeStringStatic3(out, name, (byte) 2);
		// A removal carries only the name, so op 0 writes one byte and three strings while op 4
		// writes one byte and one string.
		if (op != 4) {
			Buffer.writeStringStatic3(out, "", (byte) 2);
			Buffer.writeStringStatic3(out, "", (byte) 2);
		}
		return out;
	}

	@Test
	void chatLineKnowsWhetherItsSenderIsAFriendOrIgnored() throws Exception {
		TestClient.install();
		SocialManager social = new SocialManager(Kind2.TYPE_0);
		// Installing the manager as the config instance is what lets chat lines find their sender
		// in these lists.
		ClientConfig.instance = social;
		Buffer friends = new Buffer(50);
		SocialTest.record(friends, 0, "Alice", "", 1);
		social.readFriendsPacket(new Buffer(friends.data), friends.position(), 0);
		try (TestLink link = new TestLink()) {
			link.send(ServerPacket.IGNORE_UPDATE, ignore(0, "Troll"));
		}

		// The icon tag in front of a name is not part of it.
		ChatMessage fromFriend = send("<img=1>Alice", "hi");
		ChatMessage fromIgnored = send("Troll", "spam");
		assertEquals("hi", fromFriend.getValue());
		// The id lookup must return the very same object, not an equal copy.
		assertSame(fromFriend, ActiveSet.table.get(fromFriend.getId()));
		// isNameEnabledStatic and checkValueStatic give opposite answers for both senders, so they
		// are asserted as a pair.
		assertTrue(ChatMessage.isNameEnabledStatic(fromFriend, (byte) 0));
		assertFalse(ChatMessage.checkValueStatic(fromFriend));
		assertFalse(ChatMessage.isNameEnabledStatic(fromIgnored, (byte) 0));
		assertTrue(ChatMessage.checkValueStatic(fromIgnored));
	}

	@Test
	void ignoreRemovalTellsTheHostAndMessagesReachTheChatLog() throws Exception {
		List<Object> events = TestClient.install();
		SocialManager social = new SocialManager(Kind2.TYPE_0);
		ClientConfig.instance = social;
		try (TestLink link = new TestLink()) {
			link.send(ServerPacket.IGNORE_UPDATE, ignore(0, "Troll"));
			// The entry is fetched before removal so that the posted event can be matched by
			// identity.
			NameableItem troll = social.ignores.findPrimary(new NameKey("Troll"), 0);
			link.send(ServerPacket.IGNORE_UPDATE, ignore(4, "Troll"));
			assertEquals(0, social.ignores.getCount());
			assertTrue(events.stream().anyMatch(e -> e instanceof RemovedFriend && ((RemovedFriend) e).getNameable() == troll));

			Buffer game = new Buffer(50);
			Buffer.writeStringStatic3(game, "Welcome", (byte) 2);
			link.send(ServerPacket.GAME_MESSAGE, game);
			Buffer whisper = new Buffer(50);
			Buffer.writeStringStatic3(whisper, "Alice", (byte) 2);
			Buffer.writeStringStatic3(whisper, "psst", (byte) 2);
			link.send(ServerPacket.PRIVATE_MESSAGE, whisper);
		}
		// The game message was sent first, so it is one line back; it is stored with type 0 and
		// the private message with type 3.
		assertEquals("Welcome", last(1).getValue());
		assertEquals(0, last(1).getTypeId());
		assertEquals("Alice", last(0).getName());
		assertEquals("psst", last(0).getValue());
		assertEquals(3, last(0).getTypeId());
	}

	@Test
	void historyDropsTheOldestLinesPastItsLimit() {
		ChatMessage first = send("", "line 0");
		for (int i = 1; i <= ActiveSet.MAX_MESSAGES; i++) {
			send("", "line " + i);
		}
		assertEquals(ActiveSet.MAX_MESSAGES, ActiveSet.messages.size());
		assertFalse(ActiveSet.messages.contains(first));
		assertNull(ActiveSet.table.get(first.getId()));
	}
}
