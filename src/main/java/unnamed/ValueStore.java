/*
 * One shared static int array, null until assigned.
 */
package unnamed;

public class ValueStore {
	static int[] cachedValues;
}
