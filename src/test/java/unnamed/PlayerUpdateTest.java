/*
 * Drives player updates through a TestLink after MapRegionTest.loadRegion. PLAYER_INIT places the
 * local player; each PLAYER_UPDATE then holds two bit sections, one for players read last time and
 * one for the rest, followed by their update blocks. Which section a player falls in depends on
 * the packet before, so each test's packets must come in the order shown. chat() appends the
 * shared skip-and-chat tail. The tests check entities in playerList, the spawn, animation and
 * despawn events, and the ignore list.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.PlayerDespawned;
import net.runelite.api.events.PlayerSpawned;
import org.junit.jupiter.api.Test;

class PlayerUpdateTest {
	// The local player at (3200, 3201) on level 0, every other index in region 0.
	static void init(TestLink link) throws Exception {
		// 30 bits plus 2046 * 18 bits is 36858 bits, 4608 bytes once rounded up, so 4610 holds it.
		Buffer init = new Buffer(4610);
		// x sits above the low 14 bits that hold y.
		TestLink.Bits bits = new TestLink.Bits(init).put(30, 3200 << 14 | 3201);
		for (int index = 2; index < 2048; index++) {
			bits.put(18, 0);
		}
		bits.end();
		link.send(ServerPacket.PLAYER_INIT, init);
	}

	@Test
	void localPlayerThenAnotherAddedWithAppearanceAndAnimationThenRemoved() throws Exception {
		Scene scene = MapRegionTest.loadRegion();
		List<Object> events = TestClient.install();
		ResourceStore.defaults = SpriteTest.archiveWith("none", new byte[1]);
		// Index 1 is the local player, so PLAYER_INIT places it at playerList slot 1.
		client.localPlayerIndex = 1 * 1488361145;
		try (TestLink link = new TestLink()) {
			init(link);
			assertTrue(events.stream().anyMatch(e -> e instanceof PlayerSpawned && scene.playerList.get(1) == ((PlayerSpawned) e).getPlayer()));

			// Local player unchanged; index 2 added at (3205, 3206) with an update block, the other 2045 skipped.
			Buffer add = new Buffer(64);
			new TestLink.Bits(add).put(1, 0).put(2, 0).end();
			// After index 2, type 3 with 2044 skips the other 2045 indices, 3 to 2047, one more
			// than the number written.
			new TestLink.Bits(add).put(1, 1).put(2, 0).put(1, 0).put(13, 3205).put(13, 3206).put(1, 1).put(1, 0).put(2, 3).put(11, 2044).end();
			// Mask 0x80 (animation 808, delay 0) and 0x40 (appearance: male, 12 ids with an item in slot 3
			// whose recolour block replaces nothing, 5 colours, name "Bob").
			add.writeByte(0xc0);
			// Animation 808 little-endian, then the delay of 0, which is written as 128.
			add.writeShortLE(808, 0);
			add.writeShort(128, 0);
			Buffer look = new Buffer(64);
			look.writeByte(0);
			look.writeByte(0);
			for (int slot = 0; slot < 12; slot++) {
				// Slot 3's 2048 + 5 is read back unchanged as equipmentIds[3].
				look.writeShortLE(slot == 3 ? 2048 + 5 : 0, 0);
			}
			// 1 << 3 = 8 sets the bit for slot 3, and the 0 byte after it is the recolour block
			// that replaces nothing.
			look.writeShortLE(1 << 3, 0);
			look.writeByte(0);
			for (int color = 0; color < 5; color++) {
				look.writeByte(color);
			}
			look.writeStringDefault("Bob");
			// The block's length is stored as 128 minus its size.
			add.writeByte(128 - look.position());
			add.writeBytes(look.data, 0, look.position(), 969233016);
			link.send(ServerPacket.PLAYER_UPDATE, add);
			PlayerEntity bob = (PlayerEntity) scene.playerList.get(2);
			assertEquals("Bob", bob.name.text);
			assertEquals(2048 + 5, bob.appearance.equipmentIds[3]);
			assertEquals(808, bob.animation * -2046318331);
			assertTrue(events.stream().anyMatch(e -> e instanceof PlayerSpawned && ((PlayerSpawned) e).getPlayer() == bob));
			assertTrue(events.stream().anyMatch(e -> e instanceof AnimationChanged));

			// Everyone read last time is now in the other pass: the local player unchanged, index 2 removed.
			Buffer remove = new Buffer(8);
			// Index 2 was read last time, so its removal sits in this first section.
			new TestLink.Bits(remove).put(1, 0).put(2, 0).put(1, 1).put(1, 0).put(2, 0).put(1, 0).end();
			new TestLink.Bits(remove).put(1, 0).put(2, 3).put(11, 2044).end();
			link.send(ServerPacket.PLAYER_UPDATE, remove);
			assertNull(scene.playerList.get(2));
			assertTrue(events.stream().anyMatch(e -> e instanceof PlayerDespawned));
		}
	}

	@Test
	void localPlayerMadeAnewAfterAMapReloadIsTheLocalOneAndItsStepMovesIt() throws Exception {
		Scene scene = MapRegionTest.loadRegion();
		client.localPlayerIndex = 1 * 1488361145;
		try (TestLink link = new TestLink()) {
			init(link);
			// A reload centred one chunk east (base 3160) empties the view; the next update places the local player anew.
			Buffer region = new Buffer(4);
			// Chunk 401 moves the base 8 tiles east: 3152 + 8 = 3160.
			region.writeShort(401, 0);
			region.writeShort(400, 0);
			link.send(ServerPacket.MAP_REGION, region);
			Buffer none = new Buffer(8);
			new TestLink.Bits(none).put(1, 0).put(2, 0).end();
			// With nobody left in view, 2045 here skips all 2046 other indices.
			new TestLink.Bits(none).put(1, 0).put(2, 3).put(11, 2045).end();
			link.send(ServerPacket.PLAYER_UPDATE, none);
			PlayerEntity local = (PlayerEntity) scene.playerList.get(1);
			assertSame(local, LocalPlayerHolder.localPlayer);
			assertSame(local, ClientHolder.localLocation);

			// Skipped last time, now read in the other passes: the local player steps east (direction 4).
			Buffer step = new Buffer(8);
			new TestLink.Bits(step).put(1, 1).put(1, 0).put(2, 1).put(3, 4).end();
			new TestLink.Bits(step).put(1, 0).put(2, 3).put(11, 2045).end();
			link.send(ServerPacket.PLAYER_UPDATE, step);
			// After the step east x is 3201, so 3201 - 3160 = 41 tiles, and 41 * 128 + 64 = 5312.
			assertEquals((3201 - 3160) * 128 + 64, local.localX * 1935452939);
		}
	}

	// Ends out with the other players all skipped, then the one queued update block: overhead chat as a plain player.
	static Buffer chat(Buffer out, String text) {
		new TestLink.Bits(out).put(1, 0).put(2, 3).put(11, 2044).end();
		// Two mask bytes, then the chat fields; the length byte counts the text's own length byte
		// plus its characters, 1 + 2 = 3 for "hi".
		out.writeByte(0x04);
		out.writeByte(0x10);
		out.writeByte(128);
		out.writeByte(0);
		out.writeByte(0);
		out.writeByte(0);
		out.writeByte(1 + text.length());
		out.writeByte(text.length());
		for (int i = 0; i < text.length(); i++) {
			// Each char is written as one byte, so only text in the single-byte range comes
			// through.
			out.writeByte(text.charAt(i));
		}
		return out;
	}

	@Test
	void overheadChatOfAnIgnoredPlayerIsNotShown() throws Exception {
		Scene scene = MapRegionTest.loadRegion();
		TestClient.install();
		// The SocialManager holds the ignore list that the second message is checked against.
		ClientConfig.instance = new SocialManager(Kind2.TYPE_0);
		ResourceStore.defaults = SpriteTest.archiveWith("none", new byte[1]);
		client.localPlayerIndex = 1 * 1488361145;
		try (TestLink link = new TestLink()) {
			init(link);
			// Index 2 added at (3205, 3206) with an appearance block naming it "Bob".
			Buffer add = new Buffer(64);
			new TestLink.Bits(add).put(1, 0).put(2, 0).end();
			new TestLink.Bits(add).put(1, 1).put(2, 0).put(1, 0).put(13, 3205).put(13, 3206).put(1, 1).put(1, 0).put(2, 3).put(11, 2044).end();
			add.writeByte(0x40);
			Buffer look = new Buffer(64);
			look.writeByte(0);
			look.writeByte(0);
			for (int slot = 0; slot < 12; slot++) {
				look.writeShortLE(0, 0);
			}
			look.writeShortLE(0, 0);
			for (int color = 0; color < 5; color++) {
				look.writeByte(color);
			}
			look.writeStringDefault("Bob");
			add.writeByte(128 - look.position());
			add.writeBytes(look.data, 0, look.position(), 969233016);
			link.send(ServerPacket.PLAYER_UPDATE, add);
			PlayerEntity bob = (PlayerEntity) scene.playerList.get(2);
			assertEquals("Bob", bob.name.text);

			// Both read last time are in the other pass: the local player unchanged, Bob with a block and no move.
			Buffer hi = new Buffer(32);
			new TestLink.Bits(hi).put(1, 0).put(2, 0).put(1, 1).put(1, 1).put(2, 0).end();
			link.send(ServerPacket.PLAYER_UPDATE, chat(hi, "hi"));
			assertEquals("hi", bob.overheadText);
			// Once Bob is ignored, his next chat must leave the old text in place.
			link.send(ServerPacket.IGNORE_UPDATE, ChatTest.ignore(0, "Bob"));
			// The local player was skipped and changes pass again, so Bob comes first.
			Buffer spam = new Buffer(32);
			new TestLink.Bits(spam).put(1, 1).put(1, 1).put(2, 0).end();
			new TestLink.Bits(spam).put(1, 0).put(2, 0).end();
			link.send(ServerPacket.PLAYER_UPDATE, chat(spam, "spam"));
			// Still "hi": the "spam" block was read but not shown for an ignored player.
			assertEquals("hi", bob.overheadText);
		}
	}
}
