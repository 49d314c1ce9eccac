/*
 * store fills the holder, and get returns the bytes; BufferedBytes stores them in a direct buffer.
 */
package unnamed;

// Holder of a large archive entry kept outside a plain byte[].
public abstract class ByteContainer {
	abstract void store(byte[] data, int guard);

	abstract byte[] get();
}
