/*
 * Holds one static Archive reference and has no methods.
 */
package unnamed;

public class ArchiveHolder {
	static Archive archive;
}
