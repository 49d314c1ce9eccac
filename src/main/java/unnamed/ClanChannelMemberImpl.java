/*
 * Implements RuneLite's ClanChannelMember over stored fields. The name comes from the attached
 * NameKey, the rank from rankId through client.lookupRank, and the world from the encoded worldId.
 * getPrevName always returns null.
 */
package unnamed;

import net.runelite.api.Nameable;
import net.runelite.api.clan.ClanChannelMember;
import net.runelite.api.clan.ClanRank;

public class ClanChannelMemberImpl implements ClanChannelMember {

	static final int SPAWN_LIMIT = 57;

	public int worldId;

	public NameKey info;

	public byte rankId;

	static int[] pendingIds;

	static PaletteSprite[] toggleSprites;

	public static int getSortIndex(Registry registry) {
		// The registry's sortIndex is stored multiplied and decoded here.
		return registry.sortIndex * -797131931;
	}

	/**
	 * Returns null when no user info is attached.
	 */
	public NameKey getInfo() {
		return this.info;
	}

	@Override
	public ClanRank getRank() {
		// The rank is resolved on every call from the stored rank id, not cached.
		return client.lookupRank(this.getRankId());
	}

	@Override
	public String getPrevName() {
		return null;
	}

	@Override
	public String getName() {
		// The name is null when there is no NameKey or the NameKey has no raw name.
		NameKey user = this.getInfo();
		if (user == null) {
			return null;
		} else {
			String name = user.getRawName();
			if (null == name) {
				return null;
			} else {
				// Non-breaking spaces become plain spaces, so names compare and display the same
				// as typed names.
				return name.replace('\u00a0', ' ');
			}
		}
	}

	public byte getRankId() {
		return this.rankId;
	}

	/**
	 * Both this name and the other name must be non-null, or the call throws NullPointerException.
	 */
	@Override
	public int compareTo(Nameable other) {
		return this.getName().compareTo(other.getName());
	}

	@Override
	public int getWorld() {
		// worldId is stored encoded and decoded on each read.
		return this.worldId * 839181059;
	}

	ClanChannelMemberImpl() {
	}
}
