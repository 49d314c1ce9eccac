/*
 * Stores its count in encoded form and checks on demand that the decoded value is not negative,
 * throwing IllegalStateException if it is.
 */
package unnamed;

/**
 * A node carrying a count (stored multiplied, read back through BufferCodec.readCount).
 */
public class CountedNode extends LinkedNode {

	int count;

	CountedNode(int count) {
		this.count = count * -1414724945;
	}

	// a count read back must not be negative
	void verify() {
		if (count * -1331588017 < 0) {
			throw new IllegalStateException();
		}
	}
}
