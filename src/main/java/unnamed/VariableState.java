/*
 * Reads a varbit: it looks up the varbit's base varp, low bit and high bit in definitions, then
 * pulls that bit range out of the varp's value in VarpTable.values.
 */
package unnamed;

public class VariableState {
	// Varbit id -> {base varp, low bit, high bit}; no loader for it is in this code.
	static int[][] definitions;

	// The varbit's bits of its base varp, or -1 when the varbit is unknown.
	static int getValue(int varbitId, byte guard) {
		if (definitions == null || varbitId < 0 || varbitId >= definitions.length || definitions[varbitId] == null) {
			return -1;
		}
		int[] def = definitions[varbitId];
		int width = def[2] - def[1];
		// The shift is by width + 1, so low bit 3 and high bit 5 give width 2 and mask 7. A width
		// of 31 or more uses all 32 bits, because 1 << 32 wraps to 1 in Java and would give a mask
		// of 0.
		int mask = width >= 31 ? -1 : (1 << width + 1) - 1;
		return VarpTable.values[def[0]] >> def[1] & mask;
	}
}
