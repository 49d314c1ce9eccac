package unnamed;

public class PacketBuffer2 {
	byte[] data;
	int position;
	int bitPos;
	int bitLen;
	public static final String INCOMPLETE_FIELDS_MESSAGE = "Please ensure all characters are populated.";
	int fieldCount;
	int lastField;
	int flags;
	byte[] tmp;
	int lastByte;
	public static final int FIELD_LIMIT = 28;
	static int counter;

	public static int listSize(ClanChannelImpl channel) {
		return channel == null ? channel.numMembers() : channel.members.size();
	}


	/**
	 * Package-private, so instances are only created within this package.
	 */
	PacketBuffer2() {
	}
}
