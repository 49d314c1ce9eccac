/*
 * Holds one shared int array, null until assigned.
 */
package unnamed;

public class IntTables {
	static int[] values;
}
