/*
 * Decodes one member entry from a Buffer into text, amount and a byte, then applies it to a
 * ClanChannelImpl by building a member from those three fields. readFrom and decodeInto read the
 * same layout: an unsigned byte that, unless it is 255, leads to a position shift and a long read,
 * then a nullable string, a raw short, a signed byte and a trailing long. The five apply methods
 * take the same steps, so a reader must run first for the member to carry decoded values. The
 * static helpers readHeader and rotateCoordinate touch no instance fields.
 */
package unnamed;

/**
 * Each apply form builds a new ClanChannelMemberImpl from text, amount and bytes, then adds it through
 * addMemberAndNotify. Applying twice adds two members.
 */
public class ByteSlot extends FrameOperation {
    final ClanChannelUpdate outer;
    static final int TYPE_ID = 4;
    byte bytes;

    @Override
    void writeDefault(ClanChannelImpl channel) {
        ClanChannelMemberImpl member = new ClanChannelMemberImpl();
        member.info = new NameKey(this.text);
        member.worldId = -66146435 * this.amount;
        member.rankId = this.bytes;
        channel.addMemberAndNotify(member, -2076721986);
    }

    @Override
    void decodeInto(Buffer buffer, int variant) {
        try {
            // When this first byte is not 255 and variant is at least -287591271, the method
            // returns before reading text, amount or bytes, so those fields keep their earlier
            // values and the buffer stops partway through the entry.
            int trailer = buffer.readUnsignedByte(848610998);
            if (trailer != 255) {
                if (variant >= -287591271) {
                    return;
                }

                buffer.position -= 29699747;
                buffer.readLong(2040944796);
            }

            // text may be null here. NameKey is later built from whatever value is stored.
            this.text = buffer.readNullableString((byte) 32);
            this.amount = Buffer.readShortRaw(buffer, -975612574) * 1048478791;
            this.bytes = buffer.readByte(-2083317559);
            // The trailing long is read only to move the buffer past it; its value is discarded.
            buffer.readLong(2071349915);
        } catch (RuntimeException e) {
            // Any RuntimeException from the reads is rethrown through ErrorWrapper.wrap with a
            // fixed label instead of escaping as is.
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gm.ao(").append(')').toString());
        }
    }

    @Override
    void writeToFlagged(ClanChannelImpl channel, int variant) {
        try {
            ClanChannelMemberImpl member = new ClanChannelMemberImpl();
            member.info = new NameKey(this.text);
            member.worldId = -66146435 * this.amount;
            member.rankId = this.bytes;
            channel.addMemberAndNotify(member, -1719904498);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gm.an(").append(')').toString());
        }
    }

    @Override
    void readFrom(Buffer buffer) {
        // Same layout as decodeInto, but with no variant check, so every field is read whatever
        // the first byte holds.
        int trailer = buffer.readUnsignedByte(-321596013);
        if (trailer != 255) {
            buffer.position -= 29699747;
            buffer.readLong(1483239592);
        }

        this.text = buffer.readNullableString((byte) 24);
        this.amount = Buffer.readShortRaw(buffer, 1562547954) * 1048478791;
        this.bytes = buffer.readByte(-1939398479);
        buffer.readLong(421525558);
    }

    static String lastText = null;

    @Override
    void writeAlt(ClanChannelImpl channel) {
        ClanChannelMemberImpl member = new ClanChannelMemberImpl();
        member.info = new NameKey(this.text);
        member.worldId = -66146435 * this.amount;
        member.rankId = this.bytes;
        channel.addMemberAndNotify(member, -1866249050);
    }

    String text = null;

    /**
     * For a non-null header, reads a short into version and then five floats in the order posX,
     * posY, rotation, sizeY, sizeX; that order fixes the byte layout the buffer must follow.
     */
    public static void readHeader(CacheEntry2 header, Buffer buffer, int variant) {
        if (header == null) {
            header.readFields(buffer, variant);
        } else {
            header.version = Buffer.readShortStatic(buffer, (short) -8350) * 504026943;
            header.posX = Buffer.readFloatStatic3(buffer, (byte) -66);
            header.posY = Buffer.readFloatStatic3(buffer, (byte) 63);
            header.rotation = Buffer.readFloatStatic3(buffer, (byte) -38);
            header.sizeY = Buffer.readFloatStatic3(buffer, (byte) -56);
            header.sizeX = Buffer.readFloatStatic3(buffer, (byte) 28);
        }
    }

    int amount;

    // Rotates a coordinate in the 0..7 range by quarter turns.
    public static int rotateCoordinate(int x, int y, int rotation, int guard) {
        try {
            // Only the low two bits of rotation count, so 4 acts like 0 and 5 like 1. Example with
            // x=2, y=5: mode 0 returns 5, mode 1 returns 7-2=5, mode 2 returns 7-5=2, mode 3
            // returns 2. Modes 0 to 2 throw IllegalStateException unless guard equals 1660118830;
            // mode 3 does no check.
            int mode = rotation & 3;
            if (0 == mode) {
                if (guard != 1660118830) {
                    throw new IllegalStateException();
                }

                return y;
            } else if (mode == 1) {
                if (guard != 1660118830) {
                    throw new IllegalStateException();
                }

                return 7 - x;
            } else if (2 == mode) {
                if (guard != 1660118830) {
                    throw new IllegalStateException();
                }

                return 7 - y;
            } else {
                return x;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gm.ao(").append(')').toString());
        }
    }

    @Override
    void writeTo(ClanChannelImpl channel) {
        ClanChannelMemberImpl member = new ClanChannelMemberImpl();
        member.info = new NameKey(this.text);
        member.worldId = -66146435 * this.amount;
        member.rankId = this.bytes;
        channel.addMemberAndNotify(member, -1315090071);
    }

    ByteSlot(ClanChannelUpdate outer) {
        this.outer = outer;
    }

    @Override
    void writeCompact(ClanChannelImpl channel) {
        ClanChannelMemberImpl member = new ClanChannelMemberImpl();
        member.info = new NameKey(this.text);
        member.worldId = -66146435 * this.amount;
        member.rankId = this.bytes;
        channel.addMemberAndNotify(member, -1532599576);
    }
}
