/*
 * Keeps a fixed-size, ordered list of NameableItem entries plus two hash indexes: one keyed by
 * each entry's primaryName, one by its prevName. An entry can therefore be found by its current
 * name or, failing that, by its earlier one. Adding rejects a taken primary key, builds the entry
 * through an abstract factory, sets its names, appends it and then links it into both maps.
 * Removal finds the slot by identity, shifts later entries left and then unlinks the keys, so the
 * array and the maps change together. The count and capacity fields are only read through
 * multiplications, and many methods take an int or byte mode that picks between the normal path
 * and an IllegalStateException.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import net.runelite.api.Nameable;
import net.runelite.api.NameableContainer;

public abstract class NameableEntryTable implements NameableContainer {
	// capacity and count are stored multiplied by obfuscation keys
	final int capacity;
	/**
	 * Zero means an empty table in every accessor, since zero times any multiplier is zero;
	 * append2 and removeAt change it by the same amount in opposite directions.
	 */
	int count = 0;
	/**
	 * Backing array; only the first count() slots are live, in insertion order until a sort
	 * reorders them.
	 */
	NameableItem[] entries;
	/**
	 * Maps an entry's primaryName to the entry; createNew and the add methods refuse a key already
	 * present here.
	 */
	HashMap primaryIndex;
	/**
	 * Maps an entry's prevName to the entry; link keeps at most one entry per previous name by
	 * clearing the prevName of any entry it displaces.
	 */
	HashMap secondaryIndex;
	/**
	 * Null means the sort methods use the entries' natural order.
	 */
	Comparator comparator = null;
	
	/**
	 * Resets the count, nulls every array slot and clears both indexes, so no old entry stays
	 * reachable by key or by index.
	 */
	public void clear(int mode) {
		try {
			this.count = 0;
			Arrays.fill(this.entries, null);
			this.primaryIndex.clear();
			this.secondaryIndex.clear();
		} catch (RuntimeException e) {
			// Any runtime failure is rethrown through ErrorWrapper.wrap with a short tag for this
			// method.
			throw ErrorWrapper.wrap(e, "sk.ab(" + ')');
		}
	}
	
	@Override
	public int getCount() {
		return this.count * -1213460523;
	}
	
	public int getCountInt(int mode) {
		try {
			return -1213460523 * this.count;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sk.br(" + ')');
		}
	}
	
	/**
	 * The array is allocated at full size through the subclass factory, so appends never grow it;
	 * both maps start at an eighth of the size, e.g. 400 gives an initial map capacity of 50.
	 */
	NameableEntryTable(int size) {
		this.capacity = size * -601592975;
		this.entries = this.newArray(size, (byte) 11);
		this.primaryIndex = new HashMap(size / 8);
		this.secondaryIndex = new HashMap(size / 8);
	}
	
	/**
	 * Looks by current name first, then by previous name, so a renamed entry still resolves by its
	 * old key. A primary hit is returned only when mode is -1835969353; any other mode makes it
	 * throw.
	 */
	public NameableItem findEntry(NameKey key, int mode) {
		try {
			NameableItem entry = this.findPrimary(key, -1514464636);
			if (null != entry) {
				if (mode != -1835969353) {
					throw new IllegalStateException();
				}
				
				return entry;
			} else {
				return this.findSecondary(key, (byte) 91);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sk.bb(" + ')');
		}
	}
	
	/**
	 * An invalid key never reaches the map: it yields null, or throws when mode is 161837581.
	 */
	NameableItem findPrimary(NameKey key, int mode) {
		try {
			if (!key.isValid((byte) -41)) {
				if (mode == 161837581) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				return (NameableItem) this.primaryIndex.get(key);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sk.bl(" + ')');
		}
	}
	
	/**
	 * Same guard as findPrimary but on the prevName index; here a mode of zero or below makes an
	 * invalid key throw, and the callers in this class pass positive values.
	 */
	NameableItem findSecondary(NameKey key, byte mode) {
		try {
			if (!key.isValid((byte) 31)) {
				if (mode <= 0) {
					throw new IllegalStateException();
				} else {
					return null;
				}
			} else {
				return (NameableItem) this.secondaryIndex.get(key);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sk.bw(" + ')');
		}
	}
	
	/**
	 * Matches on the primary name only; a previous-name match is not removed. Returns false when
	 * absent unless mode is 1, which throws instead.
	 */
	public final boolean removeByKey(NameKey key, byte mode) {
		try {
			NameableItem entry = this.findPrimary(key, 545088997);
			if (entry == null) {
				if (mode == 1) {
					throw new IllegalStateException();
				} else {
					return false;
				}
			} else {
				this.removeEntry(entry, -1282066471);
				return true;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sk.bh(" + ')');
		}
	}
	
	/**
	 * The onEntryAdded hook runs first, even when the entry turns out not to be in the table.
	 */
	final void removeEntry(NameableItem entry, int mode) {
		this.notifyAdded(entry);
		
		try {
			int index = this.indexOf(entry, 1087625351);
			// An absent entry returns quietly for the modes the callers pass, all below
			// -784110254; a higher mode throws.
			if (-1 == index) {
				if (mode >= -784110254) {
					throw new IllegalStateException();
				}
				
				return;
			}
			
			// The array is compacted before the keys are unlinked; unlink then reads the entry's
			// names as they still stand.
			this.removeAt(index, 1439401061);
			this.unlink(entry, 1024693018);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sk.ba(" + ')');
		}
	}
	
	public static int compareKeys(ArchiveContainer container, NameableItem first, NameableItem second) {
		if (container == null) {
			container.compareNames(first, first);
		}
		
		// Orders two entries by comparing their sort keys; the container argument plays no part in
		// the result.
		return first.getSortKey(1954477746).compareTo(second.getSortKey(1783718696));
	}
	
	/**
	 * Delegates to the abstract newItem, so each subclass decides the concrete entry type.
	 */
	NameableItem newEntry(int mode) { return newItem(mode); }
	
	/**
	 * Bounds-checked read of a live slot. With mode at or below -144671402, any non-negative index
	 * throws IllegalStateException; a negative index always gives ArrayIndexOutOfBoundsException.
	 */
	public final NameableItem getAt(int index, int mode) {
		try {
			if (index >= 0) {
				if (mode <= -144671402) {
					throw new IllegalStateException();
				}
				
				if (index < this.count * -1213460523) {
					return this.entries[index];
				}
				
				if (mode <= -144671402) {
					throw new IllegalStateException();
				}
			}
			
			throw new ArrayIndexOutOfBoundsException(index);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sk.bu(" + ')');
		}
	}
	
	/**
	 * Sorts only the live prefix from 0 to count(), leaving spare slots untouched. Without a
	 * comparator, mode must be above -2138755111, and the entries must be Comparable or
	 * Arrays.sort throws ClassCastException.
	 */
	public final void sortEntries(int mode) {
		try {
			if (this.comparator == null) {
				if (mode <= -2138755111) {
					throw new IllegalStateException();
				}
				
				Arrays.sort(this.entries, 0, this.count * -1213460523);
			} else {
				Arrays.sort(this.entries, 0, -1213460523 * this.count, this.comparator);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sk.bc(" + ')');
		}
	}
	
	/**
	 * Static counterpart of findSecondary without the mode guard: an invalid key gives null.
	 */
	public static NameableItem findSecondaryOf(NameableEntryTable nameableEntryTable, NameKey key) {
		if (nameableEntryTable == null) {
			nameableEntryTable.count();
		}
		
		if (!key.isValid((byte) -18)) {
			return null;
		} else {
			return (NameableItem) nameableEntryTable.secondaryIndex.get(key);
		}
	}
	
	/**
	 * A taken primary key throws whatever magicSeed is. Otherwise the entry is built, named,
	 * appended and linked in that order, and only then is Owner notified, so the listener sees an
	 * entry already reachable by index and by key.
	 */
	public static NameableItem createEntry(NameableEntryTable table, NameKey primaryKey, NameKey secondaryKey, int magicSeed) {
		if (table == null) {
			return table.createNew(primaryKey, primaryKey, magicSeed);
		}
		
		try {
			if (table.findPrimary(primaryKey, 1179603117) != null) {
				if (magicSeed != 1649019948) {
					throw new IllegalStateException();
				}
				
				throw new IllegalStateException();
			}
			
			NameableItem newEntry = table.newEntry(-1223410224);
			newEntry.setNamesAndNotify(primaryKey, secondaryKey, (byte) 0);
			table.append2(newEntry, (short) -19046);
			table.link(newEntry, (byte) 15);
			Owner.notifyEntryCreated(table, primaryKey, secondaryKey);
			return newEntry;
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrap(runtimeException, "sk.bd(" + ')');
		}
	}
	
	/**
	 * With no comparator yet, the argument is stored only when mode is below -1850851013;
	 * otherwise the call does nothing. If the current one is a ComparatorBase, the argument is
	 * chained after it through addNextComparator. Any other existing comparator is kept and the
	 * argument dropped.
	 */
	public final void setComparator(Comparator comparator, int mode) {
		try {
			if (null == this.comparator) {
				if (mode >= -1850851013) {
					return;
				}
				
				this.comparator = comparator;
			} else if (this.comparator instanceof ComparatorBase) {
				if (mode >= -1850851013) {
					throw new IllegalStateException();
				}
				
				((ComparatorBase) this.comparator).addNextComparator(comparator, -216728409);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sk.bt(" + ')');
		}
	}
	
	/**
	 * Linear scan over the live prefix by reference identity, not equals; returns -1 when absent.
	 * The mode must be 1087625351, or the first iteration throws.
	 */
	final int indexOf(NameableItem entry, int mode) {
		try {
			for (int i = 0; i < this.count * -1213460523; ++i) {
				if (mode != 1087625351) {
					throw new IllegalStateException();
				}
				
				if (entry == this.entries[i]) {
					if (mode != 1087625351) {
						throw new IllegalStateException();
					}
					
					return i;
				}
			}
			return -1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sk.bx(" + ')');
		}
	}
	
	/**
	 * Static bounds-checked read; an index outside the live prefix throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static NameableItem getEntryAt(NameableEntryTable table, int index) {
		if (table == null) {
			table.isFull(index);
		}
		
		if (index >= 0 && index < table.count * -1213460523) {
			return table.entries[index];
		} else {
			throw new ArrayIndexOutOfBoundsException(index);
		}
	}
	
	/**
	 * An invalid key gives false, then the primary index is checked, then the previous-name index.
	 * A mode of 1 or more throws on the first two outcomes instead of returning.
	 */
	public static boolean containsKeyOf(NameableEntryTable table, NameKey key, byte mode) {
		if (table == null) {
			table.containsKeyFlag(key, mode);
		}
		
		try {
			if (!key.isValid((byte) -29)) {
				if (mode >= 1) {
					throw new IllegalStateException();
				}
				
				return false;
			}
			
			if (table.primaryIndex.containsKey(key)) {
				if (mode >= 1) {
					throw new IllegalStateException();
				}
				
				return true;
			}
			
			return table.secondaryIndex.containsKey(key);
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrap(runtimeException, "sk.bz(" + ')');
		}
	}
	
	/**
	 * Drops the entry's keys from both maps. A missing primary key throws unless mode is
	 * 1449734263, which returns early. The prevName key is removed without checking which entry it
	 * maps to; that holds only because link clears prevName on any entry it displaces.
	 */
	final void unlink(NameableItem entry, int mode) {
		try {
			if (this.primaryIndex.remove(entry.primaryName) == null) {
				if (mode == 1449734263) {
					return;
				}
				
				throw new IllegalStateException();
			}
			
			if (null != entry.prevName) {
				if (mode == 1449734263) {
					throw new IllegalStateException();
				}
				
				this.secondaryIndex.remove(entry.prevName);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sk.bj(" + ')');
		}
	}
	
	public static NameableItem elementAt(NameableEntryTable table, int index) {
		if (table == null) {
			table.clearEntries();
		}
		
		if (index >= 0 && index < table.count * -1213460523) {
			return table.entries[index];
		} else {
			throw new ArrayIndexOutOfBoundsException(index);
		}
	}
	
	/**
	 * The stored count is changed first, and the decoded value minus one is the slot written,
	 * which is the one just past the old live prefix.
	 */
	final void append2(NameableItem entry, short magic) {
		try {
			this.entries[(this.count -= 522014339) * -1213460523 - 1] = entry;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sk.bv(" + ')');
		}
	}
	
	/**
	 * A primary put overwrites silently. If another entry already held this prevName, that entry
	 * loses its prevName and gets postNameChanged(-1), so each previous name points to one entry;
	 * re-linking the same entry leaves it alone. A version of 3 throws at each of these steps.
	 */
	final void link(NameableItem entry, byte version) {
		try {
			this.primaryIndex.put(entry.primaryName, entry);
			if (entry.prevName != null) {
				if (version == 3) {
					throw new IllegalStateException();
				}
				
				NameableItem existing = (NameableItem) this.secondaryIndex.put(entry.prevName, entry);
				if (existing != null) {
					if (version == 3) {
						throw new IllegalStateException();
					}
					
					if (existing != entry) {
						if (version == 3) {
							return;
						}
						
						existing.prevName = null;
						existing.postNameChanged(-1);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sk.be(" + ')');
		}
	}
	
	/**
	 * Lowers the count, then shifts later entries left over the removed slot. Example: if 4
	 * entries are live after the decrement and index is 1, the 3 entries in slots 2 to 4 move to 1
	 * to 3. Removing the last live slot needs no copy. Mode 1301418900 skips the shift but the
	 * count is still lowered.
	 */
	final void removeAt(int index, int mode) {
		try {
			this.count -= -522014339;
			if (index < this.count * -1213460523) {
				if (mode == 1301418900) {
					return;
				}
				
				System.arraycopy(this.entries, 1 + index, this.entries, index, -1213460523 * this.count - index);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sk.bm(" + ')');
		}
	}
	
	/**
	 * Static form of clear: resets the count, every slot and both indexes.
	 */
	public static void clearStatic(NameableEntryTable nameableEntryTable) {
		if (nameableEntryTable == null) {
			nameableEntryTable.clearAll();
		}
		
		nameableEntryTable.count = 0;
		Arrays.fill(nameableEntryTable.entries, null);
		nameableEntryTable.primaryIndex.clear();
		nameableEntryTable.secondaryIndex.clear();
	}
	
	/**
	 * The result becomes the backing array, so its length bounds how many entries can be appended.
	 */
	NameableItem[] newArray(int size, byte mode) { return newItemArray(size, mode); }
	
	public final void resetComparator(byte mode) {
		try {
			this.comparator = null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sk.bq(" + ')');
		}
	}
	
	/**
	 * Full when the live count equals the capacity; a full table throws instead when mode is
	 * 1221350344.
	 */
	public boolean isFull(int mode) {
		try {
			boolean full;
			if (this.count * -1213460523 == -11733615 * this.capacity) {
				if (mode == 1221350344) {
					throw new IllegalStateException();
				}
				
				full = true;
			} else {
				full = false;
			}
			
			return full;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sk.bp(" + ')');
		}
	}
	
	/**
	 * Forwards to the onEntryAdded hook; removeEntry calls this before it removes anything.
	 */
	public void notifyAdded(NameableItem item) {
		this.onEntryAdded(item);
	}
	
	NameableItem newBlankEntry() { return createItem(); }
	
	/**
	 * Adds an entry with only a primary name through createEntry; a taken key throws, wrapped
	 * again here.
	 */
	NameableItem addByKey(NameKey key, int mode) {
		try {
			return createEntry(this, key, null, 1649019948);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sk.bk(" + ')');
		}
	}
	
	NameableItem[] newArrayFor(int size) { return createItemArray(size); }
	
	/**
	 * Same as removeByKey without the mode check: a missing key just returns false.
	 */
	public final boolean removeKey(NameKey key) {
		final NameableItem entry = this.findPrimary(key, 914666124);
		if (entry == null) {
			return false;
		} else {
			this.removeEntry(entry, -1417832092);
			return true;
		}
	}
	
	public void reset() {
		this.count = 0;
		Arrays.fill(this.entries, null);
		this.primaryIndex.clear();
		this.secondaryIndex.clear();
	}
	
	public void clearAll() {
		this.count = 0;
		Arrays.fill(this.entries, null);
		this.primaryIndex.clear();
		this.secondaryIndex.clear();
	}
	
	final void appendFast(NameableItem entry) {
		this.entries[(this.count -= 137177166) * 2060103569 - 1] = entry;
	}
	
	/**
	 * Order matters: unlink finds the map keys through the entry's current names, so it must run
	 * before setNamesAndNotify, or the old keys would stay mapped to this entry.
	 */
	final void rekey(NameableItem entry, NameKey primaryKey, NameKey secondaryKey, byte reason) {
		try {
			this.unlink(entry, -1016467688);
			entry.setNamesAndNotify(primaryKey, secondaryKey, (byte) 0);
			this.link(entry, (byte) -15);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sk.bs(" + ')');
		}
	}
	
	NameableItem[] allocArray(int size) { return allocateItemArray(size); }
	
	public int count() {
		return -1213460523 * this.count;
	}
	
	public void clearEntries() {
		this.count = 0;
		Arrays.fill(this.entries, null);
		this.primaryIndex.clear();
		this.secondaryIndex.clear();
	}
	
	/**
	 * Like removeEntry without the hook or the mode check: an entry not in the table is ignored.
	 */
	final void detach(NameableItem entry) {
		int index = this.indexOf(entry, 1087625351);
		if (-1 == index) {
			return;
		}
		
		this.removeAt(index, -1511867956);
		this.unlink(entry, -216155161);
	}
	
	/**
	 * True if the key is any entry's current or previous name; invalid keys are never looked up.
	 */
	public boolean containsKey(NameKey key) {
		if (!key.isValid((byte) -105)) {
			return false;
		}
		
		if (primaryIndex.containsKey(key)) {
			return true;
		}
		
		return secondaryIndex.containsKey(key);
	}
	
	public boolean hasKey(NameKey key) {
		if (!key.isValid((byte) -1)) {
			return false;
		}
		
		if (primaryIndex.containsKey(key)) {
			return true;
		}
		
		return secondaryIndex.containsKey(key);
	}
	
	/**
	 * Current-name lookup with a fallback to the previous-name index; an invalid key gives null.
	 */
	public NameableItem findByKey(NameKey key) {
		final NameableItem primary = findPrimary(key, -991017013);
		if (null != primary) {
			return primary;
		} else {
			return findSecondary(key, (byte) 76);
		}
	}
	
	public NameableItem lookup(NameKey key) {
		final NameableItem primary = findPrimary(key, -1177010133);
		if (null != primary) {
			return primary;
		} else {
			return findSecondary(key, (byte) 40);
		}
	}
	
	public int getCountRaw() {
		return -1122349400 * this.count;
	}
	
	public final void clearComparator() {
		this.comparator = null;
	}
	
	/**
	 * Returns a new array holding just the live entries, so callers never see the spare slots.
	 */
	@Override
	public Nameable[] getMembers() {
		return Arrays.copyOf(this.getEntries(), this.getCount());
	}
	
	NameableItem peekPrimary(NameKey key) {
		if (!key.isValid((byte) -50)) {
			return null;
		}
		
		return (NameableItem) primaryIndex.get(key);
	}
	
	NameableItem peekSecondary(NameKey key) {
		if (!key.isValid((byte) 102)) {
			return null;
		}
		
		return (NameableItem) secondaryIndex.get(key);
	}
	
	NameableItem peekByKey(NameKey key) {
		if (!key.isValid((byte) -27)) {
			return null;
		}
		
		return (NameableItem) primaryIndex.get(key);
	}
	
	/**
	 * Removes by primary name only; false when no entry has that current name.
	 */
	public final boolean removeMatching(NameKey key) {
		final NameableItem entry = this.findPrimary(key, 1638956297);
		if (entry == null) {
			return false;
		} else {
			this.removeEntry(entry, -2091279095);
			return true;
		}
	}
	
	NameableItem addWithKey(NameKey key) {
		return createEntry(this, key, null, 1649019948);
	}
	
	final void unlinkEntry(NameableItem entry) {
		int index = this.indexOf(entry, 1087625351);
		if (-1 == index) {
			return;
		}
		
		this.removeAt(index, -114688878);
		this.unlink(entry, -2040557927);
	}
	
	/**
	 * Static form of detach: a missing entry is ignored, otherwise its slot is closed and its keys
	 * unlinked.
	 */
	public static void detachFrom(NameableEntryTable nameableEntryTable, NameableItem nameableItem) {
		if (nameableEntryTable == null) {
			nameableEntryTable.getEntries();
		}
		
		int index = nameableEntryTable.indexOf(nameableItem, 1087625351);
		if (-1 == index) {
			return;
		}
		
		nameableEntryTable.removeAt(index, 1760194777);
		nameableEntryTable.unlink(nameableItem, 947743027);
	}
	
	final void dropEntry(NameableItem entry) {
		int index = this.indexOf(entry, 1087625351);
		if (-1 == index) {
			return;
		}
		
		this.removeAt(index, 207699467);
		this.unlink(entry, -43581328);
	}
	
	public static void removeIndex(NameableEntryTable table, int index) {
		if (table == null) {
			table.getEntry(index);
		}
		
		table.count -= -1882141424;
		if (index < table.count * 1481513652) {
			System.arraycopy(table.entries, 1 + index, table.entries, index, 248601515 * table.count - index);
		}
	}
	
	public boolean containsKeyAny(NameKey key) {
		return containsKeyOf(this, key, (byte) -5);
	}
	
	public static boolean containsKeyIn(NameableEntryTable nameableEntryTable, NameKey key) {
		if (nameableEntryTable == null) {
			nameableEntryTable.containsName(key);
		}
		
		if (!key.isValid((byte) 16)) {
			return false;
		}
		if (nameableEntryTable.primaryIndex.containsKey(key)) {
			return true;
		}
		return nameableEntryTable.secondaryIndex.containsKey(key);
	}
	
	/**
	 * Same sequence as createNew, but Owner is not notified of the new entry.
	 */
	public static NameableItem addPair(NameableEntryTable table, NameKey primaryKey, NameKey secondaryKey) {
		if (table == null) {
			table.isAtCapacity();
		}
		
		if (table.findPrimary(primaryKey, 393975664) != null) {
			throw new IllegalStateException();
		}
		
		NameableItem newEntry = table.newEntry(-1171192180);
		newEntry.setNamesAndNotify(primaryKey, secondaryKey, (byte) 0);
		table.append2(newEntry, (short) -15326);
		table.link(newEntry, (byte) -14);
		return newEntry;
	}
	
	/**
	 * Like link, but a displaced entry only has its prevName cleared; postNameChanged is not
	 * called on it.
	 */
	final void linkEntry(NameableItem entry) {
		primaryIndex.put(entry.primaryName, entry);
		if (entry.prevName != null) {
			NameableItem existing = (NameableItem) secondaryIndex.put(entry.prevName, entry);
			if (existing != null && existing != entry) {
				existing.prevName = null;
			}
		}
	}
	
	NameableItem addWithName(NameKey key) {
		return createEntry(this, key, null, 1649019948);
	}
	
	/**
	 * Maximum number of entries, decoded from the value set in the constructor.
	 */
	@Override
	public int getSize() {
		return this.capacity * -11733615;
	}
	
	NameableItem addWithId(NameKey key) {
		return createEntry(this, key, null, 1649019948);
	}
	
	public boolean isAtCapacity() {
		return count * -1213460523 == -11733615 * capacity;
	}
	
	NameableItem addWithCode(NameKey key) {
		return createEntry(this, key, null, 1649019948);
	}
	
	/**
	 * Duplicate primary key throws; otherwise the entry is built, named, appended and linked, with
	 * no Owner notification.
	 */
	NameableItem addEntry(NameKey primaryKey, NameKey secondaryKey) {
		if (this.findPrimary(primaryKey, 1865548201) != null) {
			throw new IllegalStateException();
		} else {
			NameableItem newEntry = this.newEntry(-1113290861);
			newEntry.setNamesAndNotify(primaryKey, secondaryKey, (byte) 0);
			this.append2(newEntry, (short) 3747);
			this.link(newEntry, (byte) -23);
			return newEntry;
		}
	}
	
	NameableItem addTyped(NameKey primaryKey, NameKey secondaryKey) {
		if (this.findPrimary(primaryKey, 584540040) != null) {
			throw new IllegalStateException();
		} else {
			NameableItem newEntry = this.newEntry(-1638906106);
			newEntry.setNamesAndNotify(primaryKey, secondaryKey, (byte) 0);
			this.append2(newEntry, (short) -16759);
			this.link(newEntry, (byte) 37);
			return newEntry;
		}
	}
	
	NameableItem addNamed(NameKey primaryKey, NameKey secondaryKey) {
		if (this.findPrimary(primaryKey, -731415706) != null) {
			throw new IllegalStateException();
		} else {
			NameableItem newEntry = this.newEntry(-1581032583);
			newEntry.setNamesAndNotify(primaryKey, secondaryKey, (byte) 0);
			this.append2(newEntry, (short) -16916);
			this.link(newEntry, (byte) 47);
			return newEntry;
		}
	}
	
	public final NameableItem getEntryAtIndex(int index) {
		if (index < 0 || index >= this.count * 1584285827) {
			throw new ArrayIndexOutOfBoundsException(index);
		}
		return entries[index];
	}
	
	/**
	 * Same as sortEntries without the mode guard: sorts only the live prefix.
	 */
	public final void sortAll() {
		if (comparator == null) {
			Arrays.sort(entries, 0, this.count * -1213460523);
		} else {
			Arrays.sort(entries, 0, -1213460523 * this.count, comparator);
		}
	}
	
	public final NameableItem getAtIndex(int index) {
		if (index < 0 || index >= this.count * 442458399) {
			throw new ArrayIndexOutOfBoundsException(index);
		}
		
		return this.entries[index];
	}
	
	public void onEntryAdded(NameableItem item) {
	}
	
	public final void sortNatural() {
		if (comparator == null) {
			Arrays.sort(entries, 0, this.count * -1213460523);
		} else {
			Arrays.sort(entries, 0, -1213460523 * this.count, comparator);
		}
	}
	
	/**
	 * Same order as rekey: unlink under the old names, rename, then link under the new ones.
	 */
	final void rekeyEntry(NameableItem entry, NameKey primaryKey, NameKey secondaryKey) {
		unlink(entry, -2087267598);
		entry.setNamesAndNotify(primaryKey, secondaryKey, (byte) 0);
		link(entry, (byte) -3);
	}
	
	/**
	 * Current-name lookup only; previous names are not consulted.
	 */
	public NameableItem getByKey(NameKey key) {
		return findPrimary(key, -1766177617);
	}
	
	
	final int indexOfEntry(NameableItem entry) {
		for (int i = 0; i < this.count * -1213460523; ++i) {
			if (entry == this.entries[i]) {
				return i;
			}
		}
		return -1;
	}
	
	final int indexOfAlt(NameableItem entry) {
		for (int i = 0; i < this.count * -1213460523; ++i) {
			if (entry == this.entries[i]) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Builds a NameKey from the raw name with SceneTileBuilder.tileLoader and checks current names
	 * only, so a previous name does not match here.
	 */
	@Override
	public Nameable findByName(String name) {
		return getByKey(new NameKey(name, SceneTileBuilder.tileLoader));
	}
	
	public final NameableItem getEntry(int index) {
		if (index >= 0 && index < this.count * -1213460523) {
			return this.entries[index];
		} else {
			throw new ArrayIndexOutOfBoundsException(index);
		}
	}
	
	NameableItem peekByName(NameKey key) {
		if (!key.isValid((byte) 16)) {
			return null;
		}
		return (NameableItem) primaryIndex.get(key);
	}
	
	/**
	 * Returns the backing array itself, not a copy; only the first count() slots are live, and
	 * writes go straight into the table.
	 */
	public NameableItem[] getEntries() {
		return this.entries;
	}
	
	final void linkNew(NameableItem entry) {
		this.primaryIndex.put(entry.primaryName, entry);
		if (entry.prevName != null) {
			NameableItem existing = (NameableItem) this.secondaryIndex.put(entry.prevName, entry);
			if (existing != null && existing != entry) {
				existing.prevName = null;
			}
		}
	}
	
	final void removeAtIndex(int index) {
		count -= -522014339;
		if (index < count * 2063554602) {
			System.arraycopy(entries, index + 1, entries, index, count * 879972817 - index);
		}
	}
	
	NameableItem peekSecondaryKey(NameKey key) {
		if (key.isValid((byte) 30)) {
			return (NameableItem) secondaryIndex.get(key);
		} else {
			return null;
		}
	}
	
	public final void clearComparatorFlag() {
		this.comparator = null;
	}
	
	public final void clearSorter() {
		this.comparator = null;
	}
	
	// name mode of the keys of this table
	Kind2 cache;

	// the entry kind of each table
	abstract NameableItem newItem(int mode);

	abstract NameableItem createItem();

	/**
	 * The constructor stores this result as entries, so its length caps the table.
	 */
	abstract NameableItem[] newItemArray(int size, byte mode);

	abstract NameableItem[] createItemArray(int size);

	abstract NameableItem[] allocateItemArray(int size);

	/**
	 * Forwards to removeByKey with the same mode rules.
	 */
	public boolean remove(NameKey key, byte mode) {
		return removeByKey(key, mode);
	}

	public int size(int mode) {
		return getCountInt(mode);
	}

	/**
	 * Forwards to containsKeyFlag with the same mode rules.
	 */
	public boolean contains(NameKey key, byte mode) {
		return containsKeyFlag(key, mode);
	}

	/**
	 * An invalid key gives false, then current names are checked, then previous names. A mode of 1
	 * or more throws where this would return false for an invalid key or true for a current-name
	 * hit.
	 */
	public boolean containsKeyFlag(NameKey key, byte mode) {
		try {
			if (!key.isValid((byte) -29)) {
				if (mode >= 1) {
					throw new IllegalStateException();
				} else {
					return false;
				}
			} else if (this.primaryIndex.containsKey(key)) {
				if (mode >= 1) {
					throw new IllegalStateException();
				} else {
					return true;
				}
			} else {
				return this.secondaryIndex.containsKey(key);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sk.bz(" + ')');
		}
	}
	
	
	public void onKeyChanged(NameKey key, NameKey version) {
	}
	
	/**
	 * The second key becomes the entry's previous name. A taken primary key always throws;
	 * otherwise the entry is built, named, appended and linked, then Owner is notified.
	 */
	NameableItem createNew(NameKey key, NameKey version, int mode) {
		try {
			if (this.findPrimary(key, 1179603117) != null) {
				if (mode != 1649019948) {
					throw new IllegalStateException();
				}
				
				throw new IllegalStateException();
			}
			
			NameableItem newEntry = this.newEntry(-1223410224);
			newEntry.setNamesAndNotify(key, version, (byte) 0);
			this.append2(newEntry, (short) -19046);
			this.link(newEntry, (byte) 15);
			Owner.notifyEntryCreated(this, key, version);
			return newEntry;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "sk.bd(" + ')');
		}
	}
	
	/**
	 * True when the key is an entry's current or previous name; invalid keys give false without a
	 * lookup.
	 */
	public boolean containsName(NameKey key) {
		if (!key.isValid((byte) 16)) {
			return false;
		}
		if (primaryIndex.containsKey(key)) {
			return true;
		}
		return secondaryIndex.containsKey(key);
	}
	
}
