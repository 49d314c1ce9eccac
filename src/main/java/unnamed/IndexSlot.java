/*
 * Holds one static Archive reference, null until assigned.
 */
package unnamed;

public class IndexSlot {
	static Archive archive;
}
