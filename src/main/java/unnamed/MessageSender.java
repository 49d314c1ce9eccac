package unnamed;

public class MessageSender extends Definition2 {

	public static ResourceCache cache;

	static final int MAX_LENGTH = 7680;
	
	static final int FIELD_COUNT = 5;

	/**
	 * A key is accepted only when it is nonzero and not already reported by WorldMapFile.contains.
	 */
	public static boolean isValidKey(long key) {
		try {
			return 0L != key && !WorldMapFile.contains(key);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jp.ae(" + ')');
		}
	}

	static PixelFrame[] buffers;

	// Sends a packet carrying the length-prefixed text followed by the value
	static final void sendMessage(String text, int value, int extra) {
		try {
			OutgoingPacket packet = GroundObjectImpl.acquireRequest(PacketType.MESSAGE, client.connection.cipher, (byte) 52);
			// The length byte, one more than the encoded text length, is written before the text.
			// Keep these writes in this order.
			Buffer.writeByteStatic2(packet.buffer, StringUtil.encodedLength(text, -1752366771) + 1, 1658549258);
			Buffer.writeStringStatic3(packet.buffer, text, (byte) 118);
			Buffer.writeByteStatic2(packet.buffer, value, 1211665797);
			PacketSender.send(client.connection, packet, 1237315980);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "jp.av(" + ')');
		}
	}

	/**
	 * Construction always throws, so only the static members are usable.
	 */
	MessageSender() throws Throwable {
		throw new Error();
	}

	static {
		cache = new ResourceCache(64);
	}

}
