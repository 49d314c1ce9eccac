/*
 * Applies the server's friend-list records to a name-keyed table of FriendsListEntry items capped
 * at 400. Each reader loops over records until the buffer reaches end. Opcode 4 removes a friend
 * through ClientConfig, and any other opcode carries a name, a previous name and a dropped string,
 * with bit 0 saying whether the previous name is matched. A match on the previous name renames
 * that entry, or removes it when the new name already has its own entry. An unmatched name becomes
 * a new entry while fewer than 400 exist.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.HandshakeCompletedListener;

public class FriendsListUpdater extends NameableEntryTable {
	/**
	 * Item factories: the table's entries are FriendsListEntry, which the readers cast to. Any
	 * RuntimeException is rethrown wrapped with a tag for the method.
	 */
	@Override
	NameableItem newItem(int dummy) {
		try {
			return new FriendsListEntry();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sp.ao(" + ')');
		}
	}
	
	/**
	 * dummy must be below 1377664391: at or above it, the loop breaks before reading a record, so
	 * nothing is applied.
	 */
	public void readUpdates(Buffer src, int end, int dummy) {
		try {
			// Each pass reads one whole record; the loop continues while the position, multiplied
			// by -2066221813, is below end.
			while (-2066221813 * src.position < end) {
				if (dummy >= 1377664391)
					break;
				int opcode = src.readUnsignedByte(366704826);
				if (4 == opcode) {
					if (dummy >= 1377664391)
						throw new IllegalStateException();
					
					// A removal record holds only a name; an invalid name throws
					// IllegalStateException, which the catch rethrows wrapped.
					NameKey user = new NameKey(src.readString(-1048210366), cache);
					if (!user.isValid((byte) -13)) {
						if (dummy >= 1377664391)
							throw new IllegalStateException();
						
						throw new IllegalStateException();
					}
					
					ClientConfig.instance.removeFriend(user.getName(-1790342940), false, -446660563);
					continue;
				}
				
				// Bit 0 marks a rename, so opcodes 1 and 5 set it and 0 and 2 do not; the previous
				// name string is read either way.
				boolean hadPreviousName = (opcode & 1) != 0;
				NameKey user = new NameKey(src.readString(313707690), cache);
				NameKey previousUser = new NameKey(src.readString(-1853087900), cache);
				// The third string is read only to advance the buffer.
				src.readString(-386453459);
				
				if (!user.isValid((byte) 37)) {
					if (dummy >= 1377664391)
						break;
					
					throw new IllegalStateException();
				}
				
				
				FriendsListEntry fuser = (FriendsListEntry) this.findPrimary(user, -1766177617);
				
				if (hadPreviousName) {
					if (dummy >= 1377664391)
						throw new IllegalStateException();
					
					FriendsListEntry entry2 = (FriendsListEntry) this.findPrimary(previousUser, 1429854778);
					// Previous user found
					if (entry2 != null) {
						if (dummy >= 1377664391)
							throw new IllegalStateException();
						// Example: the table holds A and the record renames A to B. Since B has no
						// entry, A's entry is reused and rekeyed to B. If B already had an entry,
						// A's entry would be removed and B's kept.
						if (entry2 != fuser) {
							if (dummy >= 1377664391)
								break;
							
							if (null != fuser) {
								if (dummy >= 1377664391)
									break;
								this.removeEntry(entry2, -1710726325);
							} else
								// Rename previous user
								fuser = entry2;
						}
					}
				}
				
				if (null != fuser)
					// Update name
					this.rekey(fuser, user, previousUser, (byte) 82);
				else if (this.getCountInt(-2124169448) < 400) {
					// insertionOrder stores the entry count before creation, multiplied by
					// 1183302739.
					int rank = this.getCountInt(426204968);
					FriendsListEntry newEntry = (FriendsListEntry) NameableEntryTable.createEntry(this, user, previousUser, 1649019948);
					newEntry.insertionOrder = rank * 1183302739;
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sp.ae(" + ')');
		}
	}
	
	/**
	 * Same record handling as readUpdates, without the guard argument.
	 */
	public void readDeltaUpdates(Buffer src, int end) {
		while (-2066221813 * src.position < end) {
			int opcode = src.readUnsignedByte(-600412035);
			if (4 == opcode) {
				NameKey user = new NameKey(src.readString(-237837141), cache);
				if (!user.isValid((byte) 2)) {
					throw new IllegalStateException();
				}
				
				ClientConfig.instance.removeFriend(user.getName(-1777368668), false, 1485559951);
				continue;
			}
			
			boolean hadPreviousName = (opcode & 1) != 0;
			NameKey user = new NameKey(src.readString(620327755), cache);
			NameKey previousUser = new NameKey(src.readString(-1522659030), cache);
			src.readString(-930213154);
			
			if (!user.isValid((byte) -91))
				throw new IllegalStateException();
			
			FriendsListEntry fuser = (FriendsListEntry) this.findPrimary(user, -2067189798);
			
			if (hadPreviousName) {
				FriendsListEntry entry2 = (FriendsListEntry) this.findPrimary(previousUser, -1448894348);
				// Previous user found
				if (entry2 != null && entry2 != fuser) {
					if (null != fuser)
						this.removeEntry(entry2, -1387480497);
					else
						// Rename previous user
						fuser = entry2;
				}
			}
			
			if (null != fuser)
				// Update name
				this.rekey(fuser, user, previousUser, (byte) 82);
			else if (this.getCountInt(908023257) < 400) {
				int rank = this.getCountInt(-789920289);
				FriendsListEntry newEntry = (FriendsListEntry) NameableEntryTable.createEntry(this, user, previousUser, 1649019948);
				newEntry.insertionOrder = rank * 1183302739;
			}
		}
	}
	
	static List entries2;
	
	static final int REMOVE_OPCODE = 4;
	
	static final int MAX_ENTRIES = 400;
	
	/**
	 * Passed to each NameKey built from a name in a record.
	 */
	final Kind2 cache;
	
	/**
	 * The table holds at most 400 entries, the same limit the readers check before adding.
	 */
	public FriendsListUpdater(Kind2 session) {
		super(400);
		cache = session;
	}
	
	@Override
	NameableItem createItem() {
		return new FriendsListEntry();
	}
	
	@Override
	NameableItem[] createItemArray(int size) {
		return new FriendsListEntry[size];
	}
	
	@Override
	NameableItem[] newItemArray(int size, byte dummy) {
		try {
			return new FriendsListEntry[size];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sp.an(" + ')');
		}
	}

	/**
	 * Same record handling as readDeltaUpdates, including removal through ClientConfig's
	 * removeFriend for opcode 4.
	 */
	public void readIgnoreUpdates(Buffer src, int end) {
		while (-2066221813 * src.position < end) {
			int opcode = src.readUnsignedByte(-879459293);
			if (4 == opcode) {
				NameKey user = new NameKey(src.readString(771535536), cache);
				if (!user.isValid((byte) 1)) {
					throw new IllegalStateException();
				}

				ClientConfig.instance.removeFriend(user.getName(-591888917), false, 383618958);
				continue;
			}

			boolean hadPreviousName = (opcode & 1) != 0;
			NameKey user = new NameKey(src.readString(-917141233), cache);
			NameKey previousUser = new NameKey(src.readString(-809824487), cache);
			src.readString(992441339);

			if (!user.isValid((byte) 54)) {
				throw new IllegalStateException();
			}

			FriendsListEntry fuser = (FriendsListEntry) this.findPrimary(user, 640675865);

			if (hadPreviousName) {
				FriendsListEntry entry2 = (FriendsListEntry) this.findPrimary(previousUser, -729352127);
				// Previous user found
				if (entry2 != null && entry2 != fuser) {
					if (null != fuser) {
						this.removeEntry(entry2, -1424467209);
					} else {
						// Rename previous user
						fuser = entry2;
					}
				}
			}

			if (null != fuser) {
				// Update name
				this.rekey(fuser, user, previousUser, (byte) 82);
			} else if (this.getCountInt(875860615) < 400) {
				int rank = this.getCountInt(-515938695);
				FriendsListEntry newEntry = (FriendsListEntry) NameableEntryTable.createEntry(this, user, previousUser, 1649019948);
				newEntry.insertionOrder = rank * 1183302739;
			}
		}
	}
	
	/**
	 * Same record handling as readDeltaUpdates and readIgnoreUpdates.
	 */
	public void readFriendUpdates(Buffer src, int end) {
		while (-2066221813 * src.position < end) {
			int opcode = src.readUnsignedByte(76925189);
			if (4 == opcode) {
				NameKey user = new NameKey(src.readString(877969151), cache);
				if (!user.isValid((byte) 39)) {
					throw new IllegalStateException();
				}
				
				ClientConfig.instance.removeFriend(user.getName(-1325867666), false, 557653526);
				continue;
			}
			
			boolean hadPreviousName = (opcode & 1) != 0;
			NameKey user = new NameKey(src.readString(-625625887), cache);
			NameKey previousUser = new NameKey(src.readString(536794297), cache);
			src.readString(-110992803);
			
			if (!user.isValid((byte) -40)) {
				throw new IllegalStateException();
			}
			
			FriendsListEntry fuser = (FriendsListEntry) this.findPrimary(user, 1472194954);

			if (hadPreviousName) {
				FriendsListEntry entry2 = (FriendsListEntry) this.findPrimary(previousUser, 1052194606);
				// Previous user found
				if (entry2 != null && entry2 != fuser) {
					if (null != fuser) {
						this.removeEntry(entry2, -1669136882);
					} else {
						// Rename previous user
						fuser = entry2;
					}
				}
			}

			if (null != fuser) {
				// Update name
				this.rekey(fuser, user, previousUser, (byte) 82);
			} else if (this.getCountInt(-1296588772) < 400) {
				int rank = this.getCountInt(-1615847300);
				FriendsListEntry newEntry = (FriendsListEntry) NameableEntryTable.createEntry(this, user, previousUser, 1649019948);
				newEntry.insertionOrder = rank * 1183302739;
			}
		}
	}

	@Override
	NameableItem[] allocateItemArray(int size) {
		return new FriendsListEntry[size];
	}
	
	public static void invokeCallback(AbstractResponse response, HandshakeCompletedListener listener) {
		if (response == null)
			response.invoke();
		
	}
	
	public static boolean hasHeInfo(LinkedNode node) {
		if (node == null)
			node.hasNext();
		
		// Returns true exactly when node has a previous link.
		if (node.previous == null)
			return false;
		
		return true;
	}

	/**
	 * Publishes archive through the static field Params.archive, replacing any earlier value.
	 */
	public static void setPlayerHandler(Archive archive, byte dummy) {
		try {
			Params.archive = archive;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sp.ao(" + ')');
		}
	}
}
