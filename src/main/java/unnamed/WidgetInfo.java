/*
 * Holds the scroll-bar arrow sprites and works out the last menu row from the client's menu count.
 */
package unnamed;

public class WidgetInfo {
	// Scroll bar arrow buttons: 0 up, 1 down.
	static PaletteSprite[] scrollbarSprites;

	// The index of the active (top) menu row, or -1 when the menu is empty.
	static int findActiveIndex(byte guard) {
		int count = client.menu.count * -676541019;
		// A count of 3 gives index 2; a count of zero or less gives -1.
		return count > 0 ? count - 1 : -1;
	}
}
