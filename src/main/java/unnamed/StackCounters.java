/*
 * Starts at 0, the empty stack; a value of 1000 or more would index past ScriptStack.stringStack.
 */
package unnamed;

// Script VM: the string-stack pointer (into ScriptStack.stringStack).
public class StackCounters {
	static int stringStackSize;
}
