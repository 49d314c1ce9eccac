/*
 * Holds one clan channel's header and its members, decoded from a Buffer, and serves them through
 * RuneLite's ClanChannel interface. The constructor switches display names on and then runs
 * decodeFull; decodeLegacy and decodeCompact read the same byte layout. Members stay in arrival
 * order in members, while sortedIndexCache keeps a permutation of their indices ordered by
 * normalized name. That permutation is built lazily and set back to null by every method here that
 * changes the list, so the next sorted lookup rebuilds it. findMember binary-searches the
 * permutation, the several index lookups scan the list linearly by display text, and the add and
 * remove helpers that notify post ClanMemberJoined or ClanMemberLeft through the client's
 * callbacks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import net.runelite.api.clan.ClanChannel;
import net.runelite.api.clan.ClanChannelMember;
import net.runelite.api.events.ClanMemberJoined;
import net.runelite.api.events.ClanMemberLeft;

/**
 * The hash field that the decoders write is inherited, not declared in this class.
 */
public class ClanChannelImpl extends LinkedNode implements ClanChannel {
    /**
     * The name of the channel
     */
    public String name = null;

    /**
     * Whether display names are enabled for this channel.
     */
    boolean displayNamesEnabled;

    /**
     * Read as a signed byte from the header, right after the name and a skipped boolean.
     */
    public byte rank;

    public byte kickRank;

    /**
     * Holds the header long multiplied by the constant that all three decoders apply, so the
     * stored value is the same whichever decoder ran.
     */
    public long timestamp;

    /**
     * Set from flag bit 0 and never cleared here, so a second decode on the same object keeps it.
     * When true, each member record starts with a long that is read and thrown away.
     */
    boolean extendedMembers;

    /**
     * A list of the [ClanChannelMemberImpl]s in this channel.
     */
    public List members = new ArrayList<>();

    /**
     * Index permutation in normalized-name order, with one entry per member at build time; null
     * means it must be rebuilt. For example, if the keys sort as member 2, then 0, then 1, it
     * holds [2, 0, 1].
     */
    int[] sortedIndexCache;

    static {
        new BitSet(65536);
    }

    public static final int MAX_MEMBERS = 1280;

    @Override
    public String getName() {
        return this.name;
    }

    public static int memberCountOf(ClanChannelImpl channel) {
        return channel == null ? channel.countAll() : channel.members.size();
    }

