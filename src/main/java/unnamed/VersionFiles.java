/*
 * Holder, whose constructor throws, of a version file name and format number, plus a lookup of a
 * name's index on a DrawTarget.
 */
package unnamed;

public class VersionFiles {

	static final int FORMAT_VERSION = 2;
	
	public static final String VERSION_FILE = "version.dat";

	VersionFiles() throws Throwable {
		throw new Error();
	}

	public static int readVersion(DrawTarget target, String name, int check) {
		return target == null ?target.findIndex(name, check) : target.getIndex(name);
	}
}
