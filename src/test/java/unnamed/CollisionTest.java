/*
 * Tests the CollisionMap flag grid. Objects, floor decorations and walls are placed, then walls
 * and objects are removed. Each check reads the flags of a single tile through world coordinates.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CollisionTest {
	// A padded map starts at world -1, so world tile (x, y) is at [x + 1][y + 1].
	final CollisionMap map = new CollisionMap(104, 104, true);

	int flags(int x, int y) {
		// Only the low 24 bits are compared, so bits above them in a cell never affect the
		// assertions.
		return map.getFlags()[x + 1][y + 1] & 0xffffff;
	}

	@Test
	void placedObjectsMarkTheirTilesAndWallsTheirNeighboursUntilRemoved() {
		map.addObject(10, 10, 2, 3, true);
		// A 2 by 3 object at (10, 10) covers x 10 to 11 and y 10 to 12, so (11, 12) is its far
		// corner and (12, 12) and (11, 13) lie just outside.
		assertEquals(256 | 131072, flags(11, 12));
		assertEquals(0, flags(12, 12));
		assertEquals(0, flags(11, 13));
		map.blockFloorDecoration(20, 20);
		assertEquals(262144, flags(20, 20));

		// A wall on the north edge: the tile across it gets the south bit.
		map.addWallDefault(5, 5, 0, 1, false);
		assertEquals(2, flags(5, 5));
		assertEquals(32, flags(5, 6));
		// A corner on the west and north edges that also stops projectiles.
		map.addWallDefault(30, 30, 2, 0, true);
		assertEquals(130 | 66560, flags(30, 30));
		// Each edge of the corner also marks the neighbour across it: 8 on the west tile and 32 on
		// the north tile, each with its own extra bit for projectiles.
		assertEquals(8 | 4096, flags(29, 30));
		assertEquals(32 | 16384, flags(30, 31));

		CollisionMap.removeWall(map, 5, 5, 0, 1, false, (byte) -45);
		assertEquals(0, flags(5, 5));
		assertEquals(0, flags(5, 6));
		// Removal turns the footprint by the rotation; placement gets it already turned.
		CollisionMap.clearArea(map, 10, 10, 3, 2, 1, true, (short) -31051);
		assertEquals(0, flags(11, 12));
	}
}
