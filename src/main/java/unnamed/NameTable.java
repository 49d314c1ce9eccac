/*
 * Gives a name an int id by hashing its lower-case form, so names that differ only in case share
 * an id.
 */
package unnamed;

public class NameTable {
	// Id of a name: the hash of its lower-case form.
	static int lookup(String name) {
		return name.toLowerCase().hashCode();
	}
}
