/*
 * Allocates a fresh Matrix4 pool of the given size and zeroes SceneTileBuilder's active count.
 */
package unnamed;

// Sets up the Matrix4 pool.
public class ClassRegistry {
	static void register(int capacity, short guard) {
		Matrix4.pool = new Matrix4[capacity];
		Matrix4.poolCapacity = capacity * 60038361;
		SceneTileBuilder.activeCount = 0;
	}
}
