/*
 * Tests the packet cipher and bit-level reads. An outgoing packet is built with one IsaacRandom,
 * and its raw bytes are copied into a BitPacketBuffer that decodes them with a second generator
 * from the same seed. Both generators must start from equal seeds, which is why SEED is cloned for
 * each one.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CipherTest {
	static final int[] SEED = {1, 2, 3, 4};

	/**
	 * Copies raw bytes into a fresh buffer and attaches a decoding cipher seeded like the
	 * sender's, with the read position still at 0.
	 */
	static BitPacketBuffer ciphered(byte[] data) {
		BitPacketBuffer buffer = new BitPacketBuffer(data.length);
		System.arraycopy(data, 0, buffer.data, 0, data.length);
		BitPacketBuffer.setCipherStatic(buffer, new IsaacRandom(SEED.clone()), 0);
		return buffer;
	}

	@Test
	void peerWithTheSameSeedReadsWhatWasWritten() {
		// An outgoing packet: the opcode goes through the cipher, the payload does not.
		OutgoingPacket packet = GroundObjectImpl.acquireRequest(PacketType.itemAction, new IsaacRandom(SEED.clone()), (byte) 3);
		packet.buffer.writeShort(0xbeef, 0);
		int[] sent = {200, 0x81, 0x05, 7, 255, 0, 42};
		for (int value : sent) {
			packet.buffer.writeByte(value, (byte) 0);
		}

		BitPacketBuffer in = ciphered(packet.buffer.data);
		// Decoding with the matching keystream must give back 14, the opcode the test expects for
		// itemAction.
		assertEquals(14, in.readUnsignedByte6(0));
		assertEquals(0xbeef, Buffer.readShortRaw(in, 0));
		assertEquals(200, in.readUnsignedByte6(0));
		// 0x81 0x05 is the two-byte form: (1 << 8) + 5.
		assertEquals(261, in.readUnsignedSmart());
		// 7 is below 128, so it is sent in the one-byte form.
		assertEquals(7, in.readUnsignedSmart());
		byte[] rest = new byte[3];
		in.readBytes(rest, 0, 3);
		assertArrayEquals(new byte[] {(byte) 255, 0, 42}, rest);
		// One opcode byte, a two-byte short and seven single bytes make 10, so the positions agree
		// only when every byte has been consumed.
		assertEquals(packet.buffer.position(), in.position());
	}

	@Test
	void wordsFollowTheStandardGenerator() {
		// Words of the standard generator for this seed, taken from the end of each batch of 256.
		IsaacRandom random = new IsaacRandom(SEED.clone());
		assertEquals(-621246914, random.nextWordFrom(0));
		assertEquals(1957022519, random.nextWordFrom(0));
		assertEquals(-1345000077, random.nextWordFrom(0));
		// Three words read above plus 299 in this loop make 302, so the next read returns word
		// 303.
		for (int i = 3; i < 302; i++) {
			random.nextWordFrom(0);
		}
		// The 303rd word comes from the second batch.
		assertEquals(1414821017, random.nextWordFrom(0));
	}

	@Test
	void bitAccessReadsFieldsAcrossBytesAndRoundsUp() {
		BitPacketBuffer buffer = new BitPacketBuffer(4);
		buffer.data[0] = 9;
		buffer.data[1] = (byte) 0b10110011;
		buffer.data[2] = (byte) 0b01011100;
		buffer.setPosition(1);
		// setPosition(1) makes bit access begin at bit 8, leaving byte 0 untouched.
		buffer.beginBitAccess(0);
		// Bits are taken most significant first: 101 comes from the top of byte 1, and the next 7
		// bits are its last five, 10011, followed by 01 from byte 2.
		assertEquals(0b101, buffer.readBits(3, 16711681));
		assertEquals(0b1001101, buffer.readBits(7, 16711681));
		assertEquals(0b0111, buffer.readBits(4, 16711681));
		buffer.endBitAccess((byte) 0);
		// 14 bits from bit 8 end inside byte 2, so byte access resumes at 3.
		assertEquals(3, buffer.position());
	}
}
