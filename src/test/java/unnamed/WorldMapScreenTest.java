package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;

class WorldMapScreenTest {
	@Test
	void mapLoadedFromItsArchiveAnswersThePointer() throws Exception {
		TestClient.install();
		// Region (50, 50) shown as map region (10, 10), with an icon of type 0 at tile (3205, 3205).
		Buffer map = new Buffer(100);
		Buffer.writeStringStatic3(map, "Surface", (byte) 2);
		Buffer.writeStringStatic3(map, "main", (byte) 2);
		for (int value : new int[] {0, 3200, 3200}) {
			map.writeInt(value, 0);
		}
		for (int value : new int[] {0, 1, 0, 1}) {
			map.writeByte(value);
		}
		WorldMapTest.areaElement(map, 50, 50, 50, 50, 10, 10);
		map.writeMedium(0x204020, (byte) 0);
		Buffer labels = new Buffer(100);
		labels.writeShort(1, 0);
		for (int value : new int[] {0, 0, 1}) {
			labels.writeByte(value);
		}
		for (int value : new int[] {50, 50, 10, 10, 0, 0, 0, 1, 0}) {
			labels.writeShort(value, 0);
		}
		labels.writeInt(3205 << 14 | 3205, 0);
		labels.writeByte(0);
		Map<String, byte[]> groups = new LinkedHashMap<>();
		groups.put("map", Arrays.copyOf(map.data, map.position()));
		groups.put("labels", Arrays.copyOf(labels.data, labels.position()));
		// The overlay: an image over the whole map, its top left pixel white.
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		image.setRGB(0, 0, 0xffffff);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		groups.put("overlay", png.toByteArray());
		ServerStandIn server = new ServerStandIn(null);
		ChunkedFile details = new ChunkedFile(null, null, new ResourceLoader(), WorldMapScreen.DETAILS_ARCHIVE, false, false, false, false, false);
		details.receiveData(255, server.index(WorldMapScreen.DETAILS_ARCHIVE, groups), true, false, (byte) 0);
		for (int group = 0; group < 3; group++) {
			byte[] packed = server.files.get(WorldMapScreen.DETAILS_ARCHIVE << 16 | group);
			details.receiveData(group, Arrays.copyOf(packed, packed.length + 2), false, true, (byte) 0);
		}
		MapIconDefinition.instances = new MapIconDefinition[0];
		ChunkedFile geography = new ChunkedFile(null, null, new ResourceLoader(), WorldMapScreen.GEOGRAPHY_ARCHIVE, false, false, false, false, false);
		// The region's tiles (group 0, file 0 of the area record): version 0, region (10, 10), 64 x 64 tiles, empty
		// but for three walls of loc 99 (interactive, so red) in row 62: an L (type 2) at x 1, a corner (type 3,
		// rotation 2) at x 3 and a diagonal (type 9, rotation 1) at x 5.
		LocDefinition.cache.put(new LocDefinition(), 99);
		Buffer region = new Buffer(3 + 4096 + 18);
		region.writeByte(0);
		region.writeByte(10);
		region.writeByte(10);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				int wall = y != 62 ? -1 : x == 1 ? 2 << 2 : x == 3 ? 3 << 2 | 2 : x == 5 ? 9 << 2 | 1 : -1;
				region.writeByte(wall < 0 ? 0 : 4);
				if (wall >= 0) {
					region.writeShort(0, 0);
					region.writeByte(1);
					region.writeShort(99, 0);
					region.writeByte(wall);
				}
			}
		}
		geography.receiveData(255, server.index(WorldMapScreen.GEOGRAPHY_ARCHIVE, Map.of("0", Arrays.copyOf(region.data, region.position()))), true, false, (byte) 0);
		byte[] tiles = server.files.get(WorldMapScreen.GEOGRAPHY_ARCHIVE << 16);
		geography.receiveData(0, Arrays.copyOf(tiles, tiles.length + 2), false, true, (byte) 0);

		// The map named "" (a zero byte).
		ServerPacket.WORLD_MAP.reader.read(new BitPacketBuffer(1), 1);
		WorldMapScreen.poll();
		assertEquals(4.0F, new client().getWorldMap().getWorldMapZoom());
		// One region, 256 pixels at the frame's bottom left: the icon 5 tiles in from its left and bottom.
		List found = WorldMapScreen.elementsAt(20, 503 - 20);
		assertEquals(1, found.size());
		// Shown at map tile 645: region 10 starts at 640.
		assertEquals(645, ((WorldMapElement) found.get(0)).getCoordinate().getX());
		assertTrue(WorldMapScreen.elementsAt(40, 503 - 20).isEmpty());
		int[] px = new int[765 * 503];
		Raster.setTarget(px, 765, 503, null);
		client.cycle = 1456411861;
		WorldMapScreen.draw();
		// drawMap paints the region from its tiles: empty ones keep the map's background.
		assertEquals(0x204020, px[400 * 765 + 100]);
		assertEquals(0xffffff, px[(503 - 256) * 765 + 1]);
		// The walls, 4 pixels a tile from the region's top left (503 - 256): the L's west and north edges of tile
		// (1, 62), the corner's bottom right pixel of tile (3, 62) and the diagonal's third step in tile (5, 62).
		for (int[] at : new int[][] {{4, 7}, {7, 4}, {15, 7}, {22, 6}}) {
			assertEquals(0xcc0000, px[(503 - 256 + at[1]) * 765 + at[0]] & 0xffffff);
		}
		assertEquals(0x204020, px[(503 - 256 + 4) * 765 + 12]);
		// The label's marker, shown in the first half of each blink.
		assertEquals(0xffff00, px[(503 - 20) * 765 + 20]);
		WorldMapScreen.close();

		// A name the map group does not hold is refused.
		WorldMapScreen.open("nowhere");
		WorldMapScreen.poll();
		assertNull(WorldMapScreen.pending);
	}
}
