/*
 * Builds the lookup once in the static block; every slot not set here stays -1.
 */
package unnamed;

// AWT key code -> client key code (-1 = ignored). ObjectDefinition2.initKeyTable adjusts the
// punctuation keys per platform.
public class KeyCodes {
	static int[] table = new int[1024];

	static {
		java.util.Arrays.fill(table, -1);
		// AWT codes 112 to 123 map to client codes 1 to 12.
		for (int i = 0; i < 12; i++) {
			table[112 + i] = 1 + i; // F1..F12
		}
		table[27] = 13; // escape
		String numberRow = "1234567890";
		for (int i = 0; i < numberRow.length(); i++) {
			// AWT digit key codes equal their ASCII chars, so '1' (49) maps to 16 and '0' (48)
			// maps to 25.
			table[numberRow.charAt(i)] = 16 + i;
		}
		table[45] = 26; // -
		table[61] = 27; // =
		table[192] = 28; // `
		String[] rows = {"QWERTYUIOP", "ASDFGHJKL", "ZXCVBNM"};
		for (int r = 0; r < rows.length; r++) {
			for (int i = 0; i < rows[r].length(); i++) {
				// Letter keys use their uppercase char as code, and each row starts 16 higher: Q
				// is 32, A is 48, Z is 64.
				table[rows[r].charAt(i)] = 32 + 16 * r + i;
			}
		}
		table[91] = 42; // [
		table[93] = 43; // ]
		table[59] = 57; // ;
		table[222] = 58; // '
		table[44] = 71; // ,
		table[46] = 72; // .
		table[47] = 73; // /
		table[92] = 74; // backslash
		table[9] = 80; // tab
		table[16] = 81; // shift
		table[17] = 82; // control
		table[32] = 83; // space
		table[10] = 84; // enter
		table[8] = 85; // backspace
		table[18] = 86; // alt
		table[37] = 96; // left
		table[39] = 97; // right
		table[38] = 98; // up
		table[40] = 99; // down
		table[155] = 100; // insert
		table[127] = 101; // delete
		table[36] = 102; // home
		table[35] = 103; // end
		table[33] = 104; // page up
		table[34] = 105; // page down
	}
}
