/*
 * Each test writes values into one Buffer, wraps that buffer's backing array in a second Buffer,
 * and reads the values back with the matching readers. Comparing the two positions at the end
 * shows that every reader consumed exactly the bytes its writer produced. The tests cover
 * fixed-width integers, zero-terminated strings, and the one-, two- and four-byte smart forms.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class BufferTest {

	@Test
	void valuesWrittenAreReadBack() {
		Buffer out = new Buffer(64);
		out.writeByte(-1);
		out.writeShort(0xbeef, 0);
		out.writeMedium(0x123456, (byte) 0);
		out.writeInt(0xcafebabe, 0);
		out.writeLong(0x0123456789abcdefL);
		Buffer.writeStringStatic3(out, "caf\u00e9 \u20ac5", (byte) 0);
		out.writeByte(7);

		// The reader shares out.data and starts at position 0, so it sees every write in the order
		// it was made.
		Buffer in = new Buffer(out.data);
		assertEquals(255, in.readUnsignedByte(0));
		assertEquals(0xbeef, Buffer.readShortRaw(in, 0));
		assertEquals(0x123456, Buffer.readMediumStatic(in, (byte) 0));
		assertEquals(0xcafebabe, Buffer.readIntStatic3(in, (byte) 0));
		assertEquals(0x0123456789abcdefL, in.readLong(0));
		assertEquals("caf\u00e9 \u20ac5", in.readString(0));
		assertEquals(7, in.readByte(0));
		// Equal positions prove that no reader took more or fewer bytes than its writer.
		assertEquals(out.position(), in.position());
	}

	@Test
	void emptyStringReadsAsNullOnlyThroughTheNullableReader() {
		Buffer out = new Buffer(8);
		Buffer.writeStringStatic3(out, "", (byte) 0);
		Buffer.writeStringStatic3(out, "", (byte) 0);
		Buffer.writeStringStatic3(out, "a", (byte) 0);
		Buffer in = new Buffer(out.data);
		assertEquals("", in.readString(0));
		// The same one-byte encoding of "" that readString returned as "" comes back as null here.
		assertNull(in.readNullableString((byte) 1));
		assertEquals("a", in.readNullableString((byte) 1));
		// Each empty string takes one byte (its terminator) and "a" takes two, so 1 + 1 + 2 = 4.
		assertEquals(4, in.position());
		// A zero inside the text would end it early, so it is refused.
		assertThrows(RuntimeException.class, () -> Buffer.writeStringStatic3(out, "a\0b", (byte) 2));
		// A source's strings are handed on as they are.
		assertArrayEquals(new String[] {"a"}, Buffer.bytesStatic(() -> new String[] {"a"}));
	}

	@Test
	void smartValuesTakeOneTwoOrFourBytes() {
		Buffer out = new Buffer(32);
		out.writeShort(300, 0);
		out.writeShort(32767, 0);
		// With the top bit set this is the four-byte form, and masking the bit off yields 70000.
		out.writeInt(0x80000000 | 70000, 0);
		out.writeByte(5);
		// A set top bit selects two bytes, and 0x8000 + 300 less 32768 gives 300.
		out.writeShort(0x8000 + 300, 0);
		out.writeByte(0);
		// This stores 5 in the two-byte form, and the reader returns one less, 4.
		out.writeShort(0x8000 + 5, 0);
		Buffer in = new Buffer(out.data);
		// Map and icon ids: 32767 stands for none.
		assertEquals(300, in.readSmartNullable(-1798115445));
		assertEquals(-1, in.readSmartNullable(-1798115445));
		assertEquals(70000, in.readSmartNullable(-1798115445));
		// Config values: a set top bit means two bytes less 32768.
		assertEquals(5, in.readBigSmartSigned(0));
		assertEquals(300, in.readBigSmartSigned(0));
		// Member counts: one less than the stored value.
		assertEquals(-1, Buffer.readSmartSignedStatic(in, 617684205));
		assertEquals(4, Buffer.readSmartSignedStatic(in, 617684205));
		assertEquals(out.position(), in.position());
	}
}
