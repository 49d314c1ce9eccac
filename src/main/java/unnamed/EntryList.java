/*
 * Stores menu rows column by column in parallel arrays of fixed capacity 500. count holds the row
 * count in a multiplied form and is decoded on every read. insertEntry appends a row at the next
 * free index and writes the new count back. refresh clears the cached row views past the count,
 * and hit-testing is left to UiUtil.
 */
package unnamed;

import net.runelite.api.Menu;

// The right-click menu: one row per entry across parallel arrays (MenuEntryImpl views a row).
public class EntryList implements Menu {
	static final int CAPACITY = 500;
	int count;
	String[] options = new String[CAPACITY];
	String[] targets = new String[CAPACITY];
	int[] types = new int[CAPACITY];
	int[] identifiers = new int[CAPACITY];
	int[] params0 = new int[CAPACITY];
	int[] params1 = new int[CAPACITY];
	int[] itemIds = new int[CAPACITY];
	int[] worldViewIds = new int[CAPACITY];
	boolean[] forceLeftClicks = new boolean[CAPACITY];
	EntryList[] subMenus = new EntryList[CAPACITY];
	MenuEntryImpl[] entries = new MenuEntryImpl[CAPACITY];
	// Where the open menu is drawn.
	int x;
	int baseY;
	int width;
	boolean hasExtra;

	EntryList(boolean hasExtra) {
		this.hasExtra = hasExtra;
	}

	int getOptionAt(int mouseX, int mouseY, int contentOffset) {
		return UiUtil.findOptionAt(this, mouseX, mouseY, contentOffset);
	}

	// Drops the row views past the current count.
	void refresh(int guard) {
		// Math.max keeps the start at 0 when the decoded count is negative.
		for (int i = Math.max(0, count * -676541019); i < CAPACITY; i++) {
			entries[i] = null;
		}
	}

	// Adds a queued widget action as a row; returns its index, or -1 when full.
	static int insertEntry(EntryList queue, String action1, String action2, int id, int x, int y, int width, int height, boolean showCursor, int parentId, byte guard) {
		// The decoded count is the index of the next free row.
		int index = queue.count * -676541019;
		// At 500 rows the menu is full and nothing is written.
		if (index >= CAPACITY) {
			return -1;
		}
		queue.options[index] = action1;
		queue.targets[index] = action2;
		queue.identifiers[index] = id;
		// The arguments do not land in same-named columns: parentId goes to types, and width and
		// height go to the itemIds and worldViewIds columns.
		queue.types[index] = parentId;
		queue.params0[index] = x;
		queue.params1[index] = y;
		queue.itemIds[index] = width;
		queue.worldViewIds[index] = height;
		queue.forceLeftClicks[index] = showCursor;
		// Clears any submenu left behind by an earlier row at this index.
		queue.subMenus[index] = null;
		// Stores index + 1 back in multiplied form, so the next insert writes one row further
		// down.
		queue.count = (index + 1) * -1224147;
		return index;
	}
}
