/*
 * Applies friend records to the table until the buffer position reaches end. For each record it
 * looks up the entry by current name and, for a rename, merges with or takes over the entry held
 * under the previous name. It then updates that entry or creates one within the 400 cap, and
 * queues an online or offline notice when the world crosses zero. The factory overrides make the
 * shared table create FriendNode entries.
 */
package unnamed;

/**
 * The friend list: at most 400 FriendNode entries, updated from friend records. A friend going
 * online or offline leaves a notice in pendingUpdates.
 * Record: flags byte (bit 0: a previous name follows the name), name, previous name, world
 * (unsigned short, 0 offline), rank (byte), then a note string that is skipped.
 */
public class FriendList extends NameableEntryTable {

	static final int MAX_ENTRIES = 400;

	NodeDeque pendingUpdates = new NodeDeque();

	FriendList(Kind2 session) {
		super(MAX_ENTRIES);
		cache = session;
	}

	void read(Buffer buffer, int end, byte guard) {
		// The buffer position is stored multiplied and is decoded on every check.
		while (buffer.position * -2066221813 < end) {
			int flags = buffer.readUnsignedByte(0);
			boolean renamed = (flags & 1) != 0;
			NameKey user = new NameKey(buffer.readString(0), cache);
			NameKey previousUser = new NameKey(buffer.readString(0), cache);
			int world = Buffer.readShortRaw(buffer, 0);
			int rank = buffer.readByte(0);
			buffer.readString(0);
			// An invalid name aborts the whole read with an exception; records before it stay
			// applied.
			if (!user.isValid((byte) 0)) {
				throw new IllegalStateException();
			}
			FriendNode node = (FriendNode) findPrimary(user, 0);
			if (renamed) {
				FriendNode previous = (FriendNode) findPrimary(previousUser, 0);
				// When two entries exist for one person, the entry under the old name is dropped;
				// when only the old one exists, it is reused as this friend's entry.
				if (previous != null && previous != node) {
					if (node != null) {
						removeEntry(previous, -1710726325);
					} else {
						node = previous;
					}
				}
			}
			if (node != null) {
				rekey(node, user, previousUser, (byte) 0);
			} else if (getCountInt(0) < MAX_ENTRIES) {
				node = (FriendNode) NameableEntryTable.createEntry(this, user, previousUser, 1649019948);
			} else {
				// With 400 entries already held, a new friend is skipped. The record was already
				// read in full, so the buffer stays aligned for the next one.
				continue;
			}
			int oldWorld = node.getWorldId(0);
			// Only a change across zero counts: world 0 to 301 queues a notice, but 301 to 302
			// does not.
			if (oldWorld != world && (oldWorld == 0) != (world == 0)) {
				pendingUpdates.addLast(new ExpiringNode(user.getName(0), world));
			}
			node.setState(world, rank, 0);
		}
	}

	NameableItem find(NameKey user, int guard) {
		return findEntry(user, guard);
	}

	// on the list under the name, or also under a previous name when prevNames is set
	boolean contains(NameKey user, boolean prevNames, int guard) {
		return prevNames ? containsKey(user) : findPrimary(user, 0) != null;
	}

	@Override
	NameableItem newItem(int mode) {
		return new FriendNode();
	}

	@Override
	NameableItem createItem() {
		return new FriendNode();
	}

	@Override
	NameableItem[] newItemArray(int size, byte mode) {
		return new FriendNode[size];
	}

	@Override
	NameableItem[] createItemArray(int size) {
		return new FriendNode[size];
	}

	@Override
	NameableItem[] allocateItemArray(int size) {
		return new FriendNode[size];
	}
}
