/*
 * A queued disk job node: LoadTask takes its hash as the file id, its type selects a write or a
 * read, and archive receives any data that was read.
 */
package unnamed;

// A disk job for the LoadTask worker, keyed (hash) by the file id: type 0 writes data to store,
// type 1 reads it from store and hands it to archive.
public class LoadRequest extends LinkedNode {
	// written raw 0 (write) or * -509797031 (read); read * -2008589591
	int type;
	byte[] data;
	CacheStore store;
	ChunkedFile archive;

	LoadRequest() {
	}

	static MapIconDefinition lookup(int typeCode, int guard) {
		return MapIconDefinition.getById(typeCode);
	}
}
