/*
 * Holds two two-dimensional int arrays and an object array, with no behaviour.
 */
package unnamed;

public class ArrayHolder {
	int[][] values;
	int[][] rows;
	Object[] data;
}
