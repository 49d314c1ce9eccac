/*
 * Reuses rectangles through a shared pool: obtain takes a spare or allocates one, and poolRelease
 * hands it back. Both lock the pool, so any thread may call them.
 */
package unnamed;

// A pooled rectangle [minX, maxX] x [minY, maxY].
public class IntRect {
	static final java.util.ArrayDeque<IntRect> pool = new java.util.ArrayDeque<>();

	int minX, minY, maxX, maxY;

	static IntRect obtain(int minX, int minY, int maxX, int maxY) {
		IntRect rect;
		synchronized (pool) {
			rect = pool.poll();
		}
		if (rect == null) {
			rect = new IntRect();
		}
		rect.minX = minX;
		rect.minY = minY;
		rect.maxX = maxX;
		rect.maxY = maxY;
		return rect;
	}

	static boolean containsPointChecked(IntRect rect, int x, int y, short guard) {
		// Edges are inclusive, so a point exactly on maxX or maxY counts as inside.
		return x >= rect.minX && x <= rect.maxX && y >= rect.minY && y <= rect.maxY;
	}

	boolean overlaps(IntRect other, int guard) {
		return this.minX <= other.maxX && other.minX <= this.maxX && this.minY <= other.maxY && other.minY <= this.maxY;
	}

	static void poolRelease(IntRect rect, byte guard) {
		synchronized (pool) {
			// Keeps at most 64 spares; further rectangles are left to the garbage collector.
			if (pool.size() < 64) {
				pool.push(rect);
			}
		}
	}
}
