/*
 * Stores an integer rectangle in scaled fields and writes the overlap of two rectangles into a
 * third. Every constructor and setter goes through setPositionStatic and setSizeChecked, so all
 * writes use the same scaling that intersectChained reverses when it reads. Direct field reads
 * elsewhere see scaled values, not coordinates.
 */
package unnamed;

/**
 * An integer rectangle; fields are stored multiplied and read back through the inverse factor.
 */
public class PooledRect {

	/**
	 * A static array of ten slots and a count that start empty; no method in this class touches
	 * them.
	 */
	static PooledRect[] pool = new PooledRect[10];
	static int poolSize = 0;
	int x;
	int y;
	int width;
	int height;

	public PooledRect(int width, int height) {
		this(0, 0, width, height);
	}

	public PooledRect(int x, int y, int width, int height) {
		setPositionStatic(this, x, y, 0);
		setSizeChecked(width, height, 0);
	}

	public static void setPositionStatic(PooledRect rect, int x, int y, int guard) {
		rect.x = x * 2144557871;
		rect.y = y * 668235567;
	}

	public static void setPosition(PooledRect rect, int x, int y, int guard) {
		setPositionStatic(rect, x, y, guard);
	}

	void setSizeChecked(int width, int height, int guard) {
		this.width = width * -959109705;
		this.height = height * -915201193;
	}

	void setSize(int width, int height, int guard) {
		setSizeChecked(width, height, guard);
	}

	// writes the overlap of a and b into out (size 0 when they do not overlap)
	static void intersectChained(PooledRect a, PooledRect b, PooledRect out, byte guard) {
		// The overlap runs from the larger left and top edges to the smaller right and bottom
		// edges. For example, a at x 0 width 10 and b at x 5 width 10 give left 5, right 10 and
		// width 5.
		int left = Math.max(a.x * -1289368625, b.x * -1289368625);
		int top = Math.max(a.y * -682741809, b.y * -682741809);
		int right = Math.min(a.x * -1289368625 + a.width * -1292646393, b.x * -1289368625 + b.width * -1292646393);
		int bottom = Math.min(a.y * -682741809 + a.height * -1052477337, b.y * -682741809 + b.height * -1052477337);
		setPositionStatic(out, left, top, 0);
		// Rectangles that do not overlap give a negative span, which is clamped to 0, while out
		// keeps the computed corner.
		out.setSizeChecked(Math.max(0, right - left), Math.max(0, bottom - top), 0);
	}
}
