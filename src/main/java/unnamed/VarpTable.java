/*
 * Holds the client's 5000 varp values. set writes one value and then notifies the client hook and
 * RequestHeaders, while getVarp pushes a value onto the script int stack.
 */
package unnamed;

public class VarpTable {
	static int[] values = new int[5000];

	// A varp set by the server (the VARP packet): stored, the host hook told, the setting applied.
	static void set(int id, int value) {
		// The value is stored before either hook runs, so both hooks read the new value.
		values[id] = value;
		client.updateVarp(id);
		RequestHeaders.onVarpChanged(id, (byte) -1);
	}

	// Script op 1708: pushes the varp the widget's first script instruction names (0 when none).
	static int getVarp(Widget2 widget, int guard) {
		int value = 0;
		if (widget.scriptInstructions != null && widget.scriptInstructions[0].length > 1) {
			value = values[widget.scriptInstructions[0][1]];
		}
		// The stack size is kept in its multiplied form; this grows it and writes the value into
		// the new top slot.
		ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = value;
		return 1;
	}
}
