/*
 * Keeps one shared saved menu row and a per-object type id.
 */
package unnamed;

public class MenuState {
	// The menu row saved when a drag selection starts; it runs when the selection is released.
	static SavedMenuEntry savedInfo;
	int typeId;
}
