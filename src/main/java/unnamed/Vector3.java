/*
 * A mutable float 3-vector with in-place translation and copying. Its static pool array and
 * poolCount back VectorPool.create, which reuses pooled instances.
 */
package unnamed;

// Float 3-vector, pooled.
public class Vector3 {
	/**
	 * The pool starts empty, with length 0.
	 */
	static Vector3[] pool = new Vector3[0];
	static int poolCount;

	float x;
	float y;
	float z;

	public Vector3(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector3(Vector3 copy) {
		this(copy.x, copy.y, copy.z);
	}

	float length(int guard) {
		// Euclidean length, so (3, 4, 0) gives 5.
		return (float) Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
	}

	static void translate(Vector3 v, float dx, float dy, float dz, short guard) {
		v.x += dx;
		v.y += dy;
		v.z += dz;
	}

	// Adds src into dst.
	static void assign(Vector3 dst, Vector3 src, byte guard) {
		translate(dst, src.x, src.y, src.z, (short) 0);
	}

	/**
	 * This is the real assignment; assign adds src into dst instead.
	 */
	void copyFrom(Vector3 src, byte guard) {
		this.x = src.x;
		this.y = src.y;
		this.z = src.z;
	}
}
