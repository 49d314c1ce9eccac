/*
 * Orientation 0 to 3 indexes the offset pairs. Straight walls give (1,0), (0,-1), (-1,0) and
 * (0,1); diagonals give (1,-1), (-1,-1), (-1,1) and (1,1).
 */
package unnamed;

// Object placement tables: the lowest plane given an object (read * -1494199719) and the
// direction, by orientation, in which wall decorations are pushed off the wall (straight walls
// and diagonals).
public class SceneTables {
	static int minPlane = 4 * -290859543;
	static final int[] decorOffsetX = {1, 0, -1, 0};
	static final int[] decorOffsetY = {0, -1, 0, 1};
	static final int[] diagonalOffsetX = {1, -1, -1, 1};
	static final int[] diagonalOffsetY = {-1, -1, 1, 1};
}
