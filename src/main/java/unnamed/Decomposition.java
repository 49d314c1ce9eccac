/*
 * Each rotate call left-multiplies the current 3x3 matrix by the axis rotation, so the rotation
 * applied last acts last on a vector. The translation is set on its own and rotations leave it
 * alone. valueAt is a separate keyframe lookup that shares no state with the matrix.
 */
package unnamed;

// A 3x4 affine transform (rotation rows and translation), built up by rotations about x, y and z;
// plus the keyframe-curve evaluator of the same original class.
public class Decomposition {
	/**
	 * Starts as the identity rotation with zero translation.
	 */
	float m00 = 1.0F, m01, m02;
	float m10, m11 = 1.0F, m12;
	float m20, m21, m22 = 1.0F;
	float tx, ty, tz;

	Decomposition() {
	}

	// Multiplies the rotation part by r (rows of r times the current rows).
	private void apply(float r00, float r01, float r02, float r10, float r11, float r12, float r20, float r21, float r22) {
		// All nine products need the old matrix, so they go to temporaries before any field is
		// overwritten.
		float a00 = r00 * this.m00 + r01 * this.m10 + r02 * this.m20;
		float a01 = r00 * this.m01 + r01 * this.m11 + r02 * this.m21;
		float a02 = r00 * this.m02 + r01 * this.m12 + r02 * this.m22;
		float a10 = r10 * this.m00 + r11 * this.m10 + r12 * this.m20;
		float a11 = r10 * this.m01 + r11 * this.m11 + r12 * this.m21;
		float a12 = r10 * this.m02 + r11 * this.m12 + r12 * this.m22;
		float a20 = r20 * this.m00 + r21 * this.m10 + r22 * this.m20;
		float a21 = r20 * this.m01 + r21 * this.m11 + r22 * this.m21;
		float a22 = r20 * this.m02 + r21 * this.m12 + r22 * this.m22;
		this.m00 = a00;
		this.m01 = a01;
		this.m02 = a02;
		this.m10 = a10;
		this.m11 = a11;
		this.m12 = a12;
		this.m20 = a20;
		this.m21 = a21;
		this.m22 = a22;
	}

	void rotateX(float angle, byte guard) {
		// The angle is in radians. At pi/2, y maps to z, since row 1 gives c = 0 and row 2 gives s
		// = 1.
		float c = (float) Math.cos(angle), s = (float) Math.sin(angle);
		this.apply(1.0F, 0.0F, 0.0F, 0.0F, c, -s, 0.0F, s, c);
	}

	static void rotateY(Decomposition d, float angle, int guard) {
		float c = (float) Math.cos(angle), s = (float) Math.sin(angle);
		d.apply(c, 0.0F, s, 0.0F, 1.0F, 0.0F, -s, 0.0F, c);
	}

	static void rotateZ(Decomposition d, float angle, int guard) {
		float c = (float) Math.cos(angle), s = (float) Math.sin(angle);
		d.apply(c, -s, 0.0F, s, c, 0.0F, 0.0F, 0.0F, 1.0F);
	}

	/**
	 * Integer coordinates are widened to float; the rotation part is unchanged.
	 */
	void setTranslation(int x, int y, int z, byte guard) {
		this.tx = (float) x;
		this.ty = (float) y;
		this.tz = (float) z;
	}

	/*
	 * Value of the track's keyframe curve at index: linear between the key at or before index
	 * (posX is a key's value, version its position) and the next key; outside the keys the
	 * nearest end key's value is held.
	 */
	static float valueAt(CurveTrack track, int index, int guard) {
		CacheEntry2[] keys = track.keys;
		// With no keys the curve is 0 everywhere.
		if (keys == null || keys.length == 0) {
			return 0.0F;
		}
		CacheEntry2 first = keys[0];
		CacheEntry2 last = keys[keys.length - 1];
		if (index <= first.version * 249862335) {
			return first.posX;
		}
		if (index >= last.version * 249862335) {
			return last.posX;
		}
		// At least two keys exist here, because index lies strictly between the first and last
		// positions.
		CacheEntry2 key = first;
		CacheEntry2 next = keys[1];
		// Advances to the last key whose position is at or before index, keeping next as its
		// successor.
		for (int i = 1; i < keys.length && keys[i].version * 249862335 <= index; ++i) {
			key = keys[i];
			next = i + 1 < keys.length ? keys[i + 1] : keys[i];
		}
		int from = key.version * 249862335;
		int to = next.version * 249862335;
		// Keys at the same position would divide by zero, so the earlier key's value is held
		// instead.
		if (to <= from) {
			return key.posX;
		}
		// For keys (10, 2.0) and (20, 6.0) at index 15, t = 0.5 and the result is 2.0 + 4.0 * 0.5
		// = 4.0.
		float t = (float) (index - from) / (float) (to - from);
		return key.posX + (next.posX - key.posX) * t;
	}
}
