/*
 * A plain holder of two mutable fields set by the constructor; the static position accessor only
 * reads the field.
 */
package unnamed;

// Result of an insert into a TextBuffer: the index after the last inserted cell, and whether the
// buffer was full or rows were trimmed.
public class EditResult {
	int position;
	boolean flag;

	EditResult(int position, boolean flag) {
		this.position = position;
		this.flag = flag;
	}

	static int position(EditResult result, int guard) {
		return result.position;
	}
}
