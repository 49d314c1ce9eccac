/*
 * Derives keys for script trigger lookups.
 */
package unnamed;

public class IdHasher {
	// The generic trigger key of a script id (after the specific key<<8 and group (-3-n)<<8 keys).
	static int hash(int id, int guard) {
		// For example, id 5 gives 5 - 256 = -251.
		return id + (-1 << 8);
	}

	// Called first when a varp changes; the code shows no work for it.
	static void rehash(byte guard) {
	}
}
