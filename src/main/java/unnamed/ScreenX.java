/*
 * Holds one shared static int for item selection, not set here.
 */
package unnamed;

public class ScreenX {
	// Slot of the item selected for "use".
	static int selectedItemSlot;
}
