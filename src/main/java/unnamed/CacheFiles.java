/*
 * Static handles to the cache's files; indexFiles is ordered by index number.
 */
package unnamed;

// The open cache files: random.dat, main_file_cache.dat2, idx255 and idx0..idxN-1.
public class CacheFiles {
	static ByteBufferStream randomDat;
	static ByteStore dataFile;
	static ByteBufferStream masterIndex;
	static ByteBufferStream[] indexFiles;
}
