/*
 * Fixed 1000-slot stacks shared by the script VM; an index of 1000 or more throws
 * ArrayIndexOutOfBoundsException.
 */
package unnamed;

// Script VM operand stacks; cycleIndex is GameApplet's frame-time ring index.
public class ScriptStack {
	static int[] intStack = new int[1000];
	static String[] stringStack = new String[1000];
	static int cycleIndex;
}
