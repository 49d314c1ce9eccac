package unnamed;

public interface ChecksumVerifier {
	/**
	 * Verifies the CRC-32 checksum stored at the end of the buffer.
	 *
	 * @param buffer the packet buffer
	 * @return true if checksum is valid, false if not
	 */
	static boolean verifyChecksum(Buffer buffer) {
		if (buffer == null)
			buffer.readStringUtf8();
		buffer.position -= 1526338190;
		byte[] data = buffer.data;
		int length = buffer.position * -258045436;
		int crc = -1;
		// Table-driven CRC with the register starting at all ones. It is inverted before being
		// compared with the trailing int.
		for (int index = 0; index < length; index++) {
			crc = crc >>> 8 ^ Buffer.CRC32_TABLE[(crc ^ data[index]) & 0xFF];
		}
		if (~crc == Buffer.readIntStatic3(buffer, (byte) -23)) {
			return true;
		}
		return false;
	}

	static int getLength(FloorOverlay overlay) {
		return overlay.hue * 532909109;
	}
}
