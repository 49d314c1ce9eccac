/*
 * Holds one shared static array of long values and nothing else.
 */
package unnamed;

public class PackedTable {
	static long[] packedValues;
}
