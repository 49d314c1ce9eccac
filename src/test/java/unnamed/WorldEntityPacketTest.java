/*
 * Sends the world-entities packet twice through a test link on the region MapRegionTest loads. The
 * first packet adds entity 3 with a world view of its own. The second lists a single survivor that
 * is released, after which the entity, its entry in the scene's list and its view are all gone.
 * Before the link opens, the archive store is replaced by the one-byte entry named none that
 * SpriteTest.archiveWith builds.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class WorldEntityPacketTest {
	@Test
	void worldEntityAddedWithItsOwnViewThenReleased() throws Exception {
		Scene scene = MapRegionTest.loadRegion();
		ArchiveStore.store = SpriteTest.archiveWith("none", new byte[1]);
		try (TestLink link = new TestLink()) {
			// No survivors; entity 3 of 2 x 2 zones, definition 1, no movement values, small.
			Buffer add = new Buffer(16);
			add.writeByte(0);
			add.writeShort(3, 0);
			add.writeByte(2);
			add.writeByte(2);
			add.writeShort(1, 0);
			add.writeByte(0);
			add.writeByte(0);
			link.send(ServerPacket.WORLD_ENTITIES, add);
			assertNotNull(scene.worldEntityList.get(3));
			// Two zones across give a view 16 tiles wide.
			assertEquals(16, client.scenes.getWorldView(3).sizeX * -762638669);

			// One survivor, released: gone from the view's table, its own view dropped.
			Buffer release = new Buffer(2);
			release.writeByte(1);
			release.writeByte(0);
			link.send(ServerPacket.WORLD_ENTITIES, release);
			assertTrue(WorldEntitySlots.released.get(3));
			assertNull(scene.worldEntityList.get(3));
			assertNull(client.scenes.getWorldView(3));
		}
	}
}
