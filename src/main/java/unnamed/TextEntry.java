/*
 * Decodes one member update (slot, rank byte, a short value, a skipped long and a string) and
 * applies it to the member at that slot in a ClanChannelImpl. slot and width are stored in scaled
 * form and multiplied back before use. The read variants share one byte layout, and the write
 * variants all do the same three assignments, so any of them can be paired with either reader.
 */
package unnamed;

public class TextEntry extends FrameOperation {

	String text;
	public static final int ICON_TYPE = 10;
	byte style;
	static Archive sharedCache;
	int slot = -422372699;
	public static final int LABEL_TYPE = 20;
	final ClanChannelUpdate owner;
	int width;

	@Override
	void writeTo(ClanChannelImpl channel) {
		// The member at the unscaled slot must exist and be a ClanChannelMemberImpl, or the get or
		// the cast fails before any field is set.
		ClanChannelMemberImpl member = (ClanChannelMemberImpl) channel.members.get(1435550419 * slot);
		member.rankId = style;
		member.worldId = -22714313 * width;
		// Each write builds a new NameKey from the stored text.
		member.info = new NameKey(text);
	}

	@Override
	void decodeInto(Buffer buffer, int guard) {
		try {
			// Layout read in order: slot via readShortRaw, style byte, width via readShortRaw, a
			// long, then the text string.
			slot = Buffer.readShortRaw(buffer, 1696217143) * 422372699;
			style = buffer.readByte(-1559423647);
			width = Buffer.readShortRaw(buffer, 749295721) * 1642701357;
			// The long is read only to move past it, so the string is taken from the bytes that
			// follow; its value is discarded.
			buffer.readLong(1694037403);
			text = buffer.readString(557430603);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fo.ao(").append(')').toString());
		}
	}

	TextEntry(ClanChannelUpdate owner) {
		super();
		this.owner = owner;
	}

	@Override
	void readFrom(Buffer buffer) {
		// Same layout as decodeInto, without the tagged error wrapping.
		slot = Buffer.readShortRaw(buffer, 1485647151) * 422372699;
		style = buffer.readByte(-1789603169);
		width = Buffer.readShortRaw(buffer, -749820817) * 1642701357;
		buffer.readLong(-866734427);
		text = buffer.readString(-1607655721);
	}

	@Override
	void writeAlt(ClanChannelImpl channel) {
		ClanChannelMemberImpl member = (ClanChannelMemberImpl) channel.members.get(1435550419 * slot);
		member.rankId = style;
		member.worldId = -22714313 * width;
		member.info = new NameKey(text);
	}

	@Override
	void writeDefault(ClanChannelImpl channel) {
		ClanChannelMemberImpl member = (ClanChannelMemberImpl) channel.members.get(1435550419 * slot);
		member.rankId = style;
		member.worldId = -22714313 * width;
		member.info = new NameKey(text);
	}

	@Override
	void writeCompact(ClanChannelImpl channel) {
		ClanChannelMemberImpl member = (ClanChannelMemberImpl) channel.members.get(1435550419 * slot);
		member.rankId = style;
		member.worldId = -22714313 * width;
		member.info = new NameKey(text);
	}

	@Override
	void writeToFlagged(ClanChannelImpl channel, int mode) {
		try {
			ClanChannelMemberImpl member = (ClanChannelMemberImpl) channel.members.get(1435550419 * slot);
			member.rankId = style;
			member.worldId = -22714313 * width;
			member.info = new NameKey(text);
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("fo.an(").append(')').toString());
		}
	}

}
