/*
 * Holds one shared owner object and passes each new name-list entry on, first to the friend
 * listeners and then to the table's key hook.
 */
package unnamed;

/**
 * The owner passed to map element and typed value readers.
 */
public class Owner {

	static Object currentOwner;

	// a name entry was added to a friend, ignore or friends chat list: the table's add hook
	static void notifyEntryCreated(NameableEntryTable table, NameKey key, NameKey previousKey) {
		FriendEvents.friendsChanged(0);
		table.onKeyChanged(key, previousKey);
	}
}
