/*
 * Adds no state or behaviour; constructing one only fills the ValuePair fields.
 */
package unnamed;

// The same two-value holder as ValuePair (TextSpan and TextBuffer hand theirs to TextEditor).
public class Pair extends ValuePair {
	public Pair(Object first, Object second) {
		super(first, second);
	}
}
