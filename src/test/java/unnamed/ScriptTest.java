/*
 * Encodes a small compiled script by hand and decodes it with FloatIntSorter.decode: a name, then
 * instructions as a short opcode plus an operand, then a trailer. Checks that the opcodes, the int
 * and string operands, the argument counts and one switch table are read back.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class ScriptTest {

	@Test
	void compiledScriptDecodesCodeArgumentsAndSwitchTables() {
		Buffer out = new Buffer(100);
		Buffer.writeStringStatic3(out, "test", (byte) 2);
		// Opcodes below 100 carry an int, except 21, 38 and 39 which carry a byte like those from
		// 100 up; 3 carries a string.
		out.writeShort(0, 0);
		out.writeInt(-5, 0);
		out.writeShort(3, 0);
		Buffer.writeStringStatic3(out, "hi", (byte) 2);
		out.writeShort(38, 0);
		out.writeByte(1);
		out.writeShort(150, 0);
		out.writeByte(2);
		out.writeShort(21, 0);
		out.writeByte(0);
		// The trailer holds instruction count 5 and four shorts, among them the 1 int argument and
		// 0 string arguments, then one switch table with 2 entries mapping 10 to 3 and 20 to 4.
		int trailerStart = out.position();
		out.writeInt(5, 0);
		out.writeShort(2, 0);
		out.writeShort(1, 0);
		out.writeShort(1, 0);
		out.writeShort(0, 0);
		out.writeByte(1);
		out.writeShort(2, 0);
		out.writeInt(10, 0);
		out.writeInt(3, 0);
		out.writeInt(20, 0);
		out.writeInt(4, 0);
		// The last short gives the switch data's length: the trailer minus its 12 fixed bytes, one
		// int and four shorts.
		out.writeShort(out.position() - trailerStart - 12, 0);
		byte[] data = java.util.Arrays.copyOf(out.data, out.position());

		ClientScript script = FloatIntSorter.decode(data, 0);
		assertEquals("test", script.name);
		assertArrayEquals(new int[] {0, 3, 38, 150, 21}, script.getInstructions());
		// Opcode 3's int operand stays 0; its text is kept in stringOperands[1] instead.
		assertArrayEquals(new int[] {-5, 0, 1, 2, 0}, script.getIntOperands());
		assertEquals("hi", script.stringOperands[1]);
		assertEquals(1, script.getIntArgCount());
		assertEquals(0, script.getStringArgCount());
		assertEquals(3, ((IntNode) script.switchTables[0].get(10)).value);
		assertEquals(4, ((IntNode) script.switchTables[0].get(20)).value);
		// A key missing from the table gives null.
		assertNull(script.switchTables[0].get(30));
	}
}
