/*
 * Mutable x, y, z point with fixed size constants, plus a static helper that returns a table's
 * count multiplied by a constant.
 */
package unnamed;

public class PointData {
	public static final int WIDTH = 1402;
	public int x;
	public int y;
	public int z;
	public static final int SIZE = 16;

	public static int readPlane(NameableEntryTable enumComp) {
		return 370104720 * enumComp.count;
	}

	PointData() {
	}
}
