/*
 * Holds one static counter, which ScriptInterpreter reads and writes through fixed multipliers.
 */
package unnamed;

// Script VM: the int-stack pointer (into ScriptStack.intStack).
public class ScriptFrame {
	static int intStackSize;
}