    /**
     * Returns the first index whose display text equals name ignoring case, or -1. With display
     * names disabled it throws instead of scanning. A guard of 1655530230 or more throws
     * IllegalStateException; every RuntimeException, including the "Displaynames not available"
     * one, leaves wrapped by ErrorWrapper.wrap.
     */
    public int indexOfDisplayName(String name, int guard) {
        try {
            if (!this.displayNamesEnabled) {
                if (guard >= 1655530230) {
                    throw new IllegalStateException();
                }
                throw new RuntimeException("Displaynames not available");
            }
            for (int index = 0; index < this.members.size(); index++) {
                if (guard >= 1655530230) {
                    throw new IllegalStateException();
                }
                if (((ClanChannelMemberImpl) this.members.get(index)).info.getText(-219719810).equalsIgnoreCase(name)) {
                    if (guard >= 1655530230) {
                        throw new IllegalStateException();
                    }
                    return index;
                }
            }
            return -1;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gb.as(" + ')');
        }
    }

    /**
     * Only posts the event and leaves the list unchanged. An out-of-range index throws from get
     * before anything is posted.
     */
    public void notifyMemberLeft(int index) {
        ClanChannelMemberImpl member = (ClanChannelMemberImpl) this.getMembers().get(index);
        ClientHolder.instance.getCallbacks().post(new ClanMemberLeft(this, member));
    }

    /**
     * The member is added and the cache cleared before the event goes out, so listeners already
     * see it in the list.
     */
    void addMemberAndNotify(ClanChannelMemberImpl member, int guard) {
        try {
            this.members.add(member);
            this.sortedIndexCache = null;
            this.notifyMemberJoined(member);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gb.an(" + ')');
        }
    }

    /**
     * The event is posted before removal so that listeners can still read the member at this
     * index. An out-of-range index fails in notifyMemberLeft, outside the try, so that exception
     * is not wrapped.
     */
    void removeMember(int index, int guard) {
        this.notifyMemberLeft(index);
        try {
            this.members.remove(index);
            this.sortedIndexCache = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gb.ae(" + ')');
        }
    }

    public int getMemberCount(int guard) {
        try {
            return this.members.size();
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gb.af(" + ')');
        }
    }

    /**
     * Removes without posting ClanMemberLeft; dropMemberAt does the same.
     */
    void removeMemberAt(int index) {
        this.members.remove(index);
        this.sortedIndexCache = null;
    }

    /**
     * Reads, in order: a flag byte, an optional version byte, hash, timestamp, name, a boolean
     * that is skipped, rank, kickRank, a member count, and then that many member records. Each
     * record holds an optional long, an optional name, a rank byte, a short for the world and,
     * from version 3, a skipped boolean. Any guard other than 1691587227, the constructor's value,
     * returns or throws at the first guarded branch that is reached. Example: flags 6 followed by
     * a version byte of 3 means display names are on and each record is name, rank, short,
     * boolean.
     */
    void decodeFull(Buffer buffer, int guard) {
        try {
            // bit 0: members carry an extra long, bit 1: display names present, bit 2: explicit version byte
            int flags = buffer.readUnsignedByte(1496091973);
            if (0 != (flags & 1)) {
                // With any other guard the method returns here, and no later field is read.
                if (guard != 1691587227) {
                    return;
                }
                this.extendedMembers = true;
            }
            if (0 != (flags & 2)) {
                this.displayNamesEnabled = true;
            }
            // The version stays 2 unless flag bit 2 is set, so the per-member trailing boolean is
            // read only when an explicit version byte of 3 or more is present.
            int version = 2;
            if ((flags & 4) != 0) {
                if (guard != 1691587227) {
                    throw new IllegalStateException();
                }
                version = buffer.readUnsignedByte(672463584);
            }
            this.hash = buffer.readLong(1386110288);
            this.timestamp = buffer.readLong(137102956) * 3749409224294721881L;
            this.name = buffer.readString(-85739163);
            // Read only to move past it; the value is discarded.
            Buffer.readBoolean(buffer, (byte) 0);
            this.rank = buffer.readByte(-1550286281);
            this.kickRank = buffer.readByte(-1741322692);
            int count = Buffer.readShortRaw(buffer, -1356956885);
            // A count of zero or less leaves members as it was; on a freshly constructed channel
            // it is still empty.
            if (count > 0) {
                if (guard != 1691587227) {
                    throw new IllegalStateException();
                }
                // Assigns a new list instead of clearing the old one, so a list obtained earlier
                // from getMembers keeps its previous contents.
                this.members = new ArrayList<>(count);
                this.sortedIndexCache = null;
                for (int index = 0; index < count; index++) {
                    if (guard != 1691587227) {
                        throw new IllegalStateException();
                    }
                    ClanChannelMemberImpl member = new ClanChannelMemberImpl();
                    if (this.extendedMembers) {
                        if (guard != 1691587227) {
                            return;
                        }
                        buffer.readLong(1726719195);
                    }
                    if (this.displayNamesEnabled) {
                        if (guard != 1691587227) {
                            throw new IllegalStateException();
                        }
                        // Only with display names on does a member get info from the stream.
                        member.info = new NameKey(buffer.readString(712153801));
                    }
                    member.rankId = buffer.readByte(-1597959924);
                    member.worldId = Buffer.readShortRaw(buffer, -1916895970) * 538255275;
                    if (version >= 3) {
                        if (guard != 1691587227) {
                            throw new IllegalStateException();
                        }
                        Buffer.readBoolean(buffer, (byte) 0);
                    }
                    // index always equals the current size here, so this appends the members in
                    // stream order.
                    this.members.add(index, member);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gb.aq(" + ')');
        }
    }

    /**
     * Pairs each member's normalized key with its own index, then hands both arrays to
     * ArraySorter2.sort. findMember relies on the permutation coming back in ascending key order.
     * An empty list yields a zero-length array, which is cached as well.
     */
    public int[] sortedIndices() {
        if (null == this.sortedIndexCache) {
            String[] keys = new String[this.members.size()];
            this.sortedIndexCache = new int[this.members.size()];
            for (int index = 0; index < this.members.size(); index++) {
                keys[index] = NameKey.normalizeKey(((ClanChannelMemberImpl) this.members.get(index)).info, -1214697007);
                this.sortedIndexCache[index] = index;
            }
            ArraySorter2.sort(keys, this.sortedIndexCache, -1041199379);
        }
        return this.sortedIndexCache;
    }

    /**
     * Same scan as indexOfDisplayName but without guard checks or exception wrapping;
     * lookupMemberIndex, searchMemberIndex and memberIndexByName repeat it exactly.
     */
    public int findMemberIndex(String name) {
        if (!this.displayNamesEnabled) {
            throw new RuntimeException("Displaynames not available");
        }
        for (int index = 0; index < this.members.size(); index++) {
            if (((ClanChannelMemberImpl) this.members.get(index)).info.getText(-1747496254).equalsIgnoreCase(name)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Appends without posting ClanMemberJoined; insertMember and addMemberSilently do the same,
     * and all three also append at the end.
     */
    void appendMember(ClanChannelMemberImpl member) {
        this.members.add(member);
        this.sortedIndexCache = null;
    }

    void insertMember(ClanChannelMemberImpl member) {
        this.members.add(member);
        this.sortedIndexCache = null;
    }

    /**
     * Same layout as decodeFull but with no guard checks, and its exceptions propagate unwrapped.
     */
    void decodeLegacy(Buffer buffer) {
        int flags = buffer.readUnsignedByte(-607965808);
        if (0 != (flags & 1)) {
            this.extendedMembers = true;
        }
        if (0 != (flags & 2)) {
            this.displayNamesEnabled = true;
        }
        int version = 2;
        if ((flags & 4) != 0) {
            version = buffer.readUnsignedByte(1158473519);
        }
        this.hash = buffer.readLong(617494789);
        this.timestamp = buffer.readLong(1511913158) * 3749409224294721881L;
        this.name = buffer.readString(-851135929);
        Buffer.readBoolean(buffer, (byte) 0);
        this.rank = buffer.readByte(-1930441808);
        this.kickRank = buffer.readByte(-1818252959);
        int count = Buffer.readShortRaw(buffer, 1159616962);
        if (count > 0) {
            this.members = new ArrayList<>(count);
            this.sortedIndexCache = null;
            for (int index = 0; index < count; index++) {
                ClanChannelMemberImpl member = new ClanChannelMemberImpl();
                if (this.extendedMembers) {
                    buffer.readLong(1606976486);
                }
                if (this.displayNamesEnabled) {
                    member.info = new NameKey(buffer.readString(-1007916203));
                }
                member.rankId = buffer.readByte(-1449329350);
                // The world value is multiplied by a constant that differs from decodeFull's, so
                // the stored worldId depends on which decoder ran.
                member.worldId = Buffer.readShortRaw(buffer, -754848273) * 955591443;
                if (version >= 3) {
                    Buffer.readBoolean(buffer, (byte) 0);
                }
                this.members.add(index, member);
            }
        }
    }

    /**
     * Returns the live list, not a copy. Changing it directly does not reset sortedIndexCache.
     */
    @Override
    public List getMembers() {
        return this.members;
    }

    void dropMemberAt(int index) {
        this.members.remove(index);
        this.sortedIndexCache = null;
    }

    /**
     * Passes -1620813235, which is below -944886918, so the guard checks in sortedIndicesOf never
     * throw on this path.
     */
    public int[] getSortedIndices() {
        return sortedIndicesOf(this, -1620813235);
    }

    /**
     * memberTotal, membersSize, numMembers, countAll and getMemberCount all return members.size().
     */
    public int memberTotal() {
        return this.members.size();
    }

    public int lookupMemberIndex(String name) {
        if (!this.displayNamesEnabled) {
            throw new RuntimeException("Displaynames not available");
        }
        for (int index = 0; index < this.members.size(); index++) {
            if (((ClanChannelMemberImpl) this.members.get(index)).info.getText(-815999092).equalsIgnoreCase(name)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Only posts the event; the member is not added here.
     */
    public void notifyMemberJoined(ClanChannelMemberImpl member) {
        ClientHolder.instance.getCallbacks().post(new ClanMemberJoined(this, member));
    }

    @Override
    public ClanChannelMember findMember(String name) {
        // A name that yields a null key can match no member, so the search is skipped.
        String key = new NameKey(name, NameConstants.CASE_MODE).getKey();
        if (key == null) {
            return null;
        }
        List memberList = this.getMembers();
        int[] order = this.getSortedIndices();
        // binary search by normalized name over the sorted member order
        int low = 0;
        int high = order.length - 1;
        while (low <= high) {
            // The + binds tighter than >>>, so this computes (low + high) >>> 1, and the unsigned
            // shift keeps mid non-negative even if the sum overflows. Example: low 3 and high 4
            // give mid 3.
            int mid = low + high >>> 1;
            ClanChannelMemberImpl member = (ClanChannelMemberImpl) memberList.get(order[mid]);
            // The order was built from NameKey.normalizeKey, while this compares getKey(); the
            // search assumes both give the same ordering.
            int comparison = member.getInfo().getKey().compareTo(key);
            if (comparison < 0) {
                low = mid + 1;
            } else if (comparison <= 0) {
                return member;
            } else {
                high = mid - 1;
            }
        }
        return null;
    }

    public int searchMemberIndex(String name) {
        if (!this.displayNamesEnabled) {
            throw new RuntimeException("Displaynames not available");
        }
        for (int index = 0; index < this.members.size(); index++) {
            if (((ClanChannelMemberImpl) this.members.get(index)).info.getText(250765394).equalsIgnoreCase(name)) {
                return index;
            }
        }
        return -1;
    }

    void addMemberSilently(ClanChannelMemberImpl member) {
        this.members.add(member);
        this.sortedIndexCache = null;
    }

    /**
     * Enables display names before decoding, so they stay on even when flag bit 1 is clear, and
     * passes the guard value that decodeFull accepts.
     */
    public ClanChannelImpl(Buffer buffer) {
        this.displayNamesEnabled = true;
        this.decodeFull(buffer, 1691587227);
    }

    public int memberIndexByName(String name) {
        if (!this.displayNamesEnabled) {
            throw new RuntimeException("Displaynames not available");
        }
        for (int index = 0; index < this.members.size(); index++) {
            if (((ClanChannelMemberImpl) this.members.get(index)).info.getText(-1509116157).equalsIgnoreCase(name)) {
                return index;
            }
        }
        return -1;
    }

    public int membersSize() {
        return this.members.size();
    }

    /**
     * Same layout as decodeLegacy, with yet another world multiplier.
     */
    void decodeCompact(Buffer buffer) {
        int flags = buffer.readUnsignedByte(1035347143);
        if (0 != (flags & 1)) {
            this.extendedMembers = true;
        }
        if (0 != (flags & 2)) {
            this.displayNamesEnabled = true;
        }
        int version = 2;
        if ((flags & 4) != 0) {
            version = buffer.readUnsignedByte(286884508);
        }
        this.hash = buffer.readLong(1109449743);
        this.timestamp = buffer.readLong(-757378405) * 3749409224294721881L;
        this.name = buffer.readString(-982040753);
        Buffer.readBoolean(buffer, (byte) 0);
        this.rank = buffer.readByte(-2126298966);
        this.kickRank = buffer.readByte(-2140608360);
        int count = Buffer.readShortRaw(buffer, -912720717);
        if (count > 0) {
            this.members = new ArrayList<>(count);
            this.sortedIndexCache = null;
            for (int index = 0; index < count; index++) {
                ClanChannelMemberImpl member = new ClanChannelMemberImpl();
                if (this.extendedMembers) {
                    buffer.readLong(279374167);
                }
                if (this.displayNamesEnabled) {
                    member.info = new NameKey(buffer.readString(-1481008944));
                }
                member.rankId = buffer.readByte(-1341391962);
                member.worldId = Buffer.readShortRaw(buffer, 457753160) * -957659938;
                if (version >= 3) {
                    Buffer.readBoolean(buffer, (byte) 0);
                }
                this.members.add(index, member);
            }
        }
    }

    public int numMembers() {
        return this.members.size();
    }

    /**
     * On a cache hit the array comes back without any guard check. A rebuild needs a guard below
     * -944886918; otherwise it throws IllegalStateException, which is rethrown wrapped.
     */
    public static int[] sortedIndicesOf(ClanChannelImpl channel, int guard) {
        if (channel == null) {
            return channel.buildSortedIndices(guard);
        }
        try {
            if (null == channel.sortedIndexCache) {
                if (guard >= -944886918) {
                    throw new IllegalStateException();
                }
                String[] keys = new String[channel.members.size()];
                channel.sortedIndexCache = new int[channel.members.size()];
                for (int index = 0; index < channel.members.size(); index++) {
                    if (guard >= -944886918) {
                        throw new IllegalStateException();
                    }
                    keys[index] = NameKey.normalizeKey(((ClanChannelMemberImpl) channel.members.get(index)).info, -1080030596);
                    channel.sortedIndexCache[index] = index;
                }
                ArraySorter2.sort(keys, channel.sortedIndexCache, -381028447);
            }
            return channel.sortedIndexCache;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gb.ao(" + ')');
        }
    }

    /**
     * Same rebuild-or-return logic as sortedIndicesOf, applied to this instance.
     */
    public int[] buildSortedIndices(int guard) {
        try {
            if (null == this.sortedIndexCache) {
                if (guard >= -944886918) {
                    throw new IllegalStateException();
                }
                String[] keys = new String[this.members.size()];
                this.sortedIndexCache = new int[this.members.size()];
                for (int index = 0; index < this.members.size(); index++) {
                    if (guard >= -944886918) {
                        throw new IllegalStateException();
                    }
                    keys[index] = NameKey.normalizeKey(((ClanChannelMemberImpl) this.members.get(index)).info, -1080030596);
                    this.sortedIndexCache[index] = index;
                }
                ArraySorter2.sort(keys, this.sortedIndexCache, -381028447);
            }
            return this.sortedIndexCache;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "gb.ao(" + ')');
        }
    }

    public int countAll() {
        return this.members.size();
    }
}
