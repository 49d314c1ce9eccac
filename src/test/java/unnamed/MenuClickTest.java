/*
 * Sets up a menu holding a single Examine row and an in-memory connection whose cipher is seeded
 * from CipherTest, so the outgoing packet can be read back from its queue. dispatchMenuClick is
 * called with the same row fields as that entry. The tests then check the event posted to the list
 * returned by TestClient.install, and what, if anything, lands in outgoing.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;
import java.util.function.Consumer;
import net.runelite.api.events.MenuOptionClicked;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// A click on a menu row posts the host's event, then sends the row's action to the server.
class MenuClickTest {
	List<Object> events;
	MenuEntryImpl entry;

	@BeforeEach
	void setUp() throws Exception {
		events = TestClient.install();
		client.menu = new EntryList(false);
		SceneRegistry.mainScene = new Scene(-1, 104, 104, 0, null);
		client.connection = new client.Connection();
		client.connection.cipher = new IsaacRandom(CipherTest.SEED.clone());
		// An examine row for object 995 on tile (22, 33) of the top-level view (-1).
		EntryList.insertEntry(client.menu, "Examine", "Coins", 995, 22, 33, 0, -1, false, 1004, (byte) 0);
		// findMenuEntry looks up the row just inserted by its fields, so the test holds the very
		// object the posted event should carry.
		entry = client.findMenuEntry(client.menu, 22, 33, 1004, 995, 0, -1, "Examine", "Coins");
	}

	void click() {
		MenuClickHandler.dispatchMenuClick(22, 33, 1004, 995, 0, -1, "Examine", "Coins", 10, 20, 0);
	}

	BitPacketBuffer sent() {
		// Returns the next queued packet's buffer, or null once the queue is empty, so a second
		// call confirms that only one packet was sent.
		OutgoingPacket packet = (OutgoingPacket) client.connection.outgoing.poll();
		return packet == null ? null : packet.buffer;
	}

	// A started client in a later test would flush this connection.
	@AfterEach
	void tearDown() {
		client.connection = null;
	}

	@Test
	void clickPostsTheEventAndSendsTheActionWithTheEntryAsSubscribersLeftIt() {
		// The entry's click handler changes the entry, as a subscriber may.
		entry.clickHandler = (Consumer<MenuEntryImpl>) clicked -> clicked.setParam0(40);
		click();
		assertEquals(1, events.size());
		assertSame(entry, ((MenuOptionClicked) events.get(0)).getMenuEntry());
		BitPacketBuffer packet = sent();
		// opcode, id and y (add, little-endian), then x as a plain short: the changed param0
		assertEquals(7, packet.position());
		// Bytes 5 and 6 hold x big-endian; 40 rather than 22 shows the packet was built from the
		// entry after its handler ran.
		assertEquals(40, (packet.data[5] & 0xff) << 8 | packet.data[6] & 0xff);
		assertNull(sent());
	}

	@Test
	void consumedClickSendsNothing() {
		// The entry's click handler runs after the post: it consumes the event as a subscriber would.
		entry.clickHandler = (Consumer<MenuEntryImpl>) clicked -> ((MenuOptionClicked) events.get(0)).consume();
		click();
		assertEquals(1, events.size());
		assertNull(sent());
	}

	@Test
	void clickMissingFromTheMenuIsNotPostedButStillSent() {
		// Emptying the menu makes the lookup fail; the action is still sent from the click's own
		// arguments, with x = 22 in the low byte of its short at index 6.
		client.menu.count = 0;
		click();
		assertEquals(0, events.size());
		assertEquals(22, sent().data[6]);
	}
}
