/*
 * A static-only helper that hands out a Vector3. It takes one from Vector3.pool when poolCount is
 * non-zero and allocates a new one otherwise.
 */
package unnamed;

public class VectorPool {

	/**
	 * The constructor always throws, so the class is never instantiated.
	 */
	VectorPool() throws Throwable {
		throw new Error();
	}

	// a vector (x, y, z), reusing a pooled one when the pool holds any
	static Vector3 create(float x, float y, float z, int guard) {
		// Locking on the pool array serialises callers that take from it.
		synchronized (Vector3.pool) {
			if (1180107909 * Vector3.poolCount == 0) {
				return new Vector3(x, y, z);
			}
			// poolCount is kept multiplied. It is decremented, and its new value indexes the entry
			// handed out, which is then overwritten with x, y, z.
			Vector3 vector = Vector3.pool[(Vector3.poolCount -= 1014518861) * 1180107909];
			vector.x = x;
			vector.y = y;
			vector.z = z;
			return vector;
		}
	}
}
