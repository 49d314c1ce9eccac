/*
 * Two fixed instances with ids 0 and 1 act as a two-value enum; callers compare them by identity
 * or by id.
 */
package unnamed;

/**
 * Which of the loader's two track tables a rebuilt track goes to.
 */
public class EncodedNode {

	static final EncodedNode PRIMARY = new EncodedNode(0);
	static final EncodedNode SECONDARY = new EncodedNode(1);

	final int id;

	EncodedNode(int id) {
		this.id = id;
	}
}
