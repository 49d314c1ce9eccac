/*
 * Reads the os.name system property once at class load, or an empty string when it is missing.
 */
package unnamed;

public class Installer {
	static String osName = System.getProperty("os.name", "");
}
