package unnamed;

// Float 3-vector, pooled.
public class Model3 {
	static Model3[] pool = new Model3[0];
	static int poolCount;

	float x;
	float y;
	float z;

	public Model3(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Model3(Model3 copy) {
		this(copy.x, copy.y, copy.z);
	}

	float length(int guard) {
		return (float) Math.sqrt(this.x * this.x + this.y * this.y + this.z * this.z);
	}

	static void translate(Model3 v, float dx, float dy, float dz, short guard) {
		v.x += dx;
		v.y += dy;
		v.z += dz;
	}

	// Adds src into dst.
	static void assign(Model3 dst, Model3 src, byte guard) {
		translate(dst, src.x, src.y, src.z, (short) 0);
	}

	void copyFrom(Model3 src, byte guard) {
		this.x = src.x;
		this.y = src.y;
		this.z = src.z;
	}
}
