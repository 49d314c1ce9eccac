/*
 * Builds a unit rotation quaternion from three Euler angles; the default w of 1 with zero x, y and
 * z is the identity. Each angle enters as its half, as quaternion rotation requires.
 */
package unnamed;

// A rotation quaternion (w + xi + yj + zk).
public class Quaternion {
	float x, y, z;
	float w = 1.0F;

	// Rotation by yaw about y, then pitch about x, then roll about z (radians).
	void set(float yaw, float pitch, float roll, int guard) {
		float cy = (float) Math.cos(yaw * 0.5F), sy = (float) Math.sin(yaw * 0.5F);
		float cp = (float) Math.cos(pitch * 0.5F), sp = (float) Math.sin(pitch * 0.5F);
		float cr = (float) Math.cos(roll * 0.5F), sr = (float) Math.sin(roll * 0.5F);
		this.w = cy * cp * cr + sy * sp * sr;
		this.x = cy * sp * cr + sy * cp * sr;
		this.y = sy * cp * cr - cy * sp * sr;
		this.z = cy * cp * sr - sy * sp * cr;
	}
}
