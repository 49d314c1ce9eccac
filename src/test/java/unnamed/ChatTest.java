package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import org.junit.jupiter.api.Test;

class ChatTest {

	static ChatMessage send(String name, String text) {
		ActiveSet.dispatch(2, name, text, null, 0);
		ArrayList<?> messages = (ArrayList<?>) ActiveSet.messages;
		return (ChatMessage) messages.get(messages.size() - 1);
	}

	@Test
	void chatLineKnowsWhetherItsSenderIsAFriendOrIgnored() throws Exception {
		TestClient.install();
		SocialManager social = new SocialManager(Kind2.TYPE_0);
		ClientConfig.instance = social;
		Buffer friends = new Buffer(50);
		SocialTest.record(friends, 0, "Alice", "", 1);
		social.readFriendsPacket(new Buffer(friends.data), friends.position(), 0);
		Buffer ignores = new Buffer(50);
		ignores.writeByte(0);
		for (String text : new String[] {"Troll", "", ""}) {
			Buffer.writeStringStatic3(ignores, text, (byte) 2);
		}
		social.ignores.readUpdates(new Buffer(ignores.data), ignores.position(), 0);

		// The icon tag in front of a name is not part of it.
		ChatMessage fromFriend = send("<img=1>Alice", "hi");
		ChatMessage fromIgnored = send("Troll", "spam");
		assertEquals("hi", fromFriend.getValue());
		assertSame(fromFriend, ActiveSet.table.get(fromFriend.getId()));
		assertTrue(ChatMessage.isNameEnabledStatic(fromFriend, (byte) 0));
		assertFalse(ChatMessage.checkValueStatic(fromFriend));
		assertFalse(ChatMessage.isNameEnabledStatic(fromIgnored, (byte) 0));
		assertTrue(ChatMessage.checkValueStatic(fromIgnored));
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
