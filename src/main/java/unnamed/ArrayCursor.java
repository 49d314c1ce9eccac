/*
 * Pairs an index with an object array; it has no behaviour of its own.
 */
package unnamed;

// A position in an array.
public class ArrayCursor {

	int index;

	Object[] buffer;
}
