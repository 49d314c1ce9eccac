/*
 * An ignore-list item that adds only an insertion counter to NameableItem.
 */
package unnamed;

import net.runelite.api.Ignore;

/**
 * An entry of the ignore list.
 */
public class FriendsListEntry extends NameableItem implements Ignore {

	// entries held when it was added (stored multiplied)
	int insertionOrder;

	FriendsListEntry() {
	}
}
