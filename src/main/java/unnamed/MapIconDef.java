/*
 * Holds an icon's name, size and shape; width and height are stored multiplied by constants and
 * read back through other multipliers.
 */
package unnamed;

public class MapIconDef {

	int width;
	int height;
	IntUtil shape;
	String name;
	static Widget2[] definitions;

	public static void resetCursor(Location location, int x, int y) {
		// Restarts the location's path at the single point (x, y).
		location.pathX[0] = x;
		location.pathY[0] = y;
		location.pathIndex = 0;
	}

	public static int getCount(Packet packet) {
		return packet.position * 1693887289;
	}

	MapIconDef(String name, int width, int height, IntUtil shape) {
		this.name = name;
		this.width = width * -1447808033;
		this.height = height * -822067981;
		this.shape = shape;
	}
}
