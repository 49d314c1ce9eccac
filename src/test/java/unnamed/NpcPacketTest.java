/*
 * Loads the region from MapRegionTest, then sends three NPC packets over one TestLink: a
 * large-view add with an animation block, a small-view hitsplat block and a removal. Each packet
 * relies on the NPC list left by the one before, so the checks of tile, definition,
 * AnimationChanged event, hit values and finally absence from npcList follow that order.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.runelite.api.events.AnimationChanged;
import org.junit.jupiter.api.Test;

class NpcPacketTest {
	@Test
	void npcAddedAroundTheRegionCentreAnimatesAndIsRemoved() throws Exception {
		Scene scene = MapRegionTest.loadRegion();
		List<Object> events = TestClient.install();
		NpcDefinition.archive = SpriteTest.archiveWith("none", new byte[1]);
		try (TestLink link = new TestLink()) {
			// Large view: none shown; NPC 5 at dx 2 (8 bits), definition 7, an update block, dy -3, facing 0, no teleport; key 65535 ends the list.
			Buffer add = new Buffer(16);
			// dy is written as 256 - 3 = 253, which is -3 in 8 bits; from scene centre (48, 48)
			// the NPC lands on (50, 45).
			new TestLink.Bits(add).put(8, 0).put(16, 5).put(8, 2).put(1, 0).put(14, 7).put(1, 1).put(8, 256 - 3).put(3, 0).put(1, 0).put(16, 65535).end();
			// Mask 0x10: animation 808, delay 0.
			add.writeByte(0x10);
			add.writeShort(808, 0);
			add.writeByte(0);
			link.send(ServerPacket.NPC_UPDATE_LARGE, add);
			NpcEntity npc = (NpcEntity) scene.npcList.get(5);
			assertEquals(50, npc.pathX[0]);
			assertEquals(45, npc.pathY[0]);
			assertEquals(7, npc.getId());
			assertTrue(events.stream().anyMatch(e -> e instanceof AnimationChanged && ((AnimationChanged) e).getActor() == npc));

			// Small view: one shown with a mask block 0x80, a hitsplat of type 5, damage 12 (smarts), no delay, no health bar.
			Buffer hit = new Buffer(16);
			// Count 1, flag 1 and type 0 mark the shown NPC as having a block but no move; 65535
			// then ends the add list at once.
			new TestLink.Bits(hit).put(8, 1).put(1, 1).put(2, 0).put(16, 65535).end();
			for (int value : new int[] {0x80, 1, 5, 12, 0, 128}) {
				hit.writeByte(value);
			}
			link.send(ServerPacket.NPC_UPDATE, hit);
			assertEquals(1, npc.hitCount);
			assertEquals(12, npc.hitValues[0]);

			// Small view: one shown, removed.
			Buffer remove = new Buffer(4);
			// Type 3 removes the one shown NPC, and no add list follows.
			new TestLink.Bits(remove).put(8, 1).put(1, 1).put(2, 3).end();
			link.send(ServerPacket.NPC_UPDATE, remove);
			assertNull(scene.npcList.get(5));
		}
	}
}
