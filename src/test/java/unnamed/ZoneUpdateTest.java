/*
 * Sends zone packets through a test link against the region MapRegionTest loads and checks their
 * effect on the scene. Locs are added and removed, changing object tags and collision flags.
 * Ground items are added, flagged and removed, with one ItemSpawned each and counts in the
 * logged-in frame's third line. A projectile is launched and then cleared by a logout. A loc is
 * replaced where the old one's footprint reaches the view's edge, and an animated corner wall's
 * pieces keep their orientations. Definitions put into LocDefinition.cache before the link opens
 * are the ones the packets' loc ids use.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;
import net.runelite.api.events.ItemSpawned;
import org.junit.jupiter.api.Test;

class ZoneUpdateTest {
	@Test
	void locAddedAndRemovedGroundItemAddedAndFlaggedProjectileLaunched() throws Exception {
		Scene scene = MapRegionTest.loadRegion();
		// the running client's social lists, which the closing logout clears
		ClientConfig.instance = new SocialManager(Kind2.TYPE_0);
		// The same array is read after each packet below, so the asserts see the flags the packets
		// write into it.
		int[][] ground = scene.collisionMaps[0].getFlags();
		try (TestLink link = new TestLink()) {
			// An object (layer 2) of loc 9, type 10, rotation 0 at (60, 60), then removed.
			link.send(ServerPacket.LOC_ADD, 0, 2, 60, 60, 0, 9, 10, 0);
			assertEquals(9, Maths.unpackId(scene.scene.getObjectTag(0, 60, 60)));
			// The loc sets these two bits on its tile; only the low 24 bits are compared, and the
			// delete leaves all of them clear.
			assertEquals(0x100 | 0x20000, ground[60][60] & 0xffffff);
			link.send(ServerPacket.LOC_DEL, 0, 2, 60, 60);
			assertEquals(0L, scene.scene.getObjectTag(0, 60, 60));
			assertEquals(0, ground[60][60] & 0xffffff);

			// 100 of item 995 at (61, 62), flags 0, visible at once, despawning after 200 cycles, not private:
			// posted to the host once a local player exists.
			List<Object> events = TestClient.install();
			LocalPlayerHolder.localPlayer = new PlayerEntity(1);
			// The item id goes as two bytes, 3 * 256 + 227 = 995, and the quantity as four bytes
			// ending in 100.
			link.send(ServerPacket.GROUND_ITEM_ADD, 0, 61, 62, 3, 227, 0, 0, 0, 100, 0, 0, 0, 0, 200, 0, 0);
			GroundItem item = (GroundItem) scene.tileObjects[0][61][62].getFirst();
			// A second add posts only its own item: one ItemSpawned per add.
			link.send(ServerPacket.GROUND_ITEM_ADD, 0, 40, 41, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 200, 0, 0);
			List<?> spawned = events.stream().filter(e -> e instanceof ItemSpawned).map(e -> ((ItemSpawned) e).getItem()).toList();
			assertEquals(List.of(item, scene.tileObjects[0][40][41].getFirst()), spawned);
			assertEquals(995, item.getId());
			assertEquals(List.of(item), scene.scene.getTiles()[0][61][62].getGroundItems());
			assertEquals(100, item.getQuantity());
			// The despawn time is absolute: the current cycle plus the 200 sent.
			assertEquals(200 + client.cycle * -1542355843, item.getDespawnTime());
			// The flags packet names the item by its tile and the same two id bytes.
			link.send(ServerPacket.GROUND_ITEM_FLAGS, 0, 61, 62, 3, 227, 5);
			assertEquals(5, item.flags * -1049769071);
			// The logged-in frame counts the region file's two locs, the added one and the two items.
			link.send(ServerPacket.LOC_ADD, 0, 2, 60, 60, 0, 9, 10, 0);
			assertEquals("Locs: 3  Ground items: 2", GameFrame.lines()[2]);
			link.send(ServerPacket.GROUND_ITEM_DEL, 0, 61, 62, 3, 227);
			assertEquals("Locs: 3  Ground items: 1", GameFrame.lines()[2]);

			// From (50, 50) to (55, 50): slot 0, sprite 7, heights 0, cycles 10 and 40, speed 16, delay 64, duration 0.
			link.send(ServerPacket.PROJECTILE, 0, 50, 50, 55, 50, 0, 0, 0, 7, 0, 0, 0, 10, 0, 40, 16, 64, 0);
			ProjectileImpl projectile = (ProjectileImpl) scene.projectiles.getFirst();
			assertEquals(7, projectile.id);
			// Tile 50 in fine units of 128 per tile, plus 64 for the tile's centre: 6464.
			assertEquals(50 * 128 + 64, projectile.sourceX);
			// A logout empties the view, the projectile with it.
			link.send(ServerPacket.LOGOUT);
			assertNull(scene.projectiles.getFirst());
		}
	}

	@Test
	void locReplacedWhereTheOldOneReachesTheEdgeIsPlaced() throws Exception {
		Scene scene = MapRegionTest.loadRegion();
		// Loc 40 is two tiles wide: at x 102 its footprint reaches the view's last column.
		LocDefinition wide = new LocDefinition();
		wide.sizeX = 2 * 1692364589;
		// Cached under id 40 before the link opens, so the LOC_ADD for loc 40 below uses this
		// two-tile definition.
		LocDefinition.cache.put(wide, 40);
		try (TestLink link = new TestLink()) {
			// Its footprint covers columns 102 and 102 + 2 - 1 = 103, the view's last column.
			link.send(ServerPacket.LOC_ADD, 0, 2, 102, 60, 0, 40, 10, 0);
			assertEquals(40, Maths.unpackId(scene.scene.getObjectTag(0, 102, 60)));
			// Loc 9 replaces it on the same tile.
			link.send(ServerPacket.LOC_ADD, 0, 2, 102, 60, 0, 9, 10, 0);
			assertEquals(9, Maths.unpackId(scene.scene.getObjectTag(0, 102, 60)));
		}
	}

	@Test
	void animatedCornerWallKeepsItsPiecesInOrder() throws Exception {
		Scene scene = MapRegionTest.loadRegion();
		// Loc 41 is animated (sequence 5), so its wall pieces are animated objects.
		LocDefinition animated = new LocDefinition();
		animated.animationId = 5 * -132774193;
		LocDefinition.cache.put(animated, 41);
		try (TestLink link = new TestLink()) {
			// A corner wall (layer 0, type 2) at rotation 0: first piece model orientation 4 on edge 1, second 1 on edge 2.
			link.send(ServerPacket.LOC_ADD, 0, 0, 70, 70, 0, 41, 2, 0);
			TileCell wall = (TileCell) scene.scene.getWallObject(0, 70, 70);
			assertEquals(1, wall.firstMask);
			assertEquals(4, ((AnimatedObject) wall.first).orientation);
			assertEquals(1, ((AnimatedObject) wall.second).orientation);
		}
	}
}
