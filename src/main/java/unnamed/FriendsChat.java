/*
 * Holds the client's friends chat channel state: the owner, a channel name decoded from a base-37
 * long, the kick rank, and up to 500 members in the inherited name-keyed table, exposed through
 * RuneLite's FriendsChatManager. Full updates read a header and then, unless the member count is
 * -1, clear the table and re-add each listed member. Single-member updates add, refresh or remove
 * one entry. Each member write ends with checkOwnerChange, which copies the rank into rankValue
 * when the member is the local player, so getMyRank follows the local player's own entry.
 * Membership changes are posted as RuneLite events from onKeyChanged and onEntryAdded.
 */
package unnamed;

import net.runelite.api.FriendsChatManager;
import net.runelite.api.FriendsChatMember;
import net.runelite.api.FriendsChatRank;
import net.runelite.api.events.FriendsChatMemberJoined;
import net.runelite.api.events.FriendsChatMemberLeft;

public class FriendsChat extends NameableEntryTable implements FriendsChatManager {

	/**
	 * Shared by every read method: each setState call first steps this counter by 235932099 and
	 * passes a value scaled from it, so the value differs from one member write to the next.
	 */
	int memberCounter;
	/**
	 * Passed to every NameKey built from a name read off the wire.
	 */
	final Kind2 cache;
	/**
	 * Same value as the literal capacity the constructor hands to the table.
	 */
	static final int MAX_MEMBERS = 500;
	
	public String name = null;
	public String owner = null;
	/**
	 * Raw byte from the header of full updates; getKickRank converts it with
	 * FriendsChatRank.valueOf.
	 */
	public byte kickRank;
	/**
	 * Writers store the member rank multiplied by -619273175, and getRankValue multiplies by
	 * -1596001837 before returning; it only changes when the local player's own entry is written.
	 */
	public int rankValue;
	
	/**
	 * Supplies the local player's name that the rank checks compare member names against.
	 */
	final FriendsChatSettings settings;
	
	static PaletteSprite worldButton;

