/*
 * One static Object reference, null until something assigns it.
 */
package unnamed;

public class StaticHolder {
	static Object heldRef;
}
