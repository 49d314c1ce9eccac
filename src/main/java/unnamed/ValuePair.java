/*
 * Holds two object references, set together by the constructor and writable afterwards.
 */
package unnamed;

public class ValuePair {
	Object first;
	Object second;

	ValuePair(Object first, Object second) {
		this.first = first;
		this.second = second;
	}
}
