/*
 * Pairs a fixed type code with a value that can be replaced later.
 */
package unnamed;

// One decoded value: an Integer, Long, String or BufferCodec, tagged with its type code.
public class TypedEntry {
	final int type;
	Object value;

	TypedEntry(int type) {
		this.type = type;
	}
}
