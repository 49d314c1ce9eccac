/*
 * Holds one shared static object reference, null until assigned.
 */
package unnamed;

public class TransientHolder {
	static Object transientRef;
}
