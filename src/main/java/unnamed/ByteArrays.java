/*
 * Wraps System.arraycopy and returns the copied length, so callers can advance offsets.
 */
package unnamed;

public class ByteArrays {
	static int copy(byte[] src, int srcOff, byte[] dst, int dstOff, int length) {
		System.arraycopy(src, srcOff, dst, dstOff, length);
		return length;
	}
}
