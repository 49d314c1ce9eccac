/*
 * One static int field, with no methods.
 */
package unnamed;

// Base x of the scene, paired with Origin.originY (read * -193229029).
public class Base {
	static int lastIndex;
}
