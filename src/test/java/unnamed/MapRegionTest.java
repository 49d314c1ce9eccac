/*
 * Builds a small map region file in memory, serves it from the map archive and sends a MAP_REGION
 * packet, then checks the scene base and the collision flags it produced. loadRegion() is static
 * so that NpcPacketTest and PlayerUpdateTest can start from the same loaded scene.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class MapRegionTest {
	// Region 50_50 (world 3200, 3200) lies at scene (48, 48) around centre chunk 400: a blocked floor,
	// a bridge tile whose blocked floor counts one plane down, a loc and a corner wall.
	static Scene loadRegion() throws Exception {
		TestClient.install();
		Scene scene = SceneRegistry.mainScene = new Scene(-1, 104, 104, 0, null);
		// A count of 2, then eight bytes for the two tiles described above.
		Buffer file = new Buffer(64);
		file.writeShort(2, 0);
		for (int value : new int[] {0, 1, 2, 1, 1, 5, 5, 3}) {
			file.writeByte(value);
		}
		file.writeShort(2, 0);
		// Each loc is written as a short id (7 and 8) followed by five bytes.
		for (int[] loc : new int[][] {{7, 0, 3, 3, 10, 0}, {8, 0, 10, 10, 1, 0}}) {
			file.writeShort(loc[0], 0);
			for (int i = 1; i < loc.length; i++) {
				file.writeByte(loc[i]);
			}
		}
		// Only the bytes written are copied, since the buffer holds 64.
		client.archiveSlots[MapLoad.MAP_ARCHIVE] = SpriteTest.archiveWith("m50_50", java.util.Arrays.copyOf(file.data, file.position()));
		LocDefinition.archive = SpriteTest.archiveWith("none", new byte[1]);
		Slot.setGameState(10, (byte) 1);
		SceneRegion.centerChunkX = 0;
		try (TestLink link = new TestLink()) {
			Buffer payload = new Buffer(4);
			// Centre chunk 400 on both axes; 400 * 8 = 3200, the world tile in the header comment.
			payload.writeShort(400, 0);
			payload.writeShort(400, 0);
			link.send(ServerPacket.MAP_REGION, payload);
		}
		return scene;
	}

	@Test
	void mapRegionPlacesTheRegionFileAndEntersTheGame() throws Exception {
		Scene scene = loadRegion();
		assertEquals(30, client.gameState * -1362284775);
		assertNull(client.pendingMapLoad);
		// 3152 = 3200 - 48, so world 3200 lands on scene 48.
		assertEquals(3152, scene.getBaseX());
		int[][] ground = scene.collisionMaps[0].getFlags();
		assertEquals(0x200000, ground[49][50] & 0xffffff);
		assertEquals(0x200000, ground[53][53] & 0xffffff);
		// The bridge tile's flag shows on plane 0 while plane 1 stays clear, so its blocked floor
		// counted one plane down.
		assertEquals(0, scene.collisionMaps[1].getFlags()[53][53] & 0xffffff);
		assertEquals(0x100 | 0x20000, ground[51][51] & 0xffffff);
		assertNotEquals(0L, scene.scene.getObjectTag(0, 51, 51));
		assertEquals(0x1 | 0x200, ground[58][58] & 0xffffff);
	}
}
