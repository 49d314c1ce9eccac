/*
 * Feeds hand-built bit packets straight to ColorUtils.readEntityUpdates, with no TestLink. start()
 * writes how many NPCs are already shown, each test appends its fields, and receive() ends the
 * bits, records the length on client.connection and rewinds before reading. Base tile (50, 60)
 * anchors where added NPCs land. The first test chains add, walk and remove on the same scene, so
 * its steps must run in order.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// NPC update packets: a bit-packed section for the NPCs already shown, then NPCs added near the base tile.
class NpcUpdateTest {
	Scene scene;
	BitPacketBuffer packet;
	TestLink.Bits bits;

	@BeforeEach
	void setUp() {
		scene = SceneRegistry.mainScene = new Scene(-1, 104, 104, 0, null);
		client.connection = new client.Connection();
		// The base tile (50, 60); NPC definitions come from an archive that has none of them.
		Base.lastIndex = 50 * -485084397;
		Origin.originY = 60 * 1667709617;
		NpcDefinition.archive = SpriteTest.archiveWith("logo", SpriteTest.sprites());
	}

	void start(int shown) {
		packet = new BitPacketBuffer(16);
		bits = new TestLink.Bits(packet).put(8, shown);
	}

	void receive() {
		bits.end();
		// The length is taken before rewinding, while position() still marks the end of the
		// written bytes.
		client.connection.packetLength = packet.position() * -985964195;
		packet.setPosition(0);
		ColorUtils.readEntityUpdates(scene, false, packet, (byte) 0);
	}

	// A started client in a later test would flush this connection.
	@AfterEach
	void tearDown() {
		client.connection = null;
	}

	@Test
	void npcIsAddedThenWalksThenIsRemoved() {
		start(0);
		// key 5, dx -3 (6 bits), no extra field, definition 7, no mask block, dy 4, facing 2, no teleport
		for (int[] field : new int[][] {{16, 5}, {6, 61}, {1, 0}, {14, 7}, {1, 0}, {6, 4}, {3, 2}, {1, 0}}) {
			bits.put(field[0], field[1]);
		}
		receive();
		NpcEntity npc = (NpcEntity) scene.npcList.get(5);
		// 50 - 3 = 47 and 60 + 4 = 64.
		assertEquals(47, npc.pathX[0]);
		assertEquals(64, npc.pathY[0]);
		assertEquals(7, npc.getId());

		// one step east, no mask block
		start(1);
		// Flag 1, type 1 (walk), direction 4, no block: the step east moves 47 to 48 and pushes
		// the old tile into pathX[1].
		bits.put(1, 1).put(2, 1).put(3, 4).put(1, 0);
		receive();
		assertEquals(48, npc.pathX[0]);
		assertEquals(47, npc.pathX[1]);

		start(1);
		// Type 3 marks the NPC for removal, and it leaves npcList.
		bits.put(1, 1).put(2, 3);
		receive();
		assertTrue(npc.pendingRemoval);
		assertNull(scene.npcList.get(5));
	}

	@Test
	void packetListingMoreNpcsThanAreShownIsRejected() {
		start(1);
		// A count of 1 claims a shown NPC while the scene has none, and the reader throws.
		assertThrows(RuntimeException.class, this::receive);
	}
}
