/*
 * Starts URL fetches as FetchHandle objects and opens files as ByteStore objects. loadImage and
 * create only forward to openFetch and open.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.net.URL;

/**
 * Opens the client's files and starts downloads.
 */
public class ViewFactory {

	/**
	 * The length limit passed to every ByteStore opened here.
	 */
	static final long MAX_FILE_LENGTH = 1000000L;

	FetchHandle openFetch(URL url, int guard) {
		return new FetchHandle(url);
	}

	FetchHandle loadImage(URL url, int guard) {
		return openFetch(url, guard);
	}

	// the file prefix + name in the cache directory (the user's home before it is known), or
	// null when it cannot be opened
	static ByteStore open(String prefix, String name, boolean write, byte guard) {
		// Falls back to the user.home system property while CacheState.directory is null.
		File directory = CacheState.directory != null ? CacheState.directory : new File(System.getProperty("user.home"));
		try {
			// The prefix and name are joined with no separator, so "a_" and "b.dat" give
			// "a_b.dat". The file is opened in mode "rw" when write is set and "r" otherwise.
			return new ByteStore(new File(directory, prefix + name), write ? "rw" : "r", MAX_FILE_LENGTH);
		} catch (IOException e) {
			// An IOException becomes null, so callers must check for null.
			return null;
		}
	}

	static ByteStore create(String prefix, String name, boolean write, byte guard) {
		return open(prefix, name, write, guard);
	}
}
