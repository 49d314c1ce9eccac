/*
 * Writes world map area records in the layout ResourceIndex.decodeHeader reads, decodes them, and
 * checks the names, members flag, trailing value, bounds and the mapping from world tiles to map
 * tiles. Each area element moves a block of 64-tile regions on one plane to other map regions, and
 * a world tile keeps its offset inside its region: map tile = display region * 64 + world tile %
 * 64. Bounds and containsTile are measured in the display regions.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class WorldMapTest {

	// An element that shows regions [minX, maxX] by [minY, maxY] of one plane from region (toX, toY).
	static void areaElement(Buffer out, int minX, int minY, int maxX, int maxY, int toX, int toY) {
		out.writeByte(2);
		out.writeByte(0);
		out.writeByte(1);
		for (int value : new int[] {minX, minY, maxX, maxY, toX, toY}) {
			out.writeShort(value, 0);
		}
	}

	/**
	 * Takes the elements as consecutive groups of six ints in areaElement's argument order and
	 * writes their count as one byte. The members flag is written as 1 when set and 2 otherwise.
	 */
	static ResourceIndex decode(boolean members, int... elements) {
		Buffer out = new Buffer(200);
		Buffer.writeStringStatic3(out, "Surface", (byte) 2);
		Buffer.writeStringStatic3(out, "main", (byte) 2);
		out.writeInt(0, 0);
		out.writeInt(3200, 0);
		out.writeInt(3200, 0);
		out.writeByte(0);
		out.writeByte(members ? 1 : 2);
		out.writeByte(0);
		out.writeByte(elements.length / 6);
		for (int i = 0; i < elements.length; i += 6) {
			areaElement(out, elements[i], elements[i + 1], elements[i + 2], elements[i + 3], elements[i + 4], elements[i + 5]);
		}
		// The closing medium is what getRegionData(0) returns.
		out.writeMedium(0x123456, (byte) 0);
		ResourceIndex map = new ResourceIndex();
		map.decodeHeader(new Buffer(out.data), 7, 0);
		return map;
	}

	@Test
	void decodedAreaMapsWorldTilesOntoTheMap() {
		ResourceIndex map = decode(true, 50, 50, 51, 52, 10, 10, 60, 40, 60, 40, 20, 12);
		assertEquals("main", map.getName(0));
		assertTrue(map.isMembers());
		assertEquals(0x123456, map.getRegionData(0));
		// Bounds are the regions where the elements are shown.
		assertEquals(10, WorldMapArea2.getMinXStatic(map, 0));
		assertEquals(20, WorldMapArea2.getMaxXStatic(map, 0));
		assertEquals(10, map.getMinY());

		// World tile (3210, 3220) lies in region (50, 50), shown from map tile (640, 640).
		assertArrayEquals(new int[] {650, 660}, map.getTileValues(3210, 3220, 0, 0));
		// Plane 1 is not shown by any element.
		assertNull(map.getTileValues(3210, 3220, 1, 0));
		// x 3000 lies in region 46 (3000 / 64), outside both elements.
		assertNull(map.getTileValues(3000, 3220, 0, 0));
		// 3850 = 60 * 64 + 10 and 2570 = 40 * 64 + 10 fall in region (60, 40), which is shown from
		// region (20, 12). That gives 20 * 64 + 10 = 1290 and 12 * 64 + 10 = 778.
		assertArrayEquals(new int[] {1290, 778}, map.getTileValues(3850, 2570, 0, 0));
	}

	@Test
	void containsOnlyTilesInsideBoundsThatAnElementShows() {
		ResourceIndex map = decode(false, 50, 50, 51, 52, 10, 10, 60, 40, 60, 40, 20, 12);
		assertFalse(map.isMembers());
		// Tile (700, 800) is region (10, 12), one of the regions (10..11, 10..12) where the first
		// element shows its world regions.
		assertTrue(map.containsTile(700, 800, 0));
		// Inside the bounds but in no element.
		assertFalse(map.containsTile(1000, 700, 0));
		// Outside the bounds.
		assertFalse(map.containsTile(700, 640 - 1, 0));
		// 1400 / 64 = 21 is past the largest display region, 20.
		assertFalse(map.containsTile(1400, 800, 0));
	}
}
