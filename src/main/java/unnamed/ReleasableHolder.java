/*
 * Holds one package-private static object reference shared across the package.
 */
package unnamed;

public class ReleasableHolder {
	static Object releasable;
}
