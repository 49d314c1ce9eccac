/*
 * Opens local files by forwarding the same arguments to ViewFactory.open.
 */
package unnamed;

public class ImageLoader {
	// Opens a named local file (the preferences file) as a ByteStore.
	static ByteStore openFile(String tag, String name, boolean write, byte guard) {
		return ViewFactory.open(tag, name, write, guard);
	}
}
