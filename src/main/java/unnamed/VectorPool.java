package unnamed;

public class VectorPool {

	VectorPool() throws Throwable {
		throw new Error();
	}

	// a vector (x, y, z), reusing a pooled one when the pool holds any
	static Model3 create(float x, float y, float z, int guard) {
		synchronized (Model3.pool) {
			if (1180107909 * Model3.poolCount == 0) {
				return new Model3(x, y, z);
			}
			Model3 vector = Model3.pool[(Model3.poolCount -= 1014518861) * 1180107909];
			vector.x = x;
			vector.y = y;
			vector.z = z;
			return vector;
		}
	}
}
