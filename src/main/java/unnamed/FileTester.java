/*
 * File probes plus a helper that opens a link in the browser. test opens the file read-write,
 * reads its first byte and writes the same byte back, which shows write access without changing
 * the content. Any exception turns into false.
 */
package unnamed;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;
import java.io.RandomAccessFile;

public class FileTester {
	// True when f can be opened for reading and writing. A probe file (write) is removed again.
	static boolean test(File f, boolean write, int guard) {
		try {
			// Opening in "rw" mode creates the file if it is missing, and in write mode the file
			// is deleted afterwards.
			RandomAccessFile raf = new RandomAccessFile(f, "rw");
			int first = raf.read();
			// An empty file has no byte to rewrite, so a successful open is all that is checked.
			if (first != -1) {
				raf.seek(0L);
				raf.write(first);
			}
			raf.close();
			if (write) {
				f.delete();
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	static boolean isWritable(File f, boolean write, int guard) {
		return test(f, write, guard);
	}

	// Opens a component's link target in the browser; failures are ignored.
	static void test(Object target, boolean a, boolean b, int guard) {
		if (target == null) {
			return;
		}
		try {
			if (Desktop.isDesktopSupported()) {
				// target's toString must form a valid URI; a bad one throws and is ignored like
				// any other failure.
				Desktop.getDesktop().browse(new URI(target.toString()));
			}
		} catch (Exception ignored) {
		}
	}
}
