/*
 * Decodes a member offset from a Buffer and applies it by calling removeMember on a
 * ClanChannelImpl; all five apply methods make that call. Both readers take a raw short, one
 * discarded unsigned byte, and a second unsigned byte that, unless it is 255, leads to a position
 * shift and a long read. Also carries a static signum helper and several static UI fields that the
 * entry methods do not touch.
 */
package unnamed;

public class IntSlot extends FrameOperation {
    static final int TYPE_ID = 2;
    static int selectedItemId;
    static Widget2 dotWidget;
    // Login checkbox, unchecked and hovered.
    static PaletteSprite checkboxUncheckedHover;
    static String[] labels;
    static final int CAPACITY = 64;
    static final int MASK = 7;
    public static final int SHIFT = 4;
    int offset = -1503602745;
    static ResourceEntry resource;
    final ClanChannelUpdate outer;

    @Override
    void decodeInto(Buffer buffer, int variant) {
        try {
            this.offset = Buffer.readShortRaw(buffer, 168961697) * 1503602745;
            // This byte is read only to move past it.
            buffer.readUnsignedByte(175697928);
            if (buffer.readUnsignedByte(1991293667) != 255) {
                // Where ByteSlot.decodeInto returns in this case, this method throws when variant
                // is at least -287591271 and the byte is not 255.
                if (variant >= -287591271) {
                    throw new IllegalStateException();
                }

                // Step back one byte and read the long that starts there.
                buffer.position -= 29699747;
                buffer.readLong(-566002232);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gj.ao(").append(')').toString());
        }
    }

    @Override
    void writeAlt(ClanChannelImpl channel) {
        channel.removeMember(this.offset * 1739081225, -851527063);
    }

    @Override
    void writeToFlagged(ClanChannelImpl channel, int variant) {
        try {
            channel.removeMember(this.offset * 1739081225, -837262748);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gj.an(").append(')').toString());
        }
    }

    @Override
    void readFrom(Buffer buffer) {
        this.offset = Buffer.readShortRaw(buffer, -1687095412) * 1503602745;
        buffer.readUnsignedByte(288459463);
        if (buffer.readUnsignedByte(915037023) != 255) {
            buffer.position -= 29699747;
            buffer.readLong(2098100370);
        }
    }

    @Override
    void writeTo(ClanChannelImpl channel) {
        channel.removeMember(this.offset * 1739081225, -1979628383);
    }

    @Override
    void writeDefault(ClanChannelImpl channel) {
        channel.removeMember(this.offset * 1739081225, -1344261064);
    }

    IntSlot(ClanChannelUpdate outer) {
        this.outer = outer;
    }

    @Override
    void writeCompact(ClanChannelImpl channel) {
        channel.removeMember(this.offset * 1739081225, -1942994207);
    }

    /**
     * Returns 1, -1 or 0 by the sign of value. Only the positive case checks guard and throws
     * unless guard is below -144351043. Example: signum(-7, g) returns -1 for any g; signum(0, g)
     * returns 0.
     */
    public static int signum(int value, int guard) {
        try {
            if (value > 0) {
                if (guard >= -144351043) {
                    throw new IllegalStateException();
                }

                return 1;
            } else {
                return value < 0 ? -1 : 0;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("gj.ac(").append(')').toString());
        }
    }
}