	/**
	 * The table gets its items from these factories, and the read methods cast the entries they
	 * get back to FriendsChatUser. Any RuntimeException is rethrown through ErrorWrapper.wrap with
	 * a tag for the method.
	 */
	@Override
	NameableItem newItem(int dummy) {
		try {
			return new FriendsChatUser();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "so.ao(" + ')');
		}
	}

	@Override
	NameableItem[] newItemArray(int size, byte dummy) {
		try {
			return new FriendsChatUser[size];
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "so.an(" + ')');
		}
	}

	/**
	 * Like the other owner and name setters here, stores the text returned by
	 * FormattedException.normalizeText rather than the raw string; the setters differ only in the
	 * byte argument they pass.
	 */
	final void setOwner(String value) {
		this.owner = FormattedException.normalizeText(value, (byte) 4);
	}

	final void setOwnerChecked(String value, int dummy) {
		try {
			this.owner = FormattedException.normalizeText(value, (byte) -20);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "so.av(" + ')');
		}
	}
	
	/**
	 * Static form of readUpdate that reads into the given chat. The layout is the owner string,
	 * the packed name long, the kick rank byte, a signed smart member count, and then for each
	 * member a name string, a short, a rank byte and a string that is read and dropped.
	 */
	public static void readFullUpdate(FriendsChat chat, Buffer src) {
		if (chat == null)
			chat.getOwner();
		
		chat.setOwnerChecked(src.readString(-212278985), 1788879711);

		String name;
		long packed = src.readLong(-204134244);
		// decode the base-37 packed name
		if (packed > 0L && packed < 6582952005840035281L) {
			// Values at or below zero, or at or above the upper bound, decode to null. A value
			// whose lowest base-37 digit is 0 (packed % 37 == 0) also yields null, so 37 gives
			// null but 38 does not.
			if (packed % 37L == 0L) {
				name = null;
			} else {
				int length = 0;

				// The first pass only counts digits to size the builder: 38 becomes 1 and then 0,
				// so the length is 2.
				for (long rest = packed; 0L != rest; rest /= 37L) {
					++length;
				}

				StringBuilder builder = new StringBuilder(length);
				// Digits come out least significant first, each remainder previous - packed * 37
				// indexing CharTable.characters, which is why the builder is reversed afterwards;
				// 38 gives remainder 1 and then remainder 1.
				while (packed != 0L) {
					long previous = packed;
					packed /= 37L;
					builder.append(CharTable.characters[(int) (previous - packed * 37L)]);
				}

				name = builder.reverse().toString();
			}
		} else
			name = null;
		
		chat.setName(name, 1333647912);
		chat.kickRank = src.readByte(-1762669939);
		
		// A count of -1 updates only the header: the method returns before clearing, so the
		// existing members stay.
		int count = Buffer.readSmartSignedStatic(src, 617684205);
		if (-1 == count)
			return;
		
		// Any other count, including 0, empties the table first, and the listed members rebuild
		// it.
		chat.clear(768788121);

		for (int index = 0; index < count; ++index) {
			FriendsChatUser user = (FriendsChatUser) chat.addByKey(new NameKey(src.readString(379221009), chat.cache), -458052800);
			user.setState(Buffer.readShortRaw(src, -1349676511), (chat.memberCounter -= 235932099) * -906112747 - 1, -1928330722);
			user.rank = src.readByte(-2117454976) * -1175728413;
			// The last string of each member record is read only to move the buffer past it.
			src.readString(-39156826);
			// Runs after the rank is stored so that rankValue picks up the local player's new
			// rank.
			chat.checkOwnerChange(user, (byte) 44);
		}
	}
	
	/**
	 * Same comparison as checkOwnerChange without its argument check: rankValue changes only when
	 * the entry's primary name equals the local name from settings.
	 */
	final void checkOwnerEntry(FriendsChatUser entry) {
		if (entry.getPrimaryNameObj((byte) -125).equals(settings.getLocalName((byte) -1)))
			this.rankValue = -619273175 * entry.rank;
	}
	
	/**
	 * Applies one member record made of a name string, a short and a rank byte. Rank -128 means
	 * removal; any other rank is followed by a string that is dropped. dummy must be above
	 * 1569357817, or the first guard reached throws IllegalStateException, which the catch
	 * rethrows wrapped.
	 */
	public final void readDeltaUpdate(Buffer src, int dummy) {
		try {
			NameKey user = new NameKey(src.readString(-656564941), this.cache);
			int id = Buffer.readShortRaw(src, -1483263257);

			byte rank = src.readByte(-1670506662);
			boolean deleted = false;

			if (-128 == rank) {
				if (dummy <= 1569357817)
					throw new IllegalStateException();

				deleted = true;
			}

			if (deleted) {
				if (dummy <= 1569357817)
					throw new IllegalStateException();

				// A removal from an empty table is ignored; the record has already been fully
				// read.
				if (this.getCountInt(1625707620) == 0) {
					if (dummy <= 1569357817)
						throw new IllegalStateException();

					return;
				}

				FriendsChatUser member = (FriendsChatUser) this.findPrimary(user, -674976911);
				if (member != null) {
					if (dummy <= 1569357817)
						throw new IllegalStateException();

					// The entry is removed only when its getId value equals the short in the
					// message, so a removal carrying a different value leaves the member in place.
					if (member.getId(751229728) == id)
						this.removeEntry(member, -1716087447);
				}
			} else {
				src.readString(117891770);

				FriendsChatUser member = (FriendsChatUser) this.findPrimary(user, 1611188774);
				if (null == member) {
					if (dummy <= 1569357817)
						throw new IllegalStateException();

					// An unknown member is dropped when the count exceeds the scaled capacity
					// value; the whole record has been consumed, so returning keeps the buffer
					// aligned with the next message.
					if (this.getCountInt(2024809295) > this.capacity * -11733615)
						return;

					member = (FriendsChatUser) this.addByKey(user, -193622695);
				}

				// Existing and newly added members both get the short, a fresh counter-derived
				// value and the rank, and then the local-rank check.
				member.setState(id, (this.memberCounter -= 235932099) * -906112747 - 1, -1104788106);
				member.rank = rank * -1175728413;
				this.checkOwnerChange(member, (byte) 120);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "so.aa(" + ')');
		}
	}
	
	final void setName(String value, int dummy) {
		try {
			this.name = FormattedException.normalizeText(value, (byte) -12);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "so.ae(" + ')');
		}
	}

	/**
	 * Instance form of readFullUpdate, with the same layout and the same handling of the -1 and 0
	 * counts.
	 */
	public final void readUpdate(Buffer src) {
		this.setOwnerChecked(src.readString(-388022359), 994669130);
		
		String name;
		long packed = src.readLong(-352755873);
		// decode the base-37 packed name
		if (packed > 0L && packed < 6582952005840035281L) {
			if (packed % 37L == 0L) {
				name = null;
			} else {
				int length = 0;

				for (long rest = packed; 0L != rest; rest /= 37L) {
					++length;
				}

				StringBuilder builder = new StringBuilder(length);
				while (packed != 0L) {
					long previous = packed;
					packed /= 37L;
					builder.append(CharTable.characters[(int) (previous - packed * 37L)]);
				}

				name = builder.reverse().toString();
			}
		} else {
			name = null;
		}

		this.setName(name, 291489900);
		this.kickRank = src.readByte(-1995383436);
		
		int count = Buffer.readSmartSignedStatic(src, 617684205);
		if (-1 == count)
			return;

		this.clear(768788121);

		for (int index = 0; index < count; ++index) {
			FriendsChatUser user = (FriendsChatUser) this.addByKey(new NameKey(src.readString(-591745603), this.cache), -1896957413);
			user.setState(Buffer.readShortRaw(src, 1056324482), (this.memberCounter -= 235932099) * -906112747 - 1, -1194915907);
			user.rank = src.readByte(-1965386152) * -1175728413;
			src.readString(-187528992);
			this.checkOwnerChange(user, (byte) 50);
		}
	}

	@Override
	NameableItem createItem() {
		return new FriendsChatUser();
	}

	@Override
	NameableItem[] createItemArray(int size) {
		return new FriendsChatUser[size];
	}

	@Override
	NameableItem[] allocateItemArray(int size) {
		return new FriendsChatUser[size];
	}

	/**
	 * Converts the rank held in rankValue; until a member matching the local name is written,
	 * getRankValue returns 0 from the field's default.
	 */
	@Override
	public FriendsChatRank getMyRank() {
		return FriendsChatRank.valueOf(this.getRankValue());
	}

	final void setNameRaw(String value) {
		this.name = FormattedException.normalizeText(value, (byte) 92);
	}

	final void setOwnerRaw(String value) {
		this.owner = FormattedException.normalizeText(value, (byte) -19);
	}

	final void setOwnerText(String value) {
		this.owner = FormattedException.normalizeText(value, (byte) -1);
	}

	final void setNameText(String value) {
		this.name = FormattedException.normalizeText(value, (byte) 4);
	}

	@Override
	public FriendsChatRank getKickRank() {
		return FriendsChatRank.valueOf(this.getKickRankValue());
	}
	
	/**
	 * Static loop that calls resetStatus on each entry of chat in index order. dummy must be below
	 * -2088041331; otherwise it throws at the first entry, though an empty table returns without
	 * error.
	 */
	public static void refreshEntries(FriendsChat chat, int dummy) {
		if (chat == null)
			chat.updateEntries(dummy);

		try {
			for (int index = 0; index < chat.getCountInt(67163763); ++index) {
				if (dummy >= -2088041331)
					throw new IllegalStateException();
			
				FriendsChatUser user = (FriendsChatUser) chat.getAt(index, 583619178);
				user.resetStatus((byte) -107);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "so.ap(" + ')');
		}
	}

	/**
	 * The table is created with room for 500 entries, the member limit.
	 */
	public FriendsChat(Kind2 session, FriendsChatSettings settings) {
		super(500);
		this.memberCounter = -235932099;
		this.cache = session;
		this.settings = settings;
	}

	/**
	 * Same record layout and add, refresh and remove steps as readDeltaUpdate, without the dummy
	 * argument and its guards.
	 */
	public final void readKickUpdate(Buffer src) {
		NameKey mem = new NameKey(src.readString(94947828), this.cache);
		int index = Buffer.readShortRaw(src, -1897517957);
		byte rank = src.readByte(-1772653176);
		boolean deleted = false;

		if (-128 == rank)
			deleted = true;

		if (deleted) {
			if (this.getCountInt(1310420815) == 0)
				return;

			FriendsChatUser member = (FriendsChatUser) this.findPrimary(mem, 652994809);
			if (member != null && member.getId(-413455101) == index)
				this.removeEntry(member, -1401832602);
		} else {
			src.readString(-1485805435);
			FriendsChatUser user = (FriendsChatUser) this.findPrimary(mem, -476102707);
			if (null == user) {
				if (this.getCountInt(1902144870) > this.capacity * -11733615)
					return;

				user = (FriendsChatUser) this.addByKey(mem, -66574289);
			}

			user.setState(index, (this.memberCounter -= 235932099) * -906112747 - 1, 1879705073);
			user.rank = rank * -1175728413;
			this.checkOwnerChange(user, (byte) 27);
		}
	}

	/**
	 * Same record layout and steps as readKickUpdate.
	 */
	public final void readMemberUpdate(Buffer src) {
		NameKey mem = new NameKey(src.readString(532148703), this.cache);
		int index = Buffer.readShortRaw(src, -1361341842);
		byte rank = src.readByte(-1588806433);

		boolean deleted = false;
		if (-128 == rank) {
			deleted = true;
		}

		if (deleted) {
			if (this.getCountInt(2038693528) == 0)
				return;

			FriendsChatUser member = (FriendsChatUser) this.findPrimary(mem, 1391347685);
			if (member != null && member.getId(55228454) == index)
				this.removeEntry(member, -1869324471);
		} else {
			src.readString(-1113353648);
			FriendsChatUser member = (FriendsChatUser) this.findPrimary(mem, 941961880);
			if (null == member) {
				if (this.getCountInt(1793759584) > this.capacity * -11733615)
					return;

				member = (FriendsChatUser) this.addByKey(mem, -2089319000);
			}

			member.setState(index, (this.memberCounter -= 235932099) * 4226387 - 1, 1863766451);
			member.rank = rank * -1175728413;
			this.checkOwnerChange(member, (byte) 53);
		}
	}

	@Override
	public String getName() {
		return this.name;
	}

	/**
	 * Calls resetStatus on each entry; the count is re-read on each pass of the loop.
	 */
	public final void notifyEntries() {
		for (int index = 0; index < this.getCountInt(381637717); ++index) {
			FriendsChatUser user = (FriendsChatUser) this.getAt(index, 2057532057);
			user.resetStatus((byte) -29);
		}

	}
	
	/**
	 * dummy must exceed 25. Every caller in this class passes a byte from 27 to 120, so the guard
	 * does not fire for them.
	 */
	final void checkOwnerChange(FriendsChatUser member, byte dummy) {
		try {
			if (member.getPrimaryNameObj((byte) -111).equals(settings.getLocalName((byte) -63))) {
				if (dummy <= 25)
					throw new IllegalStateException();
				
				this.rankValue = -619273175 * member.rank;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "so.aw(" + ')');
		}
	}
	
	/**
	 * Unguarded copy of the local-rank check, matching checkOwnerEntry.
	 */
	final void updateOwnerFromEntry(FriendsChatUser member) {
		if (member.getPrimaryNameObj((byte) -96).equals(settings.getLocalName((byte) -42)))
			this.rankValue = -619273175 * member.rank;
	}
	

	public byte getKickRankValue() {
		return kickRank;
	}

	/**
	 * Looks up the entry now stored under key and, if there is one, posts a
	 * FriendsChatMemberJoined for it through the client's callbacks as a deferred event.
	 * previousKey is not read.
	 */
	@Override
	public void onKeyChanged(NameKey key, NameKey previousKey) {
		FriendsChatMember friendsChatMember = (FriendsChatMember) this.getByKey(key);
		if (friendsChatMember == null)
			return;
		
		FriendsChatMemberJoined joined = new FriendsChatMemberJoined(friendsChatMember);
		ClientHolder.instance.getCallbacks().postDeferred(joined);
	}

	/**
	 * Looks up the entry by the item's user and posts a FriendsChatMemberLeft for it as a deferred
	 * event; nothing is posted when no entry exists under that key.
	 */
	@Override
	public void onEntryAdded(NameableItem member) {
		FriendsChatMember friendsChatMember = (FriendsChatMember) this.getByKey(member.getUser());
		if (friendsChatMember == null)
			return;
		
		FriendsChatMemberLeft left = new FriendsChatMemberLeft(friendsChatMember);
		ClientHolder.instance.getCallbacks().postDeferred(left);
	}
	
	/**
	 * Reads the same layout as readKickRankUpdate, applied to this instance. Callers must pass
	 * dummy above 1.
	 */
	public final void readNameUpdate(Buffer src, byte dummy) {
		try {
			this.setOwnerChecked(src.readString(-439022051), 1809180863);
			String name;
			long packed = src.readLong(-829111048);
			// decode the base-37 packed name
			if (packed > 0L) {
				// A positive value is decoded only below the upper bound; each guard here throws
				// when dummy is 1 or less.
				if (dummy <= 1)
					throw new IllegalStateException();

				if (packed < 6582952005840035281L) {
					if (packed % 37L == 0L) {
						if (dummy <= 1)
							throw new IllegalStateException();

						name = null;
					} else {
						int length = 0;

						for (long rest = packed; 0L != rest; rest /= 37L) {
							if (dummy <= 1)
								throw new IllegalStateException();

							++length;
						}

						StringBuilder builder = new StringBuilder(length);

						while (packed != 0L) {
							if (dummy <= 1)
								throw new IllegalStateException();

							long previous = packed;
							packed /= 37L;
							builder.append(CharTable.characters[(int) (previous - packed * 37L)]);
						}

						name = builder.reverse().toString();
					}
				} else {
					// At or above the bound, a dummy of 1 or less returns before the name, kick
					// rank or members are written; otherwise the name becomes null.
					if (dummy <= 1)
						return;

					name = null;
				}
			} else {
				name = null;
			}

			this.setName(name, -1565814698);
			// The kick rank is read with readSignedByte here, while readKickRankUpdate uses
			// readByte.
			this.kickRank = src.readSignedByte(-1897559772);
			int count = Buffer.readSmartSignedStatic(src, 617684205);
			// As in readUpdate, -1 leaves the member table untouched.
			if (-1 == count) {
				if (dummy <= 1)
					throw new IllegalStateException();

				return;
			}

			this.clear(768788121);

			for (int index = 0; index < count; ++index) {
				if (dummy <= 1)
					throw new IllegalStateException();

				FriendsChatUser user = (FriendsChatUser) this.addByKey(new NameKey(src.readString(403454362), this.cache),
						-509934468);
				user.setState(Buffer.readShortRaw(src, -1187562037), (this.memberCounter -= 235932099) * -906112747 - 1, 601035497);
				user.rank = src.readByte(-1998436915) * -1175728413;
				src.readString(664072623);
				this.checkOwnerChange(user, (byte) 65);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "so.am(" + ')');
		}
	}

	/**
	 * Calls clearPendingStatus on each entry; dummy must be below -2088041331, or the method
	 * throws as soon as there is an entry.
	 */
	public final void updateEntries(int dummy) {
		try {
			for (int index = 0; index < this.getCountInt(67163763); ++index) {
				if (dummy >= -2088041331)
					throw new IllegalStateException();
			
				FriendsChatUser user = (FriendsChatUser) this.getAt(index, 583619178);
				user.clearPendingStatus((byte) -107);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "so.ap(" + ')');
		}
	}

	@Override
	public String getOwner() {
		return owner;
	}

	public int getRankValue() {
		return rankValue * -1596001837;
	}

	/**
	 * Static loop that calls clearPendingStatus on each entry of chat; a dummy of 1 or less throws
	 * once the table has an entry.
	 */
	public static void updateAllEntries(FriendsChat chat, byte dummy) {
		if (chat == null)
			chat.updateEntriesByte(dummy);

		try {
			for (int index = 0; index < chat.getCountInt(1989012668); ++index) {
				if (dummy <= 1)
					throw new IllegalStateException();
			
				FriendsChatUser user = (FriendsChatUser) chat.getAt(index, 1212998356);
				user.clearPendingStatus((byte) 82);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "so.ax(" + ')');
		}
	}
	
	/**
	 * Applies readNameUpdate's steps and guards to the given chat; it differs only in reading the
	 * kick rank with readByte.
	 */
	public static void readKickRankUpdate(FriendsChat chat, Buffer src, byte dummy) {
		if (chat == null) {
			chat.readNameUpdate(src, dummy);
			return;
		}

		try {
			chat.setOwnerChecked(src.readString(-439022051), 1809180863);
			String name;
			long packed = src.readLong(-829111048);
			// decode the base-37 packed name
			if (packed > 0L) {
				if (dummy <= 1)
					throw new IllegalStateException();

				if (packed < 6582952005840035281L) {
					if (packed % 37L == 0L) {
						if (dummy <= 1)
							throw new IllegalStateException();

						name = null;
					} else {
						int length = 0;

						for (long rest = packed; 0L != rest; rest /= 37L) {
							if (dummy <= 1)
								throw new IllegalStateException();

							++length;
						}

						StringBuilder builder = new StringBuilder(length);

						while (packed != 0L) {
							if (dummy <= 1)
								throw new IllegalStateException();

							long previous = packed;
							packed /= 37L;
							builder.append(CharTable.characters[(int) (previous - packed * 37L)]);
						}

						name = builder.reverse().toString();
					}
				} else {
					if (dummy <= 1)
						return;

					name = null;
				}
			} else {
				name = null;
			}

			chat.setName(name, -1565814698);
			chat.kickRank = src.readByte(-1897559772);
			int count = Buffer.readSmartSignedStatic(src, 617684205);
			if (-1 == count) {
				if (dummy <= 1)
					throw new IllegalStateException();

				return;
			}

			chat.clear(768788121);

			for (int index = 0; index < count; ++index) {
				if (dummy <= 1)
					throw new IllegalStateException();

				FriendsChatUser user = (FriendsChatUser) chat.addByKey(new NameKey(src.readString(403454362), chat.cache),
						-509934468);
				user.setState(Buffer.readShortRaw(src, -1187562037), (chat.memberCounter -= 235932099) * -906112747 - 1, 601035497);
				user.rank = src.readByte(-1998436915) * -1175728413;
				src.readString(664072623);
				chat.checkOwnerChange(user, (byte) 65);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "so.am(" + ')');
		}
	}

	/**
	 * Calls resetStatus on each entry; dummy must be above 1 whenever the table is not empty.
	 */
	public final void updateEntriesByte(byte dummy) {
		try {
			for (int index = 0; index < this.getCountInt(1989012668); ++index) {
				if (dummy <= 1)
					throw new IllegalStateException();
			
				FriendsChatUser user = (FriendsChatUser) this.getAt(index, 1212998356);
				user.resetStatus((byte) 82);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "so.ax(" + ')');
		}
	}
}
