/*
 * A single static Archive field, with no instance state or methods.
 */
package unnamed;

public class ArchiveSlot {
	static Archive archive;
}
