/*
 * Holds a 4×4 float matrix in sixteen public fields, read in column-major order: transformPoint
 * computes x' = m0·x + m4·y + m8·z + m12, so m12..m14 hold the translation and m3, m7, m11, m15
 * form the row that gives w. Matrices are filled from quaternions, CompositeModel transforms,
 * Decomposition rotations, scales, diagonals or a Buffer. They are then combined with multiplyBy,
 * which applies the argument after this matrix, inverted as the adjugate divided by the
 * determinant, and applied to points or measured for axis lengths and Euler angles. A shared free
 * list in the static pool array, whose fill count lives in SceneTileBuilder.activeCount, lets
 * callers take reset matrices and hand them back with release or pushToPool; those paths
 * synchronise on the pool array. Several operations exist as copies with identical arithmetic, and
 * several wrap runtime failures with ErrorWrapper.wrap and a short label.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class Matrix4
{
	/**
	 * Free list of matrices handed back by release or pushToPool; slots below the current count
	 * are the ones available to the obtain methods, and initPool or initPoolAlt replaces the
	 * array, dropping whatever it held.
	 */
	public static Matrix4[] pool = new Matrix4[0];
	/**
	 * Capacity set by initPool, stored multiplied by one constant and read back multiplied by
	 * another; it starts at 0, so before initPool runs the release checks see no room and returned
	 * matrices are simply not kept.
	 */
	static int poolCapacity;

	/**
	 * Built by the no-arg constructor, so it holds 1 on the diagonal and 0 elsewhere; its fields
	 * are public and writable like any other instance's.
	 */
	public static final Matrix4 IDENTITY = new Matrix4();
	/**
	 * Threshold below which the string dumps print an entry as 0.0.
	 */
	static final float EPSILON = 0.0001f;
	static final int HASH_SEED = 0x34;

	static {
		ClassRegistry.register(16, (short) 136);
	}

	/**
	 * Entries in the order transformPoint reads them: m0..m3 is the first column, m4..m7 the
	 * second, m8..m11 the third, m12..m15 the fourth, so m12, m13, m14 are the translation.
	 */
	public float m0;
	public float m1;
	public float m2;
	public float m3;
	public float m4;
	public float m5;
	public float m6;
	public float m7;
	public float m8;
	public float m9;
	public float m10;
	public float m11;
	public float m12;
	public float m13;
	public float m14;
	public float m15;
	/**
	 * Separate array that none of the m0..m15 setters fill and that this class does not assign;
	 * addArray, addValues, addArrayAlt, hashValues, hashArrayValues and toMatrixStringAlt read it,
	 * so a caller must set it before using them.
	 */
	public float[] values;

	/**
	 * Reads the matrix from buf through readFrom: with f true the six-short decomposed form,
	 * otherwise sixteen floats in field order.
	 */
	public Matrix4(Buffer buf, boolean f)
	{
		readFrom(buf, f);
	}

	/**
	 * Copies the sixteen entries of a via set; the values array is not copied.
	 */
	public Matrix4(Matrix4 a)
	{
		set(a);
	}

	/**
	 * Only the diagonal is written because the twelve other float fields already default to 0,
	 * which yields the identity.
	 */
	public Matrix4() {
		m0 = 1.0F;
		m5 = 1.0F;
		m10 = 1.0F;
		m15 = 1.0F;
	}

	public void invert() {
		// The reciprocal of the full determinant scales every cofactor below; a singular matrix
		// gives a determinant of 0, so det becomes infinite and the entries turn infinite or NaN.
		float det = 1.0F / determinant((byte) 7);
		// Each t entry is one cofactor of the adjugate, already placed in its transposed slot and
		// scaled by det; all sixteen are computed from the old fields before any is written,
		// because overwriting m0 early would corrupt every later term that reads it.
		float t00 = (m13 * (m6 * m11) + (m10 * m5 * m15 - m14 * (m11 * m5) - m15 * (m6 * m9)) + m14 * (m7 * m9) - m13 * (m7 * m10)) * det;
		float t01 = det * (m2 * m9 * m15 + (-m1 * m10 * m15 + m14 * (m1 * m11)) - m2 * m11 * m13 - m9 * m3 * m14 + m13 * (m10 * m3));
		float t02 = (m3 * m5 * m14 + (m13 * (m7 * m2) + (m15 * (m1 * m6) - m14 * (m7 * m1) - m5 * m2 * m15)) - m3 * m6 * m13) * det;
		float t03 = (m11 * (m5 * m2) + (m1 * m7 * m10 + m11 * (m6 * -m1)) - m9 * (m2 * m7) - m10 * (m3 * m5) + m3 * m6 * m9) * det;
		float t10 = det * (m12 * (m7 * m10) + (m14 * (m4 * m11) + -m4 * m10 * m15 + m15 * (m8 * m6) - m12 * (m6 * m11) - m8 * m7 * m14));
		float t11 = det * (m12 * (m11 * m2) + (m10 * m0 * m15 - m11 * m0 * m14 - m8 * m2 * m15) + m3 * m8 * m14 - m3 * m10 * m12);
		float t12 = (m3 * m6 * m12 + (m15 * (m2 * m4) + (m6 * -m0 * m15 + m14 * (m7 * m0)) - m2 * m7 * m12 - m4 * m3 * m14)) * det;
		float t13 = (m11 * (m6 * m0) - m0 * m7 * m10 - m2 * m4 * m11 + m2 * m7 * m8 + m3 * m4 * m10 - m8 * (m3 * m6)) * det;
		float t20 = det * (m13 * (m8 * m7) + (m5 * m11 * m12 + (m4 * m9 * m15 - m4 * m11 * m13 - m5 * m8 * m15)) - m12 * (m9 * m7));
		float t21 = (m15 * (m1 * m8) + (m13 * (m11 * m0) + m15 * (m9 * -m0)) - m12 * (m1 * m11) - m13 * (m8 * m3) + m9 * m3 * m12) * det;
		float t22 = (m12 * (m7 * m1) + (m15 * (m5 * m0) - m0 * m7 * m13 - m15 * (m4 * m1)) + m13 * (m3 * m4) - m12 * (m3 * m5)) * det;
		float t23 = (m0 * m7 * m9 + m11 * (m5 * -m0) + m4 * m1 * m11 - m8 * (m1 * m7) - m9 * (m3 * m4) + m5 * m3 * m8) * det;
		float t30 = (m6 * m9 * m12 + (m14 * (m8 * m5) + (m4 * m10 * m13 + m14 * (-m4 * m9)) - m10 * m5 * m12 - m13 * (m8 * m6))) * det;
		float t31 = det * (m0 * m9 * m14 - m10 * m0 * m13 - m14 * (m8 * m1) + m1 * m10 * m12 + m8 * m2 * m13 - m2 * m9 * m12);
		float t32 = det * (m12 * (m2 * m5) + (m14 * (-m0 * m5) + m13 * (m0 * m6) + m4 * m1 * m14 - m12 * (m6 * m1) - m2 * m4 * m13));
		float t33 = det * (m2 * m4 * m9 + (m8 * (m1 * m6) + (m10 * (m0 * m5) - m9 * (m6 * m0) - m1 * m4 * m10)) - m2 * m5 * m8);
		// Example: after setScale3(2, 4, 8) the determinant is 64 and t00 = 8·4·1/64, so the
		// inverse has m0 = 0.5, m5 = 0.25, m10 = 0.125 and m15 = 1.
		m0 = t00;
		m1 = t01;
		m2 = t02;
		m3 = t03;
		m4 = t10;
		m5 = t11;
		m6 = t12;
		m7 = t13;
		m8 = t20;
		m9 = t21;
		m10 = t22;
		m11 = t23;
		m12 = t30;
		m13 = t31;
		m14 = t32;
		m15 = t33;
	}

	/**
	 * Writes the rotation of quaternion a into the upper 3×3 only; m3, m7, m11 and m12..m15 keep
	 * their values, so an existing translation survives. Example: w = z = 0.7071 (90° about z)
	 * gives m0 = 0, m1 = 1, m4 = -1, m5 = 0, m10 = 1, turning the x axis into (0, 1, 0).
	 */
	public void setRotation(Quaternion a)
	{
		float ww = a.w * a.w;
		float wx = a.w * a.x;
		float wy = a.y * a.w;
		float wz = a.w * a.z;
		float xx = a.x * a.x;
		float xy = a.x * a.y;
		float xz = a.z * a.x;
		float yy = a.y * a.y;
		float yz = a.z * a.y;
		float zz = a.z * a.z;
		// The diagonal uses ww + xx - yy - zz rather than 1 - 2(yy + zz), so a quaternion of
		// squared length s scales the rotation by s: w = 2 with x = y = z = 0 puts 4 on the
		// diagonal.
		m0 = ww + xx - zz - yy;
		m1 = xy + (xy + wz) + wz;
		m2 = xz - wy - wy + xz;
		m4 = xy - wz - wz + xy;
		m5 = yy + ww - xx - zz;
		m6 = yz + (yz + wx) + wx;
		m8 = xz + (wy + xz) + wy;
		m9 = yz - wx - wx + yz;
		m10 = ww + zz - yy - xx;
	}

	/**
	 * Same adjugate-over-determinant inverse as invert, term for term, with the same behaviour on
	 * a zero determinant.
	 */
	public void invertInPlace() {
		float det = 1.0F / determinant((byte) 7);
		float t00 = (m13 * (m6 * m11) + (m10 * m5 * m15 - m14 * (m11 * m5) - m15 * (m6 * m9)) + m14 * (m7 * m9) - m13 * (m7 * m10)) * det;
		float t01 = det * (m2 * m9 * m15 + (-m1 * m10 * m15 + m14 * (m1 * m11)) - m2 * m11 * m13 - m9 * m3 * m14 + m13 * (m10 * m3));
		float t02 = (m3 * m5 * m14 + (m13 * (m7 * m2) + (m15 * (m1 * m6) - m14 * (m7 * m1) - m5 * m2 * m15)) - m3 * m6 * m13) * det;
		float t03 = (m11 * (m5 * m2) + (m1 * m7 * m10 + m11 * (m6 * -m1)) - m9 * (m2 * m7) - m10 * (m3 * m5) + m3 * m6 * m9) * det;
		float t10 = det * (m12 * (m7 * m10) + (m14 * (m4 * m11) + -m4 * m10 * m15 + m15 * (m8 * m6) - m12 * (m6 * m11) - m8 * m7 * m14));
		float t11 = det * (m12 * (m11 * m2) + (m10 * m0 * m15 - m11 * m0 * m14 - m8 * m2 * m15) + m3 * m8 * m14 - m3 * m10 * m12);
		float t12 = (m3 * m6 * m12 + (m15 * (m2 * m4) + (m6 * -m0 * m15 + m14 * (m7 * m0)) - m2 * m7 * m12 - m4 * m3 * m14)) * det;
		float t13 = (m11 * (m6 * m0) - m0 * m7 * m10 - m2 * m4 * m11 + m2 * m7 * m8 + m3 * m4 * m10 - m8 * (m3 * m6)) * det;
		float t20 = det * (m13 * (m8 * m7) + (m5 * m11 * m12 + (m4 * m9 * m15 - m4 * m11 * m13 - m5 * m8 * m15)) - m12 * (m9 * m7));
		float t21 = (m15 * (m1 * m8) + (m13 * (m11 * m0) + m15 * (m9 * -m0)) - m12 * (m1 * m11) - m13 * (m8 * m3) + m9 * m3 * m12) * det;
		float t22 = (m12 * (m7 * m1) + (m15 * (m5 * m0) - m0 * m7 * m13 - m15 * (m4 * m1)) + m13 * (m3 * m4) - m12 * (m3 * m5)) * det;
		float t23 = (m0 * m7 * m9 + m11 * (m5 * -m0) + m4 * m1 * m11 - m8 * (m1 * m7) - m9 * (m3 * m4) + m5 * m3 * m8) * det;
		float t30 = (m6 * m9 * m12 + (m14 * (m8 * m5) + (m4 * m10 * m13 + m14 * (-m4 * m9)) - m10 * m5 * m12 - m13 * (m8 * m6))) * det;
		float t31 = det * (m0 * m9 * m14 - m10 * m0 * m13 - m14 * (m8 * m1) + m1 * m10 * m12 + m8 * m2 * m13 - m2 * m9 * m12);
		float t32 = det * (m12 * (m2 * m5) + (m14 * (-m0 * m5) + m13 * (m0 * m6) + m4 * m1 * m14 - m12 * (m6 * m1) - m2 * m4 * m13));
		float t33 = det * (m2 * m4 * m9 + (m8 * (m1 * m6) + (m10 * (m0 * m5) - m9 * (m6 * m0) - m1 * m4 * m10)) - m2 * m5 * m8);
		m0 = t00;
		m1 = t01;
		m2 = t02;
		m3 = t03;
		m4 = t10;
		m5 = t11;
		m6 = t12;
		m7 = t13;
		m8 = t20;
		m9 = t21;
		m10 = t22;
		m11 = t23;
		m12 = t30;
		m13 = t31;
		m14 = t32;
		m15 = t33;
	}

	/**
	 * Unless m2 is at least 0.999, tag must be below -531994980 or IllegalStateException is thrown
	 * and then wrapped; both callers in this class pass lower values.
	 */
	float[] toEulerAngles(int tag) {
		try {
			float[] angles = new float[3];
			if (m2 < 0.999) {
				if (tag >= -531994980)
					throw new IllegalStateException();
				if (m2 > -0.999) {
					if (tag >= -531994980)
						throw new IllegalStateException();
					// Regular case, |m2| < 0.999: the middle angle is -asin(m2), and dividing m6,
					// m10, m1 and m0 by its cosine removes the factor those entries share.
					// Example: the identity has m2 = 0, so every angle is atan2(0, 1) = 0.
					angles[1] = (float) -Math.asin(m2);
					double cos = Math.cos(angles[1]);
					angles[0] = (float) Math.atan2(m6 / cos, m10 / cos);
					angles[2] = (float) Math.atan2(m1 / cos, m0 / cos);
					return angles;
				}
			}
			// In the degenerate case, the first angle is fixed at 0. atan2(-m2, 0) gives -π/2 for
			// positive m2 and +π/2 for negative m2, matching the sign of -asin(m2).
			angles[0] = 0.0F;
			angles[1] = (float) Math.atan2(-m2, 0.0);
			// With the first angle pinned at 0, the third angle carries the remaining rotation,
			// read from m9 and m5.
			angles[2] = (float) Math.atan2(-m9, m5);
			return angles;
		} catch (RuntimeException localThrowable) {
			throw ErrorWrapper.wrap(localThrowable, "rm.as()");
		}
	}

	/**
	 * First component of the affine transform of (x, y, z), with no division by w; tag is not
	 * used. Example: the identity with m12 = 5 maps x = 1 to 6.
	 */
	public float transformXAlt(float x, float y, float z, int tag) {
		try {
			return m12 + (m4 * y + m0 * x + m8 * z);
		} catch (RuntimeException localThrowable) {
			throw ErrorWrapper.wrap(localThrowable, "rm.ad()");
		}
	}

	/**
	 * Zeroes all sixteen entries, including m15, so the result maps every point to the origin with
	 * w = 0.
	 */
	public void clear(int tag) {
		try {
			m0 = 0.0F;
			m1 = 0.0F;
			m2 = 0.0F;
			m3 = 0.0F;
			m4 = 0.0F;
			m5 = 0.0F;
			m6 = 0.0F;
			m7 = 0.0F;
			m8 = 0.0F;
			m9 = 0.0F;
			m10 = 0.0F;
			m11 = 0.0F;
			m12 = 0.0F;
			m13 = 0.0F;
			m14 = 0.0F;
			m15 = 0.0F;
		} catch (RuntimeException localThrowable) {
			throw ErrorWrapper.wrap(localThrowable, "rm.am()");
		}
	}

	/**
	 * Scales all three axes by the same factor through setScale3, which also discards any rotation
	 * and translation.
	 */
	public void setUniformScale(float scale, byte tag) {
		try {
			setScale3(scale, scale, scale, 1830918664);
		} catch (RuntimeException localThrowable) {
			throw ErrorWrapper.wrap(localThrowable, "rm.ap()");
		}
	}

	/**
	 * Resets to identity first, so any rotation or translation is discarded, then writes the three
	 * diagonal scales while m15 stays 1. Example: setScale3(2, 3, 4) maps (1, 1, 1) to (2, 3, 4).
	 */
	public void setScale3(float scale, float scale1, float scale2, int tag) {
		try {
			Matrix4.setIdentityStatic(this, 1613983297);
			m0 = scale;
			m5 = scale1;
			m10 = scale2;
		} catch (RuntimeException localThrowable) {
			throw ErrorWrapper.wrap(localThrowable, "rm.ax()");
		}
	}

	/**
	 * Static form of setScale3 applied to x: identity, then the three scales on the diagonal.
	 */
	public static void setScaleStatic(Matrix4 x, float scale, float scale1, float scale2)
	{
		if (x == null)
			x.invertInPlace();
		setIdentityStatic(x, -974865813);
		x.m0 = scale;
		x.m5 = scale1;
		x.m10 = scale2;
	}

	/**
	 * Uniform scale with the same effect as setUniformScale(scale, tag).
	 */
	public void setUniformScale(float scale) {
		setScale3(scale, scale, scale, 1627400156);
	}

	/**
	 * Forwards to b.hitTestWith with the renderer's own hitContext and the four ints, and returns
	 * its answer; no matrix state is involved.
	 */
	public static boolean testSampler(Renderer b, int a2, int a3, int a4, int a5) {
		if (b == null)
			return b.hitTest(a2, a2, a2, a2);
		return b.hitTestWith(b.hitContext, a2, a3, a4, a5);
	}

	/**
	 * Builds a full affine transform: the rotation of quaternion t.primary in the upper 3×3 and
	 * the translation t.secondary in m12..m14.
	 */
	public void setFromTransform(CompositeModel t, int tag) {
		float ww = t.primary.w * t.primary.w;
		float wx = t.primary.w * t.primary.x;
		float wy = t.primary.y * t.primary.w;
		float wz = t.primary.z * t.primary.w;
		float xx = t.primary.x * t.primary.x;
		float xy = t.primary.y * t.primary.x;
		float xz = t.primary.z * t.primary.x;
		float yy = t.primary.y * t.primary.y;
		float yz = t.primary.z * t.primary.y;
		float zz = t.primary.z * t.primary.z;
		m0 = ww + xx - zz - yy;
		m1 = wz + xy + wz + xy;
		m2 = xz - wy - wy + xz;
		m4 = xy - wz - wz + xy;
		m5 = ww + yy - xx - zz;
		m6 = yz + yz + wx + wx;
		m8 = xz + xz + wy + wy;
		m9 = yz - wx - wx + yz;
		m10 = ww + zz - yy - xx;
		// The quaternion terms fill only the upper 3×3, so the remaining row is set explicitly to
		// 0, 0, 0, 1; without this, values left from earlier use would distort w.
		m11 = 0.0F;
		m7 = 0.0F;
		m3 = 0.0F;
		m12 = t.secondary.x;
		m13 = t.secondary.y;
		m14 = t.secondary.z;
		m15 = 1f;
	}

	/**
	 * Same quaternion-to-rotation arithmetic as setRotation, with failures wrapped; the
	 * translation and the bottom row are left unchanged.
	 */
	public void setRotationFromQuat(Quaternion a, byte tag) {
		try {
			float ww = a.w * a.w;
			float wx = a.w * a.x;
			float wy = a.y * a.w;
			float wz = a.w * a.z;
			float xx = a.x * a.x;
			float xy = a.x * a.y;
			float xz = a.z * a.x;
			float yy = a.y * a.y;
			float yz = a.z * a.y;
			float zz = a.z * a.z;
			m0 = ww + xx - zz - yy;
			m1 = xy + (xy + wz) + wz;
			m2 = xz - wy - wy + xz;
			m4 = xy - wz - wz + xy;
			m5 = yy + ww - xx - zz;
			m6 = yz + (yz + wx) + wx;
			m8 = xz + (wy + xz) + wy;
			m9 = yz - wx - wx + yz;
			m10 = ww + zz - yy - xx;
		} catch (RuntimeException localThrowable) {
			throw ErrorWrapper.wrap(localThrowable, "rm.aj()");
		}
	}

	/**
	 * d.m00..d.m02 become m0..m2, d.m10..d.m12 become m4..m6, d.m20..d.m22 become m8..m10 and tx,
	 * ty, tz become m12..m14; the remaining row is forced to 0, 0, 0, 1, so every field is
	 * overwritten.
	 */
	public void setFromDecomposition(Decomposition d, int tag) {
		try {
			m0 = d.m00;
			m1 = d.m01;
			m2 = d.m02;
			m3 = 0;
			m4 = d.m10;
			m5 = d.m11;
			m6 = d.m12;
			m7 = 0;
			m8 = d.m20;
			m9 = d.m21;
			m10 = d.m22;
			m11 = 0;
			m12 = d.tx;
			m13 = d.ty;
			m14 = d.tz;
			m15 = 1f;
		} catch (RuntimeException localThrowable) {
			throw ErrorWrapper.wrap(localThrowable, "rm.al()");
		}
	}

	/**
	 * Full cofactor expansion over all sixteen entries. Examples: the identity gives 1,
	 * setScale3(2, 3, 4) gives 24, and a matrix with an all-zero column gives 0.
	 */
	float determinant(byte tag) {
		try {
			return m13 * (m7 * m2 * m8) + (m15 * (m9 * (m4 * m2)) + (m8 * (m1 * m6) * m15 + (m15 * (m0 * m5 * m10)
					- m14 * (m5 * m0 * m11) - m15 * (m9 * (m0 * m6)) + m11 * (m0 * m6) * m13 + m14 * (m9 * (m0 * m7))
					- m13 * (m0 * m7 * m10) - m15 * (m4 * m1 * m10) + m14 * (m1 * m4 * m11)) - m11 * (m1 * m6) * m12
					- m8 * (m7 * m1) * m14 + m10 * (m7 * m1) * m12) - m2 * m4 * m11 * m13 - m15 * (m8 * (m2 * m5))
					+ m11 * (m2 * m5) * m12) - m12 * (m9 * (m7 * m2)) - m3 * m4 * m9 * m14 + m10 * (m4 * m3) * m13
					+ m14 * (m8 * (m3 * m5)) - m5 * m3 * m10 * m12 - m6 * m3 * m8 * m13 + m12 * (m3 * m6 * m9);
		} catch (RuntimeException localThrowable) {
			throw ErrorWrapper.wrap(localThrowable, "rm.ac()");
		}
	}

	/**
	 * Returns this matrix to the pool through pushToPool with the tag that method requires; the
	 * caller must stop using it, since a later obtain call can hand the same object out and reset
	 * it.
	 */
	public void recycle()
	{
		pushToPool(-810507251);
	}

	/**
	 * Delegates to setFromTransform, so the rotation, the translation and the bottom row are all
	 * rewritten.
	 */
	public void setFromTransform3(CompositeModel t)
	{
		setFromTransform(t, -311587007);
	}

	/**
	 * Writes the transformed x, y, z into out[0..2] and, when out has more than three slots, the w
	 * component into out[3]; nothing is divided by w.
	 */
	public static void transformPoint(Matrix4 x, float a, float b, float c, float[] out, int tag) {
		if (x == null) {
			x.transformPointField(a, a, a, out, tag);
			return;
		}
		try {
			// Example: the identity with m12 = 5 maps (1, 2, 3) to out = (6, 2, 3), and a
			// four-slot out also receives w = 1.
			out[0] = c * x.m8 + (a * x.m0 + x.m4 * b) + x.m12;
			out[1] = x.m1 * a + x.m5 * b + c * x.m9 + x.m13;
			out[2] = x.m14 + (x.m2 * a + x.m6 * b + x.m10 * c);
			// When out has a fourth slot, tag must equal -1419892145 or IllegalStateException is
			// thrown and wrapped; transformPointInto passes exactly that value.
			if (out.length > 3) {
				if (tag != -1419892145)
					throw new IllegalStateException();
				out[3] = a * x.m3 + x.m7 * b + x.m11 * c + x.m15;
			}
		} catch (RuntimeException localThrowable) {
			throw ErrorWrapper.wrap(localThrowable, "rm.ag()");
		}
	}

	/**
	 * Same adjugate-over-determinant inverse as invert, with runtime failures wrapped under its
	 * label.
	 */
	public void invertChecked(int tag) {
		try {
			float det = 1.0F / determinant((byte) 7);
			float t00 = (m13 * (m6 * m11) + (m10 * m5 * m15 - m14 * (m11 * m5) - m15 * (m6 * m9)) + m14 * (m7 * m9) - m13 * (m7 * m10)) * det;
			float t01 = det * (m2 * m9 * m15 + (-m1 * m10 * m15 + m14 * (m1 * m11)) - m2 * m11 * m13 - m9 * m3 * m14 + m13 * (m10 * m3));
			float t02 = (m3 * m5 * m14 + (m13 * (m7 * m2) + (m15 * (m1 * m6) - m14 * (m7 * m1) - m5 * m2 * m15)) - m3 * m6 * m13) * det;
			float t03 = (m11 * (m5 * m2) + (m1 * m7 * m10 + m11 * (m6 * -m1)) - m9 * (m2 * m7) - m10 * (m3 * m5) + m3 * m6 * m9) * det;
			float t10 = det * (m12 * (m7 * m10) + (m14 * (m4 * m11) + -m4 * m10 * m15 + m15 * (m8 * m6) - m12 * (m6 * m11) - m8 * m7 * m14));
			float t11 = det * (m12 * (m11 * m2) + (m10 * m0 * m15 - m11 * m0 * m14 - m8 * m2 * m15) + m3 * m8 * m14 - m3 * m10 * m12);
			float t12 = (m3 * m6 * m12 + (m15 * (m2 * m4) + (m6 * -m0 * m15 + m14 * (m7 * m0)) - m2 * m7 * m12 - m4 * m3 * m14)) * det;
			float t13 = (m11 * (m6 * m0) - m0 * m7 * m10 - m2 * m4 * m11 + m2 * m7 * m8 + m3 * m4 * m10 - m8 * (m3 * m6)) * det;
			float t20 = det * (m13 * (m8 * m7) + (m5 * m11 * m12 + (m4 * m9 * m15 - m4 * m11 * m13 - m5 * m8 * m15)) - m12 * (m9 * m7));
			float t21 = (m15 * (m1 * m8) + (m13 * (m11 * m0) + m15 * (m9 * -m0)) - m12 * (m1 * m11) - m13 * (m8 * m3) + m9 * m3 * m12) * det;
			float t22 = (m12 * (m7 * m1) + (m15 * (m5 * m0) - m0 * m7 * m13 - m15 * (m4 * m1)) + m13 * (m3 * m4) - m12 * (m3 * m5)) * det;
			float t23 = (m0 * m7 * m9 + m11 * (m5 * -m0) + m4 * m1 * m11 - m8 * (m1 * m7) - m9 * (m3 * m4) + m5 * m3 * m8) * det;
			float t30 = (m6 * m9 * m12 + (m14 * (m8 * m5) + (m4 * m10 * m13 + m14 * (-m4 * m9)) - m10 * m5 * m12 - m13 * (m8 * m6))) * det;
			float t31 = det * (m0 * m9 * m14 - m10 * m0 * m13 - m14 * (m8 * m1) + m1 * m10 * m12 + m8 * m2 * m13 - m2 * m9 * m12);
			float t32 = det * (m12 * (m2 * m5) + (m14 * (-m0 * m5) + m13 * (m0 * m6) + m4 * m1 * m14 - m12 * (m6 * m1) - m2 * m4 * m13));
			float t33 = det * (m2 * m4 * m9 + (m8 * (m1 * m6) + (m10 * (m0 * m5) - m9 * (m6 * m0) - m1 * m4 * m10)) - m2 * m5 * m8);
			m0 = t00;
			m1 = t01;
			m2 = t02;
			m3 = t03;
			m4 = t10;
			m5 = t11;
			m6 = t12;
			m7 = t13;
			m8 = t20;
			m9 = t21;
			m10 = t22;
			m11 = t23;
			m12 = t30;
			m13 = t31;
			m14 = t32;
			m15 = t33;
		} catch (RuntimeException localThrowable) {
			throw ErrorWrapper.wrap(localThrowable, "rm.ay()");
		}
	}

	/**
	 * Perspective transform: computes the affine result, divides each component by w and returns
	 * the vector built by VectorPool.create.
	 */
	public Vector3 projectPoint(float x, float y, float z, int tag)
	{
		try {
			// For an affine matrix m3, m7, m11 are 0 and m15 is 1, so f is 1 and the result equals
			// the plain transform. Example: with m11 = 1 and m15 = 0, the point (0, 0, 2) gets f =
			// 0.5; when the divisor is 0, f becomes infinite.
			float f = 1f / (x * m3 + y * m7 + m11 * z + m15);
			return VectorPool.create((m12 + (z * m8 + (y * m4 + m0 * x))) * f, (m9 * z + (x * m1 + m5 * y) + m13) * f,
					(m14 + (y * m6 + m2 * x + z * m10)) * f, 1097548930);
		} catch (RuntimeException localThrowable) {
			throw ErrorWrapper.wrap(localThrowable, "rm.ai()");
		}
	}

	/**
	 * Static first component of the transform of (a, b, c) by x: m0·a + m4·b + m8·c + m12.
	 */
	public static float transformXStatic(Matrix4 x, float a, float b, float c)
	{
		if (x == null)
			return x.transformZAlt(a, a, a);
		return x.m12 + (x.m4 * b + x.m0 * a + x.m8 * c);
	}

	/**
	 * Same determinant expression as determinant, without the error wrapping.
	 */
	float determinantRow() {
		return m13 * (m7 * m2 * m8) + (m15 * (m9 * (m4 * m2)) + (m8 * (m1 * m6) * m15 + (m15 * (m0 * m5 * m10)
				- m14 * (m5 * m0 * m11) - m15 * (m9 * (m0 * m6)) + m11 * (m0 * m6) * m13 + m14 * (m9 * (m0 * m7))
				- m13 * (m0 * m7 * m10) - m15 * (m4 * m1 * m10) + m14 * (m1 * m4 * m11)) - m11 * (m1 * m6) * m12
				- m8 * (m7 * m1) * m14 + m10 * (m7 * m1) * m12) - m2 * m4 * m11 * m13 - m15 * (m8 * (m2 * m5))
				+ m11 * (m2 * m5) * m12) - m12 * (m9 * (m7 * m2)) - m3 * m4 * m9 * m14 + m10 * (m4 * m3) * m13
				+ m14 * (m8 * (m3 * m5)) - m5 * m3 * m10 * m12 - m6 * m3 * m8 * m13 + m12 * (m3 * m6 * m9);
	}

	/**
	 * Returns the third transformed component, m2·x + m6·y + m10·z + m14, with failures wrapped.
	 */
	public float transformY(float x, float y, float z, byte tag) {
		try {
			return z * m10 + (m2 * x + y * m6) + m14;
		} catch (RuntimeException localThrowable) {
			throw ErrorWrapper.wrap(localThrowable, "rm.az()");
		}
	}

	/**
	 * This prints the sixteen fields in index order. Row i is m(4i) to m(4i + 3), separated by
	 * tabs.
	 */
	public String toMatrixString() {
		// Reads a snapshot of m0..m15 through fieldArray, so the output does not depend on the
		// values array.
		StringBuilder sb = new StringBuilder();
		float[] vals = fieldArray();
		getEulerAnglesStatic(this, -1921233334);
		toEulerAngles(-532192929);
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				if (j > 0)
					sb.append("\t");
				float val = vals[j + 4 * i];
				// Math.sqrt(val * val) is |val|, so tiny rounding residue prints as 0.0. Example:
				// 1e-7 left by an inverse prints 0.0 instead of 1.0E-7.
				if (Math.sqrt(val * val) < Matrix4.EPSILON)
					val = 0.0f;
				sb.append(val);
			}
			sb.append("\n");
		}
		return sb.toString();
	}

	/**
	 * Static form of setFromDecomposition writing into x: the 3×3 and translation from d, and 0,
	 * 0, 0, 1 as the remaining row.
	 */
	public static void setFromDecompositionStatic(Matrix4 x, Decomposition d) {
		if (x == null)
			x.getAxesAlt();
		x.m0 = d.m00;
		x.m1 = d.m01;
		x.m2 = d.m02;
		x.m3 = 0;
		x.m4 = d.m10;
		x.m5 = d.m11;
		x.m6 = d.m12;
		x.m7 = 0;
		x.m8 = d.m20;
		x.m9 = d.m21;
		x.m10 = d.m22;
		x.m11 = 0;
		x.m12 = d.tx;
		x.m13 = d.ty;
		x.m14 = d.tz;
		x.m15 = 1f;
	}

	/**
	 * Same determinant expression as determinant, evaluated on x.
	 */
	public static float determinantStatic(Matrix4 x) {
		return x.m13 * (x.m7 * x.m2 * x.m8) + (x.m15 * (x.m9 * (x.m4 * x.m2)) + (x.m8 * (x.m1 * x.m6) * x.m15 + (x.m15 * (x.m0 * x.m5 * x.m10)
				- x.m14 * (x.m5 * x.m0 * x.m11) - x.m15 * (x.m9 * (x.m0 * x.m6)) + x.m11 * (x.m0 * x.m6) * x.m13 + x.m14 * (x.m9 * (x.m0 * x.m7))
				- x.m13 * (x.m0 * x.m7 * x.m10) - x.m15 * (x.m4 * x.m1 * x.m10) + x.m14 * (x.m1 * x.m4 * x.m11)) - x.m11 * (x.m1 * x.m6) * x.m12
				- x.m8 * (x.m7 * x.m1) * x.m14 + x.m10 * (x.m7 * x.m1) * x.m12) - x.m2 * x.m4 * x.m11 * x.m13 - x.m15 * (x.m8 * (x.m2 * x.m5))
				+ x.m11 * (x.m2 * x.m5) * x.m12) - x.m12 * (x.m9 * (x.m7 * x.m2)) - x.m3 * x.m4 * x.m9 * x.m14 + x.m10 * (x.m4 * x.m3) * x.m13
				+ x.m14 * (x.m8 * (x.m3 * x.m5)) - x.m5 * x.m3 * x.m10 * x.m12 - x.m6 * x.m3 * x.m8 * x.m13 + x.m12 * (x.m3 * x.m6 * x.m9);
	}

	/**
	 * Writes all sixteen entries instead of only the diagonal, because x may hold earlier values;
	 * setScale3 and the pool's obtain methods rely on this to clear reused matrices.
	 */
	public static void setIdentityStatic(Matrix4 x, int tag) {
		if (x == null)
			x.setZerosAlt(tag);
		try {
			x.m0 = 1f;
			x.m1 = 0f;
			x.m2 = 0f;
			x.m3 = 0f;
			x.m4 = 0f;
			x.m5 = 1f;
			x.m6 = 0f;
			x.m7 = 0f;
			x.m8 = 0f;
			x.m9 = 0f;
			x.m10 = 1f;
			x.m11 = 0f;
			x.m12 = 0f;
			x.m13 = 0f;
			x.m14 = 0f;
			x.m15 = 1f;
		} catch (RuntimeException localThrowable) {
			throw ErrorWrapper.wrap(localThrowable, "rm.av()");
		}
	}

	/**
	 * The decomposed form reads six shorts: X, Y and Z rotation in that order, each converted by
	 * TileFlags.toFloatScale, followed by the x, y and z translation. Rotations do not commute, so
	 * both the read order and the rotate order must match whatever wrote the data. The plain form
	 * reads sixteen floats into m0 to m15 in index order.
	 */
	public static void readFromStaticAlt(Matrix4 x, Buffer buf, boolean useDecompose) {
		if (x == null)
			x.determinant3();
		if (useDecompose) {
			// Uses a fresh Decomposition on each call. The X, Y and Z rotations are applied to it
			// in turn, then the translation, and setFromDecomposition copies the result into x
			// together with the 0, 0, 0, 1 row.
			Decomposition dc = new Decomposition();
			dc.rotateX(TileFlags.toFloatScale(Buffer.readShortStatic(buf, (short) -18082), 857199607), (byte) 15);
			Decomposition.rotateY(dc, TileFlags.toFloatScale(Buffer.readShortStatic(buf, (short) -30691), 2027167436), -692475136);
			Decomposition.rotateZ(dc, TileFlags.toFloatScale(Buffer.readShortStatic(buf, (short) -8596), 962313843), 1689252005);
			dc.setTranslation(Buffer.readShortStatic(buf, (short) -23375), Buffer.readShortStatic(buf, (short) -24568), Buffer.readShortStatic(buf, (short) -29736), (byte) 82);
			x.setFromDecomposition(dc, -303486037);
		} else {
			// Delegating with f false makes readFromStatic read the sixteen floats straight into
			// m0..m15.
			readFromStatic(x, buf, false, (byte) -71);
		}
	}

	@Override
	public int hashCode() {
		// Boxes the sixteen floats so hashing goes through Float.hashCode, which agrees with the
		// Float.compare test in equals: NaN entries hash alike, while 0.0 and -0.0 hash
		// differently.
		return Objects.hash(new Object[] { m0, m1, m2, m3, m4, m5, m6, m7, m8, m9, m10, m11, m12, m13, m14, m15 });
	}

	/**
	 * Same rotation-plus-translation build as setFromTransform, with the products taken in a
	 * different operand order; the rounded results can differ from setFromTransform's in the last
	 * bit.
	 */
	public void setFromTransformAlt(CompositeModel t)
	{
		float ww = t.primary.w * t.primary.w;
		float wx = t.primary.w * t.primary.x;
		float wy = t.primary.w * t.primary.y;
		float wz = t.primary.w * t.primary.z;
		float xx = t.primary.x * t.primary.x;
		float xy = t.primary.y * t.primary.x;
		float xz = t.primary.x * t.primary.z;
		float yy = t.primary.y * t.primary.y;
		float yz = t.primary.y * t.primary.z;
		float zz = t.primary.z * t.primary.z;
		m0 = ww + xx - zz - yy;
		m1 = xy + (wz + xy) + wz;
		m2 = xz + (xz - wy - wy);
		m4 = xy - wz - wz + xy;
		m5 = ww + yy - xx - zz;
		m6 = wx + (wx + yz + yz);
		m8 = wy + (wy + xz + xz);
		m9 = yz - wx - wx + yz;
		m10 = zz + ww - yy - xx;
		m11 = 0.0F;
		m7 = 0.0F;
		m3 = 0.0F;
		m12 = t.secondary.x;
		m13 = t.secondary.y;
		m14 = t.secondary.z;
		m15 = 1;
	}

	/**
	 * Static form of setRotation applied to x: only the upper 3×3 is rewritten from quaternion a.
	 */
	public static void setRotationStatic(Matrix4 x, Quaternion a) {
		if (x == null) {
			x.recycle();
			return;
		}
		float ww = a.w * a.w;
		float wx = a.w * a.x;
		float wy = a.y * a.w;
		float wz = a.w * a.z;
		float xx = a.x * a.x;
		float xy = a.x * a.y;
		float xz = a.z * a.x;
		float yy = a.y * a.y;
		float yz = a.z * a.y;
		float zz = a.z * a.z;
		x.m0 = ww + xx - zz - yy;
		x.m1 = xy + (xy + wz) + wz;
		x.m2 = xz - wy - wy + xz;
		x.m4 = xy - wz - wz + xy;
		x.m5 = yy + ww - xx - zz;
		x.m6 = yz + (yz + wx) + wx;
		x.m8 = xz + (wy + xz) + wy;
		x.m9 = yz - wx - wx + yz;
		x.m10 = ww + zz - yy - xx;
	}

	/**
	 * This measures the first three columns, m0..m2, m4..m6 and m8..m10, with Vector3.length.
	 * Translation and the bottom row are ignored. After setScale3(2,3,4), the columns are (2,0,0),
	 * (0,3,0) and (0,0,4).
	 */
	public float[] getAxes(byte tag) {
		try {
			float[] axes = new float[3];
			Vector3 xAxis = new Vector3(m0, m1, m2);
			Vector3 yAxis = new Vector3(m4, m5, m6);
			Vector3 zAxis = new Vector3(m8, m9, m10);
			axes[0] = xAxis.length(-2071235465);
			axes[1] = yAxis.length(-2071235465);
			axes[2] = zAxis.length(-2071235465);
			return axes;
		} catch (RuntimeException localThrowable) {
			throw ErrorWrapper.wrap(localThrowable, "rm.at()");
		}
	}

	/**
	 * Inverts this matrix in place through invertChecked: an identity stays the identity, and any
	 * other invertible matrix is replaced by its inverse.
	 */
	public void resetIdentity()
	{
		invertChecked(140618226);
	}

	/**
	 * Compares the sixteen entries with !=, unlike equals: an entry holding NaN never matches, so
	 * such a matrix is unequal to itself, while 0.0 matches -0.0.
	 */
	public boolean matrixEquals(Object o) {
		if (!(o instanceof Matrix4))
			return false;
		Matrix4 m = (Matrix4) o;
		float[] mine = fieldArray();
		float[] theirs = m.fieldArray();
		for (int i = 0; i < 16; i++)
			if (theirs[i] != mine[i])
				return false;
		return true;
	}

	/**
	 * Replaces this with the product that applies this matrix first and other second in
	 * transformPoint's column form; read row-major, it is this × other. Example: this = scale 2
	 * and other = translation m12 = 5 gives m0 = 2, m12 = 5, mapping (1, 0, 0) to (7, 0, 0); the
	 * reverse order gives m12 = 10 and maps it to (12, 0, 0).
	 */
	public void multiplyBy(Matrix4 other, byte tag) {
		try {
			// All sixteen products go into locals before any field is written, so other may be
			// this itself and squaring still reads the original entries.
			float x0 = other.m8 * m2 + (m0 * other.m0 + other.m4 * m1) + other.m12 * m3;
			float x1 = m3 * other.m13 + (other.m9 * m2 + (other.m5 * m1 + other.m1 * m0));
			float x2 = m2 * other.m10 + (other.m6 * m1 + other.m2 * m0) + m3 * other.m14;
			float x3 = other.m11 * m2 + (other.m3 * m0 + other.m7 * m1) + other.m15 * m3;
			float y0 = other.m8 * m6 + (m5 * other.m4 + m4 * other.m0) + m7 * other.m12;
			float y1 = m6 * other.m9 + (m5 * other.m5 + other.m1 * m4) + other.m13 * m7;
			float y2 = m4 * other.m2 + other.m6 * m5 + other.m10 * m6 + other.m14 * m7;
			float y3 = other.m15 * m7 + (m6 * other.m11 + (m4 * other.m3 + m5 * other.m7));
			float z0 = other.m4 * m9 + m8 * other.m0 + other.m8 * m10 + m11 * other.m12;
			float z1 = other.m13 * m11 + (other.m1 * m8 + other.m5 * m9 + other.m9 * m10);
			float z2 = m11 * other.m14 + (m8 * other.m2 + other.m6 * m9 + other.m10 * m10);
			float z3 = other.m3 * m8 + other.m7 * m9 + m10 * other.m11 + m11 * other.m15;
			float w0 = m14 * other.m8 + (m13 * other.m4 + other.m0 * m12) + m15 * other.m12;
			float w1 = other.m13 * m15 + (m14 * other.m9 + (other.m1 * m12 + m13 * other.m5));
			float w2 = m14 * other.m10 + (m12 * other.m2 + other.m6 * m13) + other.m14 * m15;
			float w3 = other.m15 * m15 + (other.m11 * m14 + (m13 * other.m7 + other.m3 * m12));
			m0 = x0;
			m1 = x1;
			m2 = x2;
			m3 = x3;
			m4 = y0;
			m5 = y1;
			m6 = y2;
			m7 = y3;
			m8 = z0;
			m9 = z1;
			m10 = z2;
			m11 = z3;
			m12 = w0;
			m13 = w1;
			m14 = w2;
			m15 = w3;
		} catch (RuntimeException localThrowable) {
			throw ErrorWrapper.wrap(localThrowable, "rm.ar()");
		}
	}

	@Override
	public boolean equals(Object o) {
		// Two matrices are equal when every entry matches under Float.compare; the values array is
		// not compared.
		if (this == o)
			return true;
		// The getClass test rejects null and any other type before the cast.
		if ((o == null) || (getClass() != o.getClass()))
			return false;
		Matrix4 matrix4 = (Matrix4) o;
		if (Float.compare(matrix4.m0, m0) != 0)
			return false;
		if (Float.compare(matrix4.m1, m1) != 0)
			return false;
		if (Float.compare(matrix4.m2, m2) != 0)
			return false;
		if (Float.compare(matrix4.m3, m3) != 0)
			return false;
		if (Float.compare(matrix4.m4, m4) != 0)
			return false;
		if (Float.compare(matrix4.m5, m5) != 0)
			return false;
		if (Float.compare(matrix4.m6, m6) != 0)
			return false;
		if (Float.compare(matrix4.m7, m7) != 0)
			return false;
		if (Float.compare(matrix4.m8, m8) != 0)
			return false;
		if (Float.compare(matrix4.m9, m9) != 0)
			return false;
		if (Float.compare(matrix4.m10, m10) != 0)
			return false;
		if (Float.compare(matrix4.m11, m11) != 0)
			return false;
		if (Float.compare(matrix4.m12, m12) != 0)
			return false;
		if (Float.compare(matrix4.m13, m13) != 0)
			return false;
		if (Float.compare(matrix4.m14, m14) != 0)
			return false;
		return Float.compare(matrix4.m15, m15) == 0;
	}

	/**
	 * First transformed component, through transformXAlt.
	 */
	public float transformPointX(float x, float y, float z)
	{
		return transformXAlt(x, y, z, -1863773593);
	}

	/**
	 * Hash based only on the values array, not on m0..m15; Arrays.hashCode gives 0 for a null
	 * array, so the result is then the constant alone.
	 */
	public int hashValues() {
		int seed = 1956671123;
		return 1 * 1573684370 + Arrays.hashCode(values);
	}

	/**
	 * Same determinant expression as determinant.
	 */
	float determinant3() {
		return m13 * (m7 * m2 * m8) + (m15 * (m9 * (m4 * m2)) + (m8 * (m1 * m6) * m15 + (m15 * (m0 * m5 * m10)
				- m14 * (m5 * m0 * m11) - m15 * (m9 * (m0 * m6)) + m11 * (m0 * m6) * m13 + m14 * (m9 * (m0 * m7))
				- m13 * (m0 * m7 * m10) - m15 * (m4 * m1 * m10) + m14 * (m1 * m4 * m11)) - m11 * (m1 * m6) * m12
				- m8 * (m7 * m1) * m14 + m10 * (m7 * m1) * m12) - m2 * m4 * m11 * m13 - m15 * (m8 * (m2 * m5))
				+ m11 * (m2 * m5) * m12) - m12 * (m9 * (m7 * m2)) - m3 * m4 * m9 * m14 + m10 * (m4 * m3) * m13
				+ m14 * (m8 * (m3 * m5)) - m5 * m3 * m10 * m12 - m6 * m3 * m8 * m13 + m12 * (m3 * m6 * m9);
	}

	/**
	 * Second transformed component, m1·x + m5·y + m9·z + m13, with failures wrapped.
	 */
	public float transformYAlt(float x, float y, float z, byte tag)
	{
		try {
			return m9 * z + (x * m1 + m5 * y) + m13;
		} catch (RuntimeException localThrowable) {
			throw ErrorWrapper.wrap(localThrowable, "rm.ah()");
		}
	}

	@Override
	public String toString()
	{
		// Lists the sixteen entries in field order, not as a grid.
		return "Mat4{m0=" + m0 + ", m1=" + m1 + ", m2=" + m2 + ", m3=" + m3 + ", m4=" + m4 + ", m5=" + m5 + ", m6=" + m6 + ", m7=" + m7 + ", m8=" + m8 + ", m9=" + m9 + ", m10=" + m10 + ", m11=" + m11 + ", m12=" + m12 + ", m13=" + m13 + ", m14=" + m14 + ", m15=" + m15 + "}";
	}

	// Pool access: SceneTileBuilder.activeCount holds the encoded number of pooled matrices.
	public static Matrix4 obtainIdentity() {
		// Pops a matrix from the free list, or allocates a new one when the list is empty; the
		// count is read as activeCount multiplied by one constant and written back through
		// another.
		synchronized (Matrix4.pool) {
			// An empty free list leaves the pool untouched and yields a new identity matrix from
			// the constructor.
			if (SceneTileBuilder.activeCount * -1251495641 == 0) {
				return new Matrix4();
			}
			// The count is decremented before indexing, so the slot used is the new count, the
			// last filled slot. The matrix there is reset to identity and returned, and the slot
			// still refers to it.
			Matrix4.setIdentityStatic(Matrix4.pool[(SceneTileBuilder.activeCount -= 2011344535) * -1251495641], -235912555);
			return Matrix4.pool[SceneTileBuilder.activeCount * -1251495641];
		}
	}

	/**
	 * Same pop as obtainIdentity: on an empty pool a new identity matrix, otherwise the top pooled
	 * matrix reset to identity.
	 */
	public static Matrix4 obtainIdentityAlt() {
		synchronized (Matrix4.pool) {
			if (SceneTileBuilder.activeCount * -1728389746 == 0) {
				return new Matrix4();
			}
			Matrix4.setIdentityStatic(Matrix4.pool[(SceneTileBuilder.activeCount -= 2011344535) * -1251495641], -749382417);
			return Matrix4.pool[SceneTileBuilder.activeCount * -1251495641];
		}
	}

	/**
	 * Same pop as obtainIdentity, returning a pooled matrix reset to identity or a new one.
	 */
	public static Matrix4 obtainPooled() {
		synchronized (Matrix4.pool) {
			if (SceneTileBuilder.activeCount * -1251495641 == 0) {
				return new Matrix4();
			}
			Matrix4.setIdentityStatic(Matrix4.pool[(SceneTileBuilder.activeCount -= 2011344535) * -1251495641], 1770749473);
			return Matrix4.pool[SceneTileBuilder.activeCount * -1251495641];
		}
	}

	/**
	 * Extracts three angles with euler[0] = -asin(m6). The regular branch needs |cos(euler[0])| >
	 * 0.005, which holds while |m6| is below about 0.99999. Example: the identity has m6 = 0 and
	 * gives 0 for all three.
	 */
	public float[] getEulerAnglesXYZ() {
		float[] euler = new float[3];
		euler[0] = (float) -Math.asin(m6);
		if (Math.abs(Math.cos(euler[0])) > 0.005) {
			euler[1] = (float) Math.atan2(m2, m10);
			euler[2] = (float) Math.atan2(m4, m5);
		} else {
			// At that extreme the other two angles cannot be told apart, so the third is set to 0
			// and the second takes atan2(m1, m0), negated unless m6 is negative.
			double r = m1;
			double q = m0;
			if (m6 < 0.0f) {
				euler[1] = (float) Math.atan2(r, q);
			} else
				euler[1] = (float) -Math.atan2(r, q);
			euler[2] = 0.0F;
		}
		return euler;
	}

	/**
	 * Loads the identity by writing every entry.
	 */
	void setIdentity() {
		m0 = 1;
		m1 = 0;
		m2 = 0;
		m3 = 0;
		m4 = 0;
		m5 = 1;
		m6 = 0;
		m7 = 0;
		m8 = 0;
		m9 = 0;
		m10 = 1;
		m11 = 0;
		m12 = 0;
		m13 = 0;
		m14 = 0;
		m15 = 1;
	}

	void setIdentityAlt()
	{
		m0 = 1;
		m1 = 0;
		m2 = 0;
		m3 = 0;
		m4 = 0;
		m5 = 1;
		m6 = 0;
		m7 = 0;
		m8 = 0;
		m9 = 0;
		m10 = 1;
		m11 = 0;
		m12 = 0;
		m13 = 0;
		m14 = 0;
		m15 = 1;
	}

	/**
	 * Nonuniform scale through setScale3; any previous rotation and translation are discarded.
	 */
	public void setScale(float x, float y, float z)
	{
		setScale3(x, y, z, 1830918664);
	}

	/**
	 * Zeroes all sixteen entries, m15 included.
	 */
	public void setZeros() {
		m0 = 0;
		m1 = 0;
		m2 = 0;
		m3 = 0;
		m4 = 0;
		m5 = 0;
		m6 = 0;
		m7 = 0;
		m8 = 0;
		m9 = 0;
		m10 = 0;
		m11 = 0;
		m12 = 0;
		m13 = 0;
		m14 = 0;
		m15 = 0;
	}

	public void copyValues(Matrix4 a)
	{
		set(a);
	}

	/**
	 * Static copy of setFromTransformAlt's arithmetic writing into x: the rotation from t.primary,
	 * the translation from t.secondary and the 0, 0, 0, 1 row.
	 */
	public static void setFromTransformStatic(Matrix4 x, CompositeModel t)
	{
		if (x == null)
			x.setZeros();
		float ww = t.primary.w * t.primary.w;
		float wx = t.primary.w * t.primary.x;
		float wy = t.primary.w * t.primary.y;
		float wz = t.primary.w * t.primary.z;
		float xx = t.primary.x * t.primary.x;
		float xy = t.primary.y * t.primary.x;
		float xz = t.primary.x * t.primary.z;
		float yy = t.primary.y * t.primary.y;
		float yz = t.primary.y * t.primary.z;
		float zz = t.primary.z * t.primary.z;
		x.m0 = ww + xx - zz - yy;
		x.m1 = xy + (wz + xy) + wz;
		x.m2 = xz + (xz - wy - wy);
		x.m4 = xy - wz - wz + xy;
		x.m5 = ww + yy - xx - zz;
		x.m6 = wx + (wx + yz + yz);
		x.m8 = wy + (wy + xz + xz);
		x.m9 = yz - wx - wx + yz;
		x.m10 = zz + ww - yy - xx;
		x.m11 = 0.0F;
		x.m7 = 0.0F;
		x.m3 = 0.0F;
		x.m12 = t.secondary.x;
		x.m13 = t.secondary.y;
		x.m14 = t.secondary.z;
		x.m15 = 1.0F;
	}

	public void copyFrom(Matrix4 a)
	{
		set(a);
	}

	/**
	 * Decodes a matrix from buf into x. This is what readFrom and both Buffer-reading paths end up
	 * calling.
	 */
	public static void readFromStatic(Matrix4 x, Buffer buf, boolean f, byte tag) {
		if (x == null)
			x.readFromLegacy(buf, f, tag);
		// f true selects the compact form of six shorts, three rotations and a translation; f
		// false reads sixteen raw floats.
		if (f) {
			boolean decompose = f;
			Buffer source = buf;
			Matrix4 target = x;
			int check = -95;
			try {
				if (decompose) {
					if (check >= 1)
						throw new IllegalStateException();
					// The three shorts pass through TileFlags.toFloatScale and become X, then Y,
					// then Z rotations; the next three shorts are the translation. The writer must
					// use the same order, since rotations do not commute.
					Decomposition dc = new Decomposition();
					dc.rotateX(TileFlags.toFloatScale(Buffer.readShortStatic(source, (short) -22210), 1364490326), (byte) 26);
					Decomposition.rotateY(dc, TileFlags.toFloatScale(Buffer.readShortStatic(source, (short) -31786), 846644440), -1184624325);
					Decomposition.rotateZ(dc, TileFlags.toFloatScale(Buffer.readShortStatic(source, (short) -5410), 1996392122), 1011718174);
					dc.setTranslation(Buffer.readShortStatic(source, (short) -5640), Buffer.readShortStatic(source, (short) -14362), Buffer.readShortStatic(source, (short) -24924), (byte) 41);
					target.setFromDecomposition(dc, -425229258);
				} else
					for (int i = 0; i < 16; i++)
						target.values[i] = Buffer.readFloatStatic3(source, (byte) 48);
			} catch (RuntimeException localThrowable) {
				throw ErrorWrapper.wrap(localThrowable, "rm.af()");
			}
		} else {
			// The floats arrive in field order m0..m15, which is column by column in
			// transformPoint's reading, so a writer must emit the translation as the 13th to 15th
			// floats.
			x.m0 = buf.readFloat();
			x.m1 = buf.readFloat();
			x.m2 = buf.readFloat();
			x.m3 = buf.readFloat();
			x.m4 = buf.readFloat();
			x.m5 = buf.readFloat();
			x.m6 = buf.readFloat();
			x.m7 = buf.readFloat();
			x.m8 = buf.readFloat();
			x.m9 = buf.readFloat();
			x.m10 = buf.readFloat();
			x.m11 = buf.readFloat();
			x.m12 = buf.readFloat();
			x.m13 = buf.readFloat();
			x.m14 = buf.readFloat();
			x.m15 = buf.readFloat();
		}
	}

	/**
	 * Static form of projectPoint applied to x: transform, then divide by w = m3·a + m7·b + m11·c
	 * + m15.
	 */
	public static Vector3 projectStatic(Matrix4 x, float a, float b, float c)
	{
		if (x == null)
			x.transformYB(a, a, a);
		float invW = 1f / (a * x.m3 + b * x.m7 + x.m11 * c + x.m15);
		return VectorPool.create((x.m12 + (c * x.m8 + (b * x.m4 + x.m0 * a))) * invW,
				(x.m9 * c + (a * x.m1 + x.m5 * b) + x.m13) * invW,
				(x.m14 + (b * x.m6 + x.m2 * a + c * x.m10)) * invW, 639983686);
	}

	/**
	 * Pushes this matrix onto the free list if the count is below capacity; otherwise nothing is
	 * stored and the matrix is left to the garbage collector.
	 */
	public void release()
	{
		synchronized (pool) {
			if (SceneTileBuilder.activeCount * -1251495641 < poolCapacity * -1548573847) {
				// The count is incremented first, so the new top slot is the count minus 1.
				// Example: with two matrices pooled, the third lands in pool[2].
				pool[(SceneTileBuilder.activeCount += 2011344535) * -1251495641 - 1] = this;
			}
		}
	}

	public void setRotationQuat(Quaternion a)
	{
		setRotationFromQuat(a, (byte) 100);
	}

	/**
	 * Lengths of the vectors (m0, m1, m2), (m4, m5, m6) and (m8, m9, m10), the same values getAxes
	 * returns, without the error wrapping.
	 */
	public float[] getAxesAlt() {
		float[] axes = new float[3];
		Vector3 xAxis = new Vector3(m0, m1, m2);
		Vector3 yAxis = new Vector3(m4, m5, m6);
		Vector3 zAxis = new Vector3(m8, m9, m10);
		axes[0] = xAxis.length(-2071235465);
		axes[1] = yAxis.length(-2071235465);
		axes[2] = zAxis.length(-2071235465);
		return axes;
	}

	/**
	 * Pops like obtainNew but fills the matrix with ot's sixteen entries instead of the identity;
	 * on an empty pool it allocates a copy through the copy constructor.
	 */
	public static Matrix4 copyPooled(Matrix4 ot)
	{
		synchronized (Matrix4.pool) {
			if (SceneTileBuilder.activeCount * -1251495641 == 0) {
				return new Matrix4(ot);
			}
			Matrix4[] matrices = Matrix4.pool;
			// The top index is the decoded count minus 1, and storing that index back as the new
			// count removes the entry. Example: a count of 3 hands out pool[2] and leaves 2.
			int index = SceneTileBuilder.activeCount * -1251495641 - 1;
			SceneTileBuilder.activeCount = index * 2011344535;
			Matrix4 ll = matrices[index];
			ll.set(ot);
			return ll;
		}
	}

	/**
	 * Same tab-separated grid as toMatrixString, but the numbers come from the values array rather
	 * than m0..m15, so that array must hold at least sixteen entries.
	 */
	public String toMatrixStringAlt()
	{
		StringBuilder sb = new StringBuilder();
		getEulerAnglesStatic(this, 510219177);
		toEulerAngles(-624494548);
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				if (j > 0)
					sb.append("\t");
				float val = values[j + 4 * i];
				if (Math.sqrt(val * val) < Matrix4.EPSILON)
					val = 0.0f;
				sb.append(val);
			}
			sb.append("\n");
		}
		return sb.toString();
	}

	/**
	 * Pops the top pooled matrix and resets it with loadIdentity, or allocates a new identity
	 * matrix when the pool is empty.
	 */
	public static Matrix4 obtainNew()
	{
		synchronized (Matrix4.pool) {
			if (SceneTileBuilder.activeCount * -1251495641 == 0) {
				return new Matrix4();
			}
			Matrix4[] matrices = Matrix4.pool;
			int index = SceneTileBuilder.activeCount * -1251495641 - 1;
			SceneTileBuilder.activeCount = index * 2011344535;
			Matrix4 ll = matrices[index];
			ll.loadIdentity();
			return ll;
		}
	}

	/**
	 * Copies the entries in field order into store[0..15]; store needs at least sixteen slots, and
	 * any further slots are left as they are.
	 */
	public void toArray(float[] store) {
		store[0] = m0;
		store[1] = m1;
		store[2] = m2;
		store[3] = m3;
		store[4] = m4;
		store[5] = m5;
		store[6] = m6;
		store[7] = m7;
		store[8] = m8;
		store[9] = m9;
		store[10] = m10;
		store[11] = m11;
		store[12] = m12;
		store[13] = m13;
		store[14] = m14;
		store[15] = m15;
	}

	/**
	 * Fresh sixteen-float snapshot, so the equality helpers and toMatrixString can index the
	 * entries in a loop.
	 */
	private float[] fieldArray() {
		float[] out = new float[16];
		toArray(out);
		return out;
	}

	/**
	 * Same angle extraction as getEulerAnglesXYZ, applied to x; in the regular branch a tag of
	 * -1520555619 throws IllegalStateException, which is then wrapped.
	 */
	public static float[] getEulerAnglesStatic(Matrix4 x, int tag) {
		if (x == null)
			return x.getEulerAnglesField(tag);
		try {
			float[] euler = new float[3];
			euler[0] = (float) -Math.asin(x.m6);
			if (Math.abs(Math.cos(euler[0])) > 0.005) {
				if (tag == -1520555619)
					throw new IllegalStateException();
				double r = x.m2;
				double q = x.m10;
				double s = x.m4;
				double t = x.m5;
				euler[1] = (float) Math.atan2(r, q);
				euler[2] = (float) Math.atan2(s, t);
			} else {
				double r = x.m1;
				double q = x.m0;
				if (x.m6 < 0.0f)
					euler[1] = (float) Math.atan2(r, q);
				else
					euler[1] = (float) -Math.atan2(r, q);
				euler[2] = 0.0F;
			}
			return euler;
		} catch (RuntimeException localThrowable) {
			throw ErrorWrapper.wrap(localThrowable, "rm.aq()");
		}
	}

	/**
	 * Adds b into x entry by entry, leaving b unchanged; passing the same matrix as both arguments
	 * doubles every entry.
	 */
	public static void addStatic(Matrix4 x, Matrix4 b, int tag) {
		if (x == null)
			x.addTo(x, tag);
		x.m0 += b.m0;
		x.m1 += b.m1;
		x.m2 += b.m2;
		x.m3 += b.m3;
		x.m4 += b.m4;
		x.m5 += b.m5;
		x.m6 += b.m6;
		x.m7 += b.m7;
		x.m8 += b.m8;
		x.m9 += b.m9;
		x.m10 += b.m10;
		x.m11 += b.m11;
		x.m12 += b.m12;
		x.m13 += b.m13;
		x.m14 += b.m14;
		x.m15 += b.m15;
	}

	/**
	 * Delegates to readFromStatic on this matrix, with f choosing the compact or the sixteen-float
	 * form.
	 */
	void readFrom(Buffer buf, boolean f)
	{
		Matrix4.readFromStatic(this, buf, f, (byte) -95);
	}

	/**
	 * Static form of setUniformScale: x becomes a uniform scale with no rotation or translation.
	 */
	public static void setUniformStatic(Matrix4 x, float scale) {
		if (x == null) {
			x.resetIdentity();
			return;
		}
		x.setScale3(scale, scale, scale, 1620142468);
	}

	/**
	 * Adds x's values array into this one's element by element; the loop runs over this array's
	 * length, so x's array must be at least as long.
	 */
	public void addArray(Matrix4 x) {
		for (int i = 0; i < values.length; i++)
			values[i] += x.values[i];
	}

	/**
	 * Copies the sixteen entries of x through setFromStatic; passing this is harmless.
	 */
	public void set(Matrix4 x)
	{
		Matrix4.setFromStatic(this, x, -300850403);
	}

	/**
	 * Same product as multiplyBy, with this applied first and other second, computed into locals
	 * so other may be this.
	 */
	public void multiplyInPlace(Matrix4 other) {
		float x0 = other.m8 * m2 + (m0 * other.m0 + other.m4 * m1) + other.m12 * m3;
		float x1 = m3 * other.m13 + (other.m9 * m2 + (other.m5 * m1 + other.m1 * m0));
		float x2 = m2 * other.m10 + (other.m6 * m1 + other.m2 * m0) + m3 * other.m14;
		float x3 = other.m11 * m2 + (other.m3 * m0 + other.m7 * m1) + other.m15 * m3;
		float y0 = other.m8 * m6 + (m5 * other.m4 + m4 * other.m0) + m7 * other.m12;
		float y1 = m6 * other.m9 + (m5 * other.m5 + other.m1 * m4) + other.m13 * m7;
		float y2 = m4 * other.m2 + other.m6 * m5 + other.m10 * m6 + other.m14 * m7;
		float y3 = other.m15 * m7 + (m6 * other.m11 + (m4 * other.m3 + m5 * other.m7));
		float z0 = other.m4 * m9 + m8 * other.m0 + other.m8 * m10 + m11 * other.m12;
		float z1 = other.m13 * m11 + (other.m1 * m8 + other.m5 * m9 + other.m9 * m10);
		float z2 = m11 * other.m14 + (m8 * other.m2 + other.m6 * m9 + other.m10 * m10);
		float z3 = other.m3 * m8 + other.m7 * m9 + m10 * other.m11 + m11 * other.m15;
		float w0 = m14 * other.m8 + (m13 * other.m4 + other.m0 * m12) + m15 * other.m12;
		float w1 = other.m13 * m15 + (m14 * other.m9 + (other.m1 * m12 + m13 * other.m5));
		float w2 = m14 * other.m10 + (m12 * other.m2 + other.m6 * m13) + other.m14 * m15;
		float w3 = other.m15 * m15 + (other.m11 * m14 + (m13 * other.m7 + other.m3 * m12));
		m0 = x0;
		m1 = x1;
		m2 = x2;
		m3 = x3;
		m4 = y0;
		m5 = y1;
		m6 = y2;
		m7 = y3;
		m8 = z0;
		m9 = z1;
		m10 = z2;
		m11 = z3;
		m12 = w0;
		m13 = w1;
		m14 = w2;
		m15 = w3;
	}

	public float transformYAlt(float x, float y, float z)
	{
		return transformYAlt(x, y, z, (byte) 96);
	}

	/**
	 * Same product as multiplyBy, with this applied first and other second.
	 */
	public void multiplyBy2(Matrix4 other) {
		float x0 = other.m8 * m2 + (m0 * other.m0 + other.m4 * m1) + other.m12 * m3;
		float x1 = m3 * other.m13 + (other.m9 * m2 + (other.m5 * m1 + other.m1 * m0));
		float x2 = m2 * other.m10 + (other.m6 * m1 + other.m2 * m0) + m3 * other.m14;
		float x3 = other.m11 * m2 + (other.m3 * m0 + other.m7 * m1) + other.m15 * m3;
		float y0 = other.m8 * m6 + (m5 * other.m4 + m4 * other.m0) + m7 * other.m12;
		float y1 = m6 * other.m9 + (m5 * other.m5 + other.m1 * m4) + other.m13 * m7;
		float y2 = m4 * other.m2 + other.m6 * m5 + other.m10 * m6 + other.m14 * m7;
		float y3 = other.m15 * m7 + (m6 * other.m11 + (m4 * other.m3 + m5 * other.m7));
		float z0 = other.m4 * m9 + m8 * other.m0 + other.m8 * m10 + m11 * other.m12;
		float z1 = other.m13 * m11 + (other.m1 * m8 + other.m5 * m9 + other.m9 * m10);
		float z2 = m11 * other.m14 + (m8 * other.m2 + other.m6 * m9 + other.m10 * m10);
		float z3 = other.m3 * m8 + other.m7 * m9 + m10 * other.m11 + m11 * other.m15;
		float w0 = m14 * other.m8 + (m13 * other.m4 + other.m0 * m12) + m15 * other.m12;
		float w1 = other.m13 * m15 + (m14 * other.m9 + (other.m1 * m12 + m13 * other.m5));
		float w2 = m14 * other.m10 + (m12 * other.m2 + other.m6 * m13) + other.m14 * m15;
		float w3 = other.m15 * m15 + (other.m11 * m14 + (m13 * other.m7 + other.m3 * m12));
		m0 = x0;
		m1 = x1;
		m2 = x2;
		m3 = x3;
		m4 = y0;
		m5 = y1;
		m6 = y2;
		m7 = y3;
		m8 = z0;
		m9 = z1;
		m10 = z2;
		m11 = z3;
		m12 = w0;
		m13 = w1;
		m14 = w2;
		m15 = w3;
	}

	/**
	 * Same product as multiplyBy, with this applied first and other second.
	 */
	public void multiplyRight(Matrix4 other) {
		float x0 = other.m8 * m2 + (m0 * other.m0 + other.m4 * m1) + other.m12 * m3;
		float x1 = m3 * other.m13 + (other.m9 * m2 + (other.m5 * m1 + other.m1 * m0));
		float x2 = m2 * other.m10 + (other.m6 * m1 + other.m2 * m0) + m3 * other.m14;
		float x3 = other.m11 * m2 + (other.m3 * m0 + other.m7 * m1) + other.m15 * m3;
		float y0 = other.m8 * m6 + (m5 * other.m4 + m4 * other.m0) + m7 * other.m12;
		float y1 = m6 * other.m9 + (m5 * other.m5 + other.m1 * m4) + other.m13 * m7;
		float y2 = m4 * other.m2 + other.m6 * m5 + other.m10 * m6 + other.m14 * m7;
		float y3 = other.m15 * m7 + (m6 * other.m11 + (m4 * other.m3 + m5 * other.m7));
		float z0 = other.m4 * m9 + m8 * other.m0 + other.m8 * m10 + m11 * other.m12;
		float z1 = other.m13 * m11 + (other.m1 * m8 + other.m5 * m9 + other.m9 * m10);
		float z2 = m11 * other.m14 + (m8 * other.m2 + other.m6 * m9 + other.m10 * m10);
		float z3 = other.m3 * m8 + other.m7 * m9 + m10 * other.m11 + m11 * other.m15;
		float w0 = m14 * other.m8 + (m13 * other.m4 + other.m0 * m12) + m15 * other.m12;
		float w1 = other.m13 * m15 + (m14 * other.m9 + (other.m1 * m12 + m13 * other.m5));
		float w2 = m14 * other.m10 + (m12 * other.m2 + other.m6 * m13) + other.m14 * m15;
		float w3 = other.m15 * m15 + (other.m11 * m14 + (m13 * other.m7 + other.m3 * m12));
		m0 = x0;
		m1 = x1;
		m2 = x2;
		m3 = x3;
		m4 = y0;
		m5 = y1;
		m6 = y2;
		m7 = y3;
		m8 = z0;
		m9 = z1;
		m10 = z2;
		m11 = z3;
		m12 = w0;
		m13 = w1;
		m14 = w2;
		m15 = w3;
	}

	/**
	 * Computes exactly the same product as multiplyRight and multiplyBy: this matrix applied
	 * first, then other.
	 */
	public void multiplyLeft(Matrix4 other) {
		float x0 = other.m8 * m2 + (m0 * other.m0 + other.m4 * m1) + other.m12 * m3;
		float x1 = m3 * other.m13 + (other.m9 * m2 + (other.m5 * m1 + other.m1 * m0));
		float x2 = m2 * other.m10 + (other.m6 * m1 + other.m2 * m0) + m3 * other.m14;
		float x3 = other.m11 * m2 + (other.m3 * m0 + other.m7 * m1) + other.m15 * m3;
		float y0 = other.m8 * m6 + (m5 * other.m4 + m4 * other.m0) + m7 * other.m12;
		float y1 = m6 * other.m9 + (m5 * other.m5 + other.m1 * m4) + other.m13 * m7;
		float y2 = m4 * other.m2 + other.m6 * m5 + other.m10 * m6 + other.m14 * m7;
		float y3 = other.m15 * m7 + (m6 * other.m11 + (m4 * other.m3 + m5 * other.m7));
		float z0 = other.m4 * m9 + m8 * other.m0 + other.m8 * m10 + m11 * other.m12;
		float z1 = other.m13 * m11 + (other.m1 * m8 + other.m5 * m9 + other.m9 * m10);
		float z2 = m11 * other.m14 + (m8 * other.m2 + other.m6 * m9 + other.m10 * m10);
		float z3 = other.m3 * m8 + other.m7 * m9 + m10 * other.m11 + m11 * other.m15;
		float w0 = m14 * other.m8 + (m13 * other.m4 + other.m0 * m12) + m15 * other.m12;
		float w1 = other.m13 * m15 + (m14 * other.m9 + (other.m1 * m12 + m13 * other.m5));
		float w2 = m14 * other.m10 + (m12 * other.m2 + other.m6 * m13) + other.m14 * m15;
		float w3 = other.m15 * m15 + (other.m11 * m14 + (m13 * other.m7 + other.m3 * m12));
		m0 = x0;
		m1 = x1;
		m2 = x2;
		m3 = x3;
		m4 = y0;
		m5 = y1;
		m6 = y2;
		m7 = y3;
		m8 = z0;
		m9 = z1;
		m10 = z2;
		m11 = z3;
		m12 = w0;
		m13 = w1;
		m14 = w2;
		m15 = w3;
	}

	/**
	 * Same != comparison as matrixEquals: NaN entries never match, while 0.0 matches -0.0.
	 */
	public boolean arrayEquals(Object o) {
		if (!(o instanceof Matrix4))
			return false;
		Matrix4 m = (Matrix4) o;
		float[] mine = fieldArray();
		float[] theirs = m.fieldArray();
		for (int i = 0; i < 16; i++)
			if (theirs[i] != mine[i])
				return false;
		return true;
	}

	/**
	 * Hash of the values array plus a constant, ignoring m0..m15; a null array hashes to 0 before
	 * the constant is added.
	 */
	public int hashArrayValues()
	{
		int seed = -1813935222;
		return 1 * 31 + Arrays.hashCode(values);
	}

	/**
	 * Same copy from a Decomposition as setFromDecomposition, without the wrapping.
	 */
	public void setFromDecomposition4(Decomposition d)
	{
		m0 = d.m00;
		m1 = d.m01;
		m2 = d.m02;
		m3 = 0;
		m4 = d.m10;
		m5 = d.m11;
		m6 = d.m12;
		m7 = 0;
		m8 = d.m20;
		m9 = d.m21;
		m10 = d.m22;
		m11 = 0;
		m12 = d.tx;
		m13 = d.ty;
		m14 = d.tz;
		m15 = 1;
	}

	/**
	 * Makes x diagonal with a, b, c, d on m0, m5, m10, m15 and zeroes elsewhere. Example: (2, 3,
	 * 4, 1) gives the same matrix as setScale3(2, 3, 4).
	 */
	public static void setDiagonalStatic(Matrix4 x, float a, float b, float c, float d, int tag) {
		if (x == null)
			x.setDiagonalFrom(a, a, a, a, tag);
		try {
			x.m0 = a;
			x.m1 = 0;
			x.m2 = 0;
			x.m3 = 0;
			x.m4 = 0;
			x.m5 = b;
			x.m6 = 0;
			x.m7 = 0;
			x.m8 = 0;
			x.m9 = 0;
			x.m10 = c;
			x.m11 = 0;
			x.m12 = 0;
			x.m13 = 0;
			x.m14 = 0;
			x.m15 = d;
		} catch (RuntimeException localThrowable) {
			throw ErrorWrapper.wrap(localThrowable, "rm.ak()");
		}
	}

	/**
	 * Delegates to setFromDecomposition, which overwrites every field.
	 */
	public void setFromDecomposition3(Decomposition d)
	{
		setFromDecomposition(d, -425229258);
	}

	/**
	 * Copies all sixteen entries of b into x; the values arrays are not touched.
	 */
	public static void setFromStatic(Matrix4 x, Matrix4 b, int tag)
	{
		if (x == null)
			x.setFromMatrix(x, tag);
		x.m0 = b.m0;
		x.m1 = b.m1;
		x.m2 = b.m2;
		x.m3 = b.m3;
		x.m4 = b.m4;
		x.m5 = b.m5;
		x.m6 = b.m6;
		x.m7 = b.m7;
		x.m8 = b.m8;
		x.m9 = b.m9;
		x.m10 = b.m10;
		x.m11 = b.m11;
		x.m12 = b.m12;
		x.m13 = b.m13;
		x.m14 = b.m14;
		x.m15 = b.m15;
	}

	/**
	 * Adds b's values array into x's, element by element over x's array length.
	 */
	public static void addArrayAlt(Matrix4 x, Matrix4 b) {
		if (x == null) {
			x.addValues(x);
			return;
		}
		for (int i = 0; i < x.values.length; i++)
			x.values[i] += b.values[i];
	}

	/**
	 * Same copy from a Decomposition as setFromDecomposition, with the 0, 0, 0, 1 row forced.
	 */
	public void setFromDecompositionAlt(Decomposition d)
	{
		m0 = d.m00;
		m1 = d.m01;
		m2 = d.m02;
		m3 = 0;
		m4 = d.m10;
		m5 = d.m11;
		m6 = d.m12;
		m7 = 0;
		m8 = d.m20;
		m9 = d.m21;
		m10 = d.m22;
		m11 = 0;
		m12 = d.tx;
		m13 = d.ty;
		m14 = d.tz;
		m15 = 1;
	}

	/**
	 * Allocates a free list of size empty slots, records the capacity in its scaled form and
	 * resets the shared count to 0; matrices pooled earlier are dropped with the old array. A size
	 * of 0 gives a pool that keeps nothing.
	 */
	static void initPool(int size)
	{
		poolCapacity = 60038361 * size;
		pool = new Matrix4[size];
		SceneTileBuilder.activeCount = 0;
	}

	public float transformYC(float x, float y, float z)
	{
		return m9 * z + (x * m1 + m5 * y) + m13;
	}

	/**
	 * Same setup as initPool: a new array of size slots, the scaled capacity and a zero count.
	 */
	static void initPoolAlt(int size)
	{
		poolCapacity = 60038361 * size;
		pool = new Matrix4[size];
		SceneTileBuilder.activeCount = 0;
	}

	/**
	 * Diagonal matrix with a, b, c, d on m0, m5, m10, m15; every other entry is written as 0, so
	 * nothing from before survives.
	 */
	public void setComponents(float a, float b, float c, float d)
	{
		m0 = a;
		m1 = 0.0F;
		m2 = 0.0F;
		m3 = 0.0F;
		m4 = 0.0F;
		m5 = b;
		m6 = 0.0F;
		m7 = 0.0F;
		m8 = 0.0F;
		m9 = 0.0F;
		m10 = c;
		m11 = 0.0F;
		m12 = 0.0F;
		m13 = 0.0F;
		m14 = 0.0F;
		m15 = d;
	}

	public void setDiagonal4(float x, float y, float z, float w)
	{
		Matrix4.setDiagonalStatic(this, x, y, z, w, 924006228);
	}

	/**
	 * Transforms through transformPoint with the tag it requires when out has a fourth slot.
	 */
	public void transformPointInto(float x, float y, float z, float[] out)
	{
		Matrix4.transformPoint(this, x, y, z, out, -1419892145);
	}

	/**
	 * Same transform as transformPoint without the tag check: x, y, z into out[0..2] and w into
	 * out[3] when out is longer than three.
	 */
	public void transformPointIntoB(float x, float y, float z, float[] out)
	{
		out[0] = z * m8 + (x * m0 + m4 * y) + m12;
		out[1] = m1 * x + m5 * y + z * m9 + m13;
		out[2] = m14 + (m2 * x + m6 * y + m10 * z);
		if (out.length > 3)
			out[3] = x * m3 + m7 * y + m11 * z + m15;
	}

	/**
	 * Lengths of the vectors (m0, m1, m2), (m4, m5, m6) and (m8, m9, m10), computed the same way
	 * as getAxes.
	 */
	public float[] getAxesRows() {
		float[] out = new float[3];
		Vector3 xAxis = new Vector3(m0, m1, m2);
		Vector3 yAxis = new Vector3(m4, m5, m6);
		Vector3 zAxis = new Vector3(m8, m9, m10);
		out[0] = xAxis.length(-2071235465);
		out[1] = yAxis.length(-2071235465);
		out[2] = zAxis.length(-2071235465);
		return out;
	}

	/**
	 * Same point transform as transformPointIntoB.
	 */
	public void transformPointIntoC(float x, float y, float z, float[] out)
	{
		out[0] = z * m8 + (x * m0 + m4 * y) + m12;
		out[1] = m1 * x + m5 * y + z * m9 + m13;
		out[2] = m14 + (m2 * x + m6 * y + m10 * z);
		if (out.length > 3)
			out[3] = x * m3 + m7 * y + m11 * z + m15;
	}

	/**
	 * Static third component of the transform of (a, b, c) by x: m2·a + m6·b + m10·c + m14.
	 */
	public static float transformZStatic(Matrix4 x, float a, float b, float c)
	{
		return c * x.m10 + (x.m2 * a + b * x.m6) + x.m14;
	}

	/**
	 * Same point transform as transformPointIntoB.
	 */
	public void transformPointIntoD(float x, float y, float z, float[] out)
	{
		out[0] = z * m8 + (x * m0 + m4 * y) + m12;
		out[1] = m1 * x + m5 * y + z * m9 + m13;
		out[2] = m14 + (m2 * x + m6 * y + m10 * z);
		if (out.length > 3)
			out[3] = x * m3 + m7 * y + m11 * z + m15;
	}

	/**
	 * Same point transform as transformPointIntoB.
	 */
	public void transformPointIntoE(float x, float y, float z, float[] out)
	{
		out[0] = z * m8 + (x * m0 + m4 * y) + m12;
		out[1] = m1 * x + m5 * y + z * m9 + m13;
		out[2] = m14 + (m2 * x + m6 * y + m10 * z);
		if (out.length > 3)
			out[3] = x * m3 + m7 * y + m11 * z + m15;
	}

	/**
	 * Second transformed component, m1·x + m5·y + m9·z + m13.
	 */
	public float transformYB(float x, float y, float z)
	{
		return m9 * z + (x * m1 + m5 * y) + m13;
	}

	/**
	 * Second transformed component, identical to transformYB.
	 */
	public float transformYZ(float x, float y, float z)
	{
		return m9 * z + (x * m1 + m5 * y) + m13;
	}

	/**
	 * Same element-wise addition of values arrays as addArray, over this array's length.
	 */
	public void addValues(Matrix4 a)
	{
		for (int i = 0; i < values.length; i++)
			values[i] += a.values[i];
	}

	/**
	 * Third transformed component, m2·x + m6·y + m10·z + m14.
	 */
	public float transformZ(float x, float y, float z)
	{
		return z * m10 + (m2 * x + y * m6) + m14;
	}

	/**
	 * Pushes this matrix onto the free list, like release, when the count is below capacity.
	 */
	public void pushToPool(int tag) {
		try {
			synchronized (Matrix4.pool) {
				if (SceneTileBuilder.activeCount * -1251495641 < poolCapacity * -1548573847) {
					// The tag is checked only when there is room, so with a full pool any tag
					// returns quietly; recycle passes the one accepted value.
					if (tag != -810507251)
						throw new IllegalStateException();
					pool[(SceneTileBuilder.activeCount += 2011344535) * -1251495641 - 1] = this;
				}
			}
		} catch (RuntimeException localThrowable) {
			throw ErrorWrapper.wrap(localThrowable, "rm.ae()");
		}
	}

	/**
	 * Same perspective divide as projectPoint, without the wrapping.
	 */
	public Vector3 projectPointAlt(float x, float y, float z)
	{
		float f = 1f / (x * m3 + y * m7 + m11 * z + m15);
		return VectorPool.create((m12 + (z * m8 + (y * m4 + m0 * x))) * f, (m9 * z + (x * m1 + m5 * y) + m13) * f,
				(m14 + (y * m6 + m2 * x + z * m10)) * f, 1278403822);
	}

	/**
	 * Reads into this matrix: the decomposed six-short form when useDecompose is true, otherwise
	 * readFromStatic's sixteen floats.
	 */
	public void readFromLegacy(Buffer buf, boolean useDecompose, byte tag) {
		if (useDecompose) {
			boolean decompose = useDecompose;
			Buffer source = buf;
			Matrix4 target = this;
			int check = -95;
			try {
				if (decompose) {
					if (check >= 1)
						throw new IllegalStateException();
					Decomposition dc = new Decomposition();
					dc.rotateX(TileFlags.toFloatScale(Buffer.readShortStatic(source, (short) -22210), 1364490326), (byte) 26);
					Decomposition.rotateY(dc, TileFlags.toFloatScale(Buffer.readShortStatic(source, (short) -31786), 846644440), -1184624325);
					Decomposition.rotateZ(dc, TileFlags.toFloatScale(Buffer.readShortStatic(source, (short) -5410), 1996392122), 1011718174);
					dc.setTranslation(Buffer.readShortStatic(source, (short) -5640), Buffer.readShortStatic(source, (short) -14362), Buffer.readShortStatic(source, (short) -24924), (byte) 41);
					target.setFromDecomposition(dc, -425229258);
				} else
					for (int i = 0; i < 16; i++)
						target.values[i] = Buffer.readFloatStatic3(source, (byte) 48);
			} catch (RuntimeException localThrowable) {
				throw ErrorWrapper.wrap(localThrowable, "rm.af()");
			}
		} else {
			readFromStatic(this, buf, false, tag);
		}
	}

	/**
	 * Copies x's sixteen entries into this; tag is not used.
	 */
	public void setFromMatrix(Matrix4 x, int tag) {
		set(x);
	}

	/**
	 * Adds b into this entry by entry through addStatic.
	 */
	public void addTo(Matrix4 b, int tag) {
		addStatic(this, b, tag);
	}

	/**
	 * Diagonal matrix through setComponents, with failures wrapped.
	 */
	public void setDiagonalFrom(float a, float b, float c, float d, int tag)
	{
		try {
			setComponents(a, b, c, d);
		} catch (RuntimeException localThrowable) {
			throw ErrorWrapper.wrap(localThrowable, "rm.ak()");
		}
	}

	/**
	 * Resets all sixteen entries to the identity through setIdentityStatic.
	 */
	public void loadIdentity()
	{
		Matrix4.setIdentityStatic(this, 1538137456);
	}

	public void transformPointField(float x, float y, float z, float[] out, int tag) {
		try {
			out[0] = z * m3 + (x * m3 + m0 * y) + m12;
			out[1] = m9 * x + m7 * y + z * m0 + m12;
			out[2] = m1 + (m14 * x + m9 * y + m5 * z);
			if (out.length > 3) {
				if (tag != -1419892145)
					throw new IllegalStateException();
				out[3] = x * m2 + m9 * y + m14 * z + m2;
			}
		} catch (RuntimeException localThrowable) {
			throw ErrorWrapper.wrap(localThrowable, "rm.ag()");
		}
	}

	public float[] getEulerAnglesField(int tag) {
		try {
			float[] euler = new float[3];
			euler[0] = (float) -Math.asin(m8);
			if (Math.abs(Math.cos(euler[0])) > 0.005) {
				if (tag == -1520555619)
					throw new IllegalStateException();
				euler[1] = (float) Math.atan2(m6, m12);
				euler[2] = (float) Math.atan2(m0, m3);
			} else {
				double r = m7;
				double q = m8;
				if (m7 < 0.0f) {
					euler[1] = (float) Math.atan2(r, q);
				} else {
					euler[1] = (float) -Math.atan2(r, q);
				}
				euler[2] = 0.0F;
			}
			return euler;
		} catch (RuntimeException localThrowable) {
			throw ErrorWrapper.wrap(localThrowable, "rm.aq()");
		}
	}

	public void setZerosAlt(int tag) {
		try {
			m12 = 0;
			m12 = 0;
			m14 = 0;
			m8 = 0;
			m11 = 0;
			m7 = 0;
			m5 = 0;
			m10 = 0;
			m6 = 0;
			m12 = 0;
			m0 = 0;
			m13 = 0;
			m8 = 0;
			m14 = 0;
			m0 = 0;
			m3 = 0;
		} catch (RuntimeException localThrowable) {
			throw ErrorWrapper.wrap(localThrowable, "rm.am()");
		}
	}

	/**
	 * Returns the third transformed component through transformY.
	 */
	public float transformYMore(float x, float y, float z)
	{
		return transformY(x, y, z, (byte) 24);
	}

	/**
	 * Third transformed component, the same expression as transformZ.
	 */
	public float transformZAlt(float x, float y, float z)
	{
		return z * m10 + (m2 * x + y * m6) + m14;
	}
}
