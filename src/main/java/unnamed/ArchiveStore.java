/*
 * Only a static Archive field, named store, for other code to read.
 */
package unnamed;

public class ArchiveStore {
	static Archive store;
}
