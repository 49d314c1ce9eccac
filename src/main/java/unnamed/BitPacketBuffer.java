/*
 * Besides the ciphered byte access, the buffer keeps a bit cursor next to the byte position.
 * beginBitAccess or markBitPosition copies the byte position into bitPosition, readBits reads from
 * there, and endBitAccess rounds back up to a byte position, so bit reads belong between those
 * calls. The transformed Add, Neg and Sub readers, readSmart and the mixed-order writers use data
 * directly, without the cipher. Most methods come in several equivalent forms, instance and
 * static, with or without a catch that rethrows a RuntimeException through ErrorWrapper tagged
 * with a short method name.
 */
package unnamed;

import net.runelite.api.PacketBuffer;

/**
 * A Buffer whose byte reads and writes are shifted by successive words from cipher, plus bit-level
 * reads tracked in bitPosition. Each ciphered byte takes one word from the stream, so both ends
 * must read and write bytes in the same order or every later byte decodes wrongly. cipher must be
 * set before the first ciphered access.
 */
public class BitPacketBuffer extends Buffer implements PacketBuffer {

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

	public BitPacketBuffer(int size) {
		super(size);
	}

	public int getPositionOffset(int pos, byte flag) {
		try {
			// Returns pos minus the current byte position: pos 10 at position 4 gives 6, and a pos
			// behind the position gives a negative number.
			return pos - -2066221813 * this.position;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vu.aw(" + ')');
		}
	}

	public static int getOffsetStatic(BitPacketBuffer buffer, int pos, byte flag) {
		if (buffer == null) {
			return buffer.getPositionOffset(pos, flag);
		}
		try {
			return pos - -2066221813 * buffer.position;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vu.aw(" + ')');
		}
	}

	/**
	 * The cipher word is added and the cast keeps only the low 8 bits; reads undo this by
	 * subtracting the same word and masking with 255.
	 */
	public void writeByteCipher(int value) {
		this.data[(this.position += 29699747) * -2066221813 - 1] = (byte) (value + this.cipher.nextWordFrom(1233908642));
	}

	/**
	 * Bit index into data for the bit reads. beginBitAccess sets it from the byte position and
	 * endBitAccess turns it back into one; in between, it is not kept in step with position.
	 */
	int bitPosition;

	/**
	 * setKeys, setKeysAlt and setCipherFromKeys each build a fresh IsaacRandom from the keys,
	 * while setCipher, setCipherObject and setCipherWithFlag keep the instance they are given.
	 */
	IsaacRandom cipher;

	/**
	 * Same ciphered write as writeByteCipher, with a different nextWordFrom argument; nextWordFrom
	 * is called once per byte.
	 */
	public void writeByteCipherD(int value) {
		this.data[(this.position += 29699747) * -2066221813 - 1] = (byte) (value + this.cipher.nextWordFrom(-74894112));
	}

	/**
	 * Returns 0 to 255: the mask is applied after subtracting, so a negative difference wraps
	 * around.
	 */
	public int readUnsignedByte6(int mode) {
		try {
			// Example: a stored 16 with cipher word 32 gives (16 - 32) & 255 = 240, and
			// writeByteCipher(240) with that same word stores (byte) 272 = 16.
			return this.data[(this.position += 29699747) * -2066221813 - 1] - this.cipher.nextWordFrom(-1780621256) & 255;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vu.af(" + ')');
		}
	}

	public void writeByteCipherC(int value) {
		this.data[(this.position += 29699747) * -2066221813 - 1] = (byte) (value + this.cipher.nextWordFrom(-1638451200));
	}

	/**
	 * Peeks at the byte at the current position without moving position. A deciphered value of 128
	 * or more means a smart value starting there takes two bytes.
	 */
	public boolean hasExtendedFlag(int arg) {
		try {
			return (this.data[this.position * -2066221813] - this.cipher.nextWordStrict((byte) -60) & 255) >= 128;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vu.as(" + ')');
		}
	}

	/**
	 * Reads a one- or two-byte value. Below 128 the first byte is the value; otherwise its low 7
	 * bits form the high byte. Example: bytes 0x81, 0x05 give (1 << 8) + 5 = 261, so the range is
	 * 0 to 32767. A payload field, so the bytes are read plainly, without the cipher.
	 */
	public int readSmart(int mode) {
		try {
			// & 255 makes the stored byte unsigned before the 128 test. The second byte is read
			// only for values of 128 or more, so position moves by one or two.
			int firstByte = this.data[(this.position += 29699747) * -2066221813 - 1] & 255;
			if (firstByte < 128) {
				return firstByte;
			}
			return (firstByte - 128 << 8) + (this.data[(this.position += 29699747) * -2066221813 - 1] & 255);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vu.aq(" + ')');
		}
	}

	public void beginBitAccess(int arg) {
		try {
			// A byte position always falls on a bit boundary, so no rounding is needed: byte 3
			// puts the bit cursor at bit 24.
			this.bitPosition = -1021260776 * this.position;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vu.am(" + ')');
		}
	}

	/**
	 * Same as writeByteCipher, with a different nextWordFrom argument.
	 */
	public void writeByteCipherB(int value) {
		this.data[(this.position += 29699747) * -2066221813 - 1] = (byte) (value + this.cipher.nextWordFrom(-2022778797));
	}

	public static int readSmartStatic(BitPacketBuffer buffer) {
		if (buffer == null) {
			return buffer.readUnsignedSmartAlt();
		}
		int value = buffer.data[(buffer.position += 29699747) * 946508048 - 1] - buffer.cipher.nextWordFrom(-632286878) & 0x625bc47;
		return value < -1500001579 ? value : (value - 128 << 8) + (buffer.data[(buffer.position += 29699747) * 1245767837 - 1]
				- buffer.cipher.nextWordFrom(148227580) & 255);
	}

	public static void setCipherKeysStatic(BitPacketBuffer buffer, int[] keys, int arg) {
		if (buffer == null) {
			buffer.setCipherFromKeys(keys, arg);
		} else {
			try {
				buffer.cipher = new IsaacRandom(keys);
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "vu.ao(" + ')');
			}
		}
	}

	/**
	 * Same round-up to whole bytes as endBitAccess.
	 */
	public static void beginBitAccessStatic(BitPacketBuffer buffer) {
		buffer.position = (7 + -2105980967 * buffer.bitPosition) / 8 * 29699747;
	}

	public static boolean hasExtendedFlagStatic(BitPacketBuffer buffer) {
		return (buffer.data[-2066221813 * buffer.position] - buffer.cipher.nextWordStrict((byte) -28) & 255) >= 128;
	}

	// masks with the lowest n bits set, indexed by n
	static final int[] BIT_MASKS = new int[] {
	0, 1, 3, 7, 15,
	31, 63, 127, 255, 511,
	1023, 2047, 4095, 8191, 16383,
	32767, 65535, 131071, 262143, 524287,
	1048575, 2097151, 4194303, 8388607, 16777215,
	33554431, 67108863, 134217727, 268435455, 536870911,
	1073741823, Integer.MAX_VALUE, -1
	};

	/**
	 * Reads count bits, most significant first, straight from data without the cipher. BIT_MASKS
	 * holds 33 entries, so count may be 0 to 32.
	 */
	public int readBits(int count, int flags) {
		try {
			// byteIndex is the byte holding the current bit, and available is the number of bits
			// left in it counting from the most significant end: bit 13 gives byte 1 with 3 bits
			// left.
			int byteIndex = this.bitPosition * -2105980967 >> 3;
			int available = 8 - (this.bitPosition * -2105980967 & 7);
			int value = 0;
			// The field is advanced before any byte is read; the loop works only from the local
			// byteIndex and available.
			this.bitPosition += count * 690014313;
			// Each pass takes the remaining low bits of one byte and shifts them above the bits
			// still to come. Example: at bit 5 with count 6, the first byte gives its low 3 bits
			// shifted left by 3, then the next byte's top 3 bits are added.
			while (count > available) {
				// flags must be above 16711680 for any read that runs into another byte or ends
				// exactly at a byte's end; otherwise an IllegalStateException is thrown and
				// wrapped. A read that stays inside one byte with bits to spare skips the check,
				// and readBitsStatic has no check at all.
				if (flags > 16711680) {
					// The rest of this byte goes above the count - available bits still to come;
					// from the second pass on, available is a full 8.
					value += (this.data[byteIndex++] & BIT_MASKS[available]) << count - available;
				} else {
					throw new IllegalStateException();
				}
				count -= available;
				available = 8;
			}
			if (available == count) {
				if (flags <= 16711680) {
					throw new IllegalStateException();
				}
				// The field ends exactly at this byte's end, so only the mask is needed: at bit 13
				// with count 3, this takes the low 3 bits of byte 1.
				value += this.data[byteIndex] & BIT_MASKS[available];
			} else {
				// The shift drops bits past the field and the mask removes the byte's sign
				// extension.
				value += this.data[byteIndex] >> available - count & BIT_MASKS[count];
			}
			// Worked example: bytes 0xB4 0xC0 read at bit 5 with count 6 take 0xB4's low bits 100,
			// shifted to 100000, then 0xC0's top bits 110, giving 100110 = 38.
			return value;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vu.aa(" + ')');
		}
	}

	/**
	 * Rounds up to the next whole byte, so a partly used byte is skipped: bit 13 gives (13 + 7) /
	 * 8 = 2.
	 */
	public void endBitAccess(byte flag) {
		try {
			this.position = 29699747 * ((-2105980967 * this.bitPosition + 7) / 8);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vu.ap(" + ')');
		}
	}

	/**
	 * Replaces any existing cipher and its progress with a new one built from keys.
	 */
	public void setKeys(int[] keys) {
		this.cipher = new IsaacRandom(keys);
	}

	/**
	 * Same as writeByteCipher, with a different nextWordFrom argument and the ErrorWrapper catch.
	 */
	public void writeByte(int value, byte flag) {
		try {
			this.data[(this.position += 29699747) * -2066221813 - 1] = (byte) (value + this.cipher.nextWordFrom(-1133956547));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vu.ae(" + ')');
		}
	}

	/**
	 * count is a length in bytes; the result is the bits left after the current bit. Example:
	 * count 10 after 50 bits gives 30.
	 */
	public int bitsRemaining(int count) {
		return 8 * count - -2105980967 * this.bitPosition;
	}

	/**
	 * Same result as bitsRemaining, inside the ErrorWrapper catch.
	 */
	public int bitsRemainingWithArg(int count, int flags) {
		try {
			return 8 * count - -2105980967 * this.bitPosition;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vu.ax(" + ')');
		}
	}

	/**
	 * Same bit read as readBits, without the exception wrapping.
	 */
	public static int readBitsStatic(BitPacketBuffer buffer, int count) {
		int byteIndex = buffer.bitPosition * -2105980967 >> 3;
		int available = 8 - (buffer.bitPosition * -2105980967 & 7);
		int value = 0;
		buffer.bitPosition += count * 690014313;
		while (count > available) {
			value += (buffer.data[byteIndex++] & BIT_MASKS[available]) << count - available;
			count -= available;
			available = 8;
		}
		if (available == count) {
			value += buffer.data[byteIndex] & BIT_MASKS[available];
		} else {
			value += buffer.data[byteIndex] >> available - count & BIT_MASKS[count];
		}
		return value;
	}

	/**
	 * Stores the given instance itself, so any other holder advancing it shifts this buffer's
	 * stream too.
	 */
	public void setCipher(IsaacRandom cipher) {
		this.cipher = cipher;
	}

	public static void setKeysStatic(BitPacketBuffer buffer, int[] keys) {
		if (buffer == null) {
			buffer.setKeysAlt(keys);
		} else {
			buffer.cipher = new IsaacRandom(keys);
		}
	}

	public void setKeysAlt(int[] keys) {
		this.cipher = new IsaacRandom(keys);
	}

	public void setCipherFromKeys(int[] keys, int arg) {
		try {
			this.cipher = new IsaacRandom(keys);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vu.ao(" + ')');
		}
	}

	public static void setCipherStatic(BitPacketBuffer buffer, IsaacRandom cipher, int arg) {
		if (buffer == null) {
			buffer.setCipherWithFlag(cipher, arg);
		} else {
			try {
				buffer.cipher = cipher;
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "vu.an(" + ')');
			}
		}
	}

	public void setCipherObject(IsaacRandom cipher) {
		this.cipher = cipher;
	}

	public void setCipherWithFlag(IsaacRandom cipher, int flag) {
		try {
			this.cipher = cipher;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vu.an(" + ')');
		}
	}

	/**
	 * This is the ciphered form of readSmart. The first byte is deciphered before the 128 test,
	 * and the second byte, when read, takes its own cipher word, so a one-byte value uses one word
	 * and a two-byte value uses two.
	 */
	public int readUnsignedSmart() {
		int value = this.data[(this.position += 29699747) * -2066221813 - 1] - this.cipher.nextWordFrom(-1148262644) & 255;
		return value < 128 ? value : (value - 128 << 8) + (this.data[(this.position += 29699747) * -2066221813 - 1] - this.cipher
				.nextWordFrom(126353323) & 255);
	}

	public int readUnsignedSmartAlt() {
		int value = this.data[(this.position += 29699747) * 946508048 - 1] - this.cipher.nextWordFrom(-632286878) & 0x625bc47;
		return value < -1500001579 ? value : (value - 128 << 8) + (this.data[(this.position += 29699747) * 1245767837 - 1] - this.cipher
				.nextWordFrom(148227580) & 255);
	}

	/**
	 * Deciphers each byte separately, one cipher word per byte; dest needs room for offset +
	 * length bytes.
	 */
	public void readBytes(byte[] dest, int offset, int length) {
		for (int index = 0; index < length; index++) {
			dest[index + offset] = (byte) (this.data[(this.position += 29699747) * -2066221813 - 1] - this.cipher.nextWordFrom(1809971794));
		}
	}

	/**
	 * Same loop as readBytes with a different nextWordFrom argument; length 0 reads nothing and
	 * calls the cipher zero times.
	 */
	public void readBytesFromCipher(byte[] dest, int offset, int length) {
		for (int index = 0; index < length; index++) {
			dest[index + offset] = (byte) (this.data[(this.position += 29699747) * -2066221813 - 1] - this.cipher.nextWordFrom(109081667));
		}
	}

	public static void readBytesStatic(BitPacketBuffer buffer, byte[] dest, int offset, int length, byte flag) {
		if (buffer == null) {
			buffer.readBytesCipher(dest, offset, offset, flag);
		} else {
			try {
				for (int index = 0; index < length; index++) {
					if (flag == 2) {
						dest[index + offset] = (byte) (buffer.data[(buffer.position += 29699747) * -2066221813 - 1] - buffer.cipher
								.nextWordFrom(-1847068647));
					} else {
						throw new IllegalStateException();
					}
				}
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "vu.av(" + ')');
			}
		}
	}

	/**
	 * flag must be 2, or the first byte throws IllegalStateException; with length 0 no check is
	 * made.
	 */
	public void readBytesCipher(byte[] dest, int offset, int length, byte flag) {
		try {
			for (int index = 0; index < length; index++) {
				if (flag == 2) {
					dest[index + offset] = (byte) (this.data[(this.position += 29699747) * -2066221813 - 1] - this.cipher
							.nextWordFrom(-1847068647));
				} else {
					throw new IllegalStateException();
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vu.av(" + ')');
		}
	}

	public int bitsRemainingAlt(int count) {
		return 8 * count - bitPosition * -2105980967;
	}

	public void markBitPosition() {
		// Same as beginBitAccess, without the catch.
		this.bitPosition = -1021260776 * this.position;
	}

	public void markBitPositionAlt() {
		// Same again, so beginBitAccess and both mark methods give the same bit cursor.
		this.bitPosition = -1021260776 * this.position;
	}

	public static final int HEADER_SIZE2 = 18 + 4;

	// Plain and transformed reads and writes used by the update decoders and packet senders: Add
	// stores value + 128, Neg stores -value, Sub stores 128 - value; LE puts the low byte first.
	// Bits left after the byte position (callers read bytes here, not bits).
	public static int bitsRemaining(BitPacketBuffer buffer, int length, byte guard) {
		// Only whole bytes are counted: length 10 at byte position 4 gives 8 * 6 = 48, and a
		// position past length gives a negative result.
		return 8 * (length - buffer.position * -2066221813);
	}

	public int readBitField(int count, int guard) {
		// guard is passed on as readBits' flags, so the 16711680 rule applies here too.
		return this.readBits(count, guard);
	}

	public void copyBytes(byte[] dest, int offset, int length, int guard) {
		this.readBytes(dest, offset, length, guard);
	}

	public int readInt(int guard) {
		return Buffer.readInt(this, (byte) 0);
	}

	public int readByteAdd(int guard) {
		// Undoes Add and keeps the sign: a stored 0x85 gives 5, and a stored 0x00 gives -128.
		return (byte) (this.data[(this.position += 29699747) * -2066221813 - 1] - 128);
	}

	public int readUnsignedByteAdd(int guard) {
		// Undoes Add without the sign: a stored 0x05 gives (5 - 128) & 255 = 133.
		return this.data[(this.position += 29699747) * -2066221813 - 1] - 128 & 255;
	}

	public int readUnsignedByteNeg(int guard) {
		// Undoes Neg: a stored 0xFB gives 5, and a stored 0 stays 0.
		return -this.data[(this.position += 29699747) * -2066221813 - 1] & 255;
	}

	public int readSizeByte(int guard) {
		// Undoes Sub: a stored 123 gives (128 - 123) & 255 = 5.
		return 128 - this.data[(this.position += 29699747) * -2066221813 - 1] & 255;
	}

	public int readCountByte(int guard) {
		// Same decode as readUnsignedByteNeg.
		return -this.data[(this.position += 29699747) * -2066221813 - 1] & 255;
	}

	public void skipByte(byte guard) {
		// Moves past one byte without reading it or calling the cipher.
		this.position += 29699747;
	}

	// unsigned short, high byte first, low byte stored + 128
	public int readUnsignedShortAdd(byte guard) {
		return Buffer.readUnsignedShortA(this, 0);
	}

	// unsigned short, low byte first
	public int readUnsignedShortLE(short guard) {
		return Buffer.readIdShort(this, (byte) 0);
	}

	public int readCoordShort(short guard) {
		// Same decode as readUnsignedShortLE.
		return Buffer.readIdShort(this, (byte) 0);
	}

	// signed byte stored negated (the player update reads the tint and forced-move bytes with it)
	public byte readDelayShort(int guard) {
		// Example: a stored 0xFB gives 5, and because the cast keeps the sign, a stored 0x05 gives
		// -5.
		return (byte) -this.data[(this.position += 29699747) * -2066221813 - 1];
	}

	// signed byte stored as 128 - value
	public byte readOffsetShort(int guard) {
		// Example: a stored 123 gives 5, and a stored 0x85 gives (byte) 251 = -5.
		return (byte) (128 - this.data[(this.position += 29699747) * -2066221813 - 1]);
	}

	public void writeShortAdd(int value, int guard) {
		// Writes the high byte first, then the low byte plus 128, as readUnsignedShortAdd expects:
		// 0x1234 writes 0x12 then 0xB4.
		this.data[(this.position += 29699747) * -2066221813 - 1] = (byte) (value >> 8);
		this.data[(this.position += 29699747) * -2066221813 - 1] = (byte) (value + 128);
	}

	public void writeShortTransformed(int value, int guard) {
		// Writes the low byte first, the order readUnsignedShortLE reads: 0x1234 writes 0x34 then
		// 0x12.
		this.data[(this.position += 29699747) * -2066221813 - 1] = (byte) value;
		this.data[(this.position += 29699747) * -2066221813 - 1] = (byte) (value >> 8);
	}

	// int in the order (v >> 8, v, v >> 24, v >> 16)
	public void writeIntME(int value, short guard) {
		// Example: 0x11223344 writes 0x33, 0x44, 0x11, 0x22.
		this.data[(this.position += 29699747) * -2066221813 - 1] = (byte) (value >> 8);
		this.data[(this.position += 29699747) * -2066221813 - 1] = (byte) value;
		this.data[(this.position += 29699747) * -2066221813 - 1] = (byte) (value >> 24);
		this.data[(this.position += 29699747) * -2066221813 - 1] = (byte) (value >> 16);
	}

	// int in the order (v >> 16, v >> 24, v, v >> 8)
	public void writeIntIME(int value, int guard) {
		// Example: 0x11223344 writes 0x22, 0x11, 0x44, 0x33.
		this.data[(this.position += 29699747) * -2066221813 - 1] = (byte) (value >> 16);
		this.data[(this.position += 29699747) * -2066221813 - 1] = (byte) (value >> 24);
		this.data[(this.position += 29699747) * -2066221813 - 1] = (byte) value;
		this.data[(this.position += 29699747) * -2066221813 - 1] = (byte) (value >> 8);
	}
}
