/*
 * Holds a single shared string field and has no behaviour.
 */
package unnamed;

public class Platform {
	static String osNameLower;
}
