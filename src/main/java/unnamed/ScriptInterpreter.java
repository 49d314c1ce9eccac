/*
 * run sets up the event's widget, empties both stacks and loads the arguments. It then steps pc
 * one instruction at a time, dispatching core ops in the switch and ops of 100 and up through
 * runOp. A call pushes a Frame and starts the callee at pc -1; RETURN pops the Frame, and an empty
 * call stack ends the run. Stack sizes live in ScriptFrame and StackCounters in stored form, so
 * pushInt, pushString, CALL and JOIN change them only through their fixed multipliers. The op
 * limit, an unknown op or any RuntimeException stops the run and records the reason in stopped.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Arrays;

// Runs a client script: the core ops below 100 (this project's numbering, listed in the README) here, every
// other op through the handler whose op set holds it. An op no handler owns, or one its handler answers
// "not mine" (2), stops the script.
public class ScriptInterpreter {
	static final int PUSH_INT = 0;
	static final int GET_VARP = 1;
	static final int SET_VARP = 2;
	static final int PUSH_STRING = 3;
	static final int GOTO = 4;
	static final int IF_NE = 5;
	static final int IF_EQ = 6;
	static final int IF_LT = 7;
	static final int IF_GT = 8;
	static final int IF_LE = 9;
	static final int IF_GE = 10;
	static final int GET_INT_LOCAL = 11;
	static final int SET_INT_LOCAL = 12;
	static final int GET_STRING_LOCAL = 13;
	static final int SET_STRING_LOCAL = 14;
	static final int JOIN = 15;
	static final int CALL = 16;
	static final int SWITCH = 17;
	static final int RETURN = 21;
	static final int POP_INT = 38;
	static final int POP_STRING = 39;
	// Why the last run stopped early; null when it returned.
	static String stopped;

	// A caller's place while a called script runs.
	static final class Frame {
		final ClientScript script;
		/**
		 * Holds the CALL's own index, so the pc++ after a return resumes past the call.
		 */
		final int pc;
		final int[] ints;
		final String[] strings;

		Frame(ClientScript script, int pc, int[] ints, String[] strings) {
			this.script = script;
			this.pc = pc;
			this.ints = ints;
			this.strings = strings;
		}
	}

	// Runs the event's script with the handler's further elements as its arguments (Integer: int locals,
	// String: string locals, in order), on the event's widget, for at most maxOps instructions.
	static void run(ScriptEvent event, ClientScript script, int maxOps) {
		ModelCache.scriptWidget = event.widget;
		IntSlot.dotWidget = event.widget;
		ScriptFrame.intStackSize = 0;
		StackCounters.stringStackSize = 0;
		stopped = null;
		int[] ints = new int[script.intLocalCount * 1630825865];
		String[] strings = new String[script.stringLocalCount * 1778714627];
		int intArgs = 0;
		int stringArgs = 0;
		// Arguments start at handler[1]. Each type fills its own locals from index 0 in handler
		// order, and elements of other types are skipped. Example: {id, 5, "a", 7} gives ints 5
		// and 7 and the string "a".
		for (int i = 1; i < event.handler.length; i++) {
			if (event.handler[i] instanceof Integer) {
				ints[intArgs++] = (Integer) event.handler[i];
			} else if (event.handler[i] instanceof String) {
				strings[stringArgs++] = (String) event.handler[i];
			}
		}
		ArrayDeque<Frame> calls = new ArrayDeque<>();
		int pc = -1;
		// A resumed run replaces those arguments and the freshly cleared stacks with the saved
		// frame and the saved stacks.
		if (event.paused != null) {
			// Resumes at the call that waited, with the frames and stacks it left.
			calls = (ArrayDeque<Frame>) event.paused[0];
			Frame at = calls.pop();
			script = at.script;
			pc = at.pc;
			ints = at.ints;
			strings = at.strings;
			int[] intStack = (int[]) event.paused[1];
			String[] stringStack = (String[]) event.paused[2];
			System.arraycopy(intStack, 0, ScriptStack.intStack, 0, intStack.length);
			System.arraycopy(stringStack, 0, ScriptStack.stringStack, 0, stringStack.length);
			ScriptFrame.intStackSize = intStack.length * 1342351555;
			StackCounters.stringStackSize = stringStack.length * 1181831999;
			event.paused = null;
		}
		try {
			// ops counts executed instructions, so a maxOps of 10 lets ten run and stops on the
			// eleventh.
			for (int ops = 1;; ops++) {
				if (ops > maxOps) {
					stop(script, pc, "ran past " + maxOps + " ops");
					return;
				}
				// pc is advanced before each fetch, which is why jumps and frames hold the index
				// one before the point where execution continues.
				pc++;
				// Running off the end of the instructions acts as RETURN.
				int op = pc < script.instructions.length ? script.instructions[pc] : RETURN;
				int operand = pc < script.instructions.length ? script.intOperands[pc] : 0;
				if (op >= 100) {
					// An operand of 1 on an external op makes that op use the dot widget.
					if (runOp(op, script, operand == 1) != 1) {
						stop(script, pc, "op " + op + " has no handler");
						return;
					}
					continue;
				}
				switch (op) {
				case PUSH_INT:
					pushInt(operand);
					break;
				case GET_VARP:
					pushInt(VarpTable.values[operand]);
					break;
				case SET_VARP:
					VarpTable.values[operand] = popInt();
					break;
				case PUSH_STRING:
					pushString(script.stringOperands[pc]);
					break;
				case GOTO:
					// Jumps are relative to the next instruction: a GOTO at 5 with operand 3
					// continues at 9.
					pc += operand;
					break;
				case IF_NE:
				case IF_EQ:
				case IF_LT:
				case IF_GT:
				case IF_LE:
				case IF_GE: {
					// b is the top of the stack: pushing a, then b, then running IF_LT jumps when
					// a < b. Both values are popped whether or not the jump is taken.
					int b = popInt();
					int a = popInt();
					if (op == IF_NE && a != b || op == IF_EQ && a == b || op == IF_LT && a < b || op == IF_GT && a > b
							|| op == IF_LE && a <= b || op == IF_GE && a >= b) {
						pc += operand;
					}
					break;
				}
				case GET_INT_LOCAL:
					pushInt(ints[operand]);
					break;
				case SET_INT_LOCAL:
					ints[operand] = popInt();
					break;
				case GET_STRING_LOCAL:
					pushString(strings[operand]);
					break;
				case SET_STRING_LOCAL:
					strings[operand] = popString();
					break;
				case JOIN: {
					// Pops operand strings at once and joins them in push order: pushing "a" then
					// "b" and running JOIN 2 leaves "ab".
					StackCounters.stringStackSize -= operand * 1181831999;
					int from = StackCounters.stringStackSize * -710402881;
					StringBuilder joined = new StringBuilder();
					for (int i = 0; i < operand; i++) {
						joined.append(ScriptStack.stringStack[from + i]);
					}
					pushString(joined.toString());
					break;
				}
				case CALL: {
					ClientScript callee = ClientScript.lookupScript(operand, 0);
					// The frame's pc - 1 makes the resumed loop run this CALL again, which then
					// finds the downloaded script. The stacks are copied up to their current
					// sizes, and the event goes to the runner's queue.
					if (callee == null && MenuManager.downloading(operand)) {
						// As at the top (MenuManager.runScript): the run waits for the next script pass, then calls again.
						calls.push(new Frame(script, pc - 1, ints, strings));
						event.paused = new Object[] {calls, Arrays.copyOf(ScriptStack.intStack, ScriptFrame.intStackSize * 673925099),
								Arrays.copyOf(ScriptStack.stringStack, StackCounters.stringStackSize * -710402881)};
						ScriptEventRunner.getInstance((byte) 0).enqueue(event);
						return;
					}
					if (callee == null) {
						stop(script, pc, "no script " + operand);
						return;
					}
					calls.push(new Frame(script, pc, ints, strings));
					ints = new int[callee.intLocalCount * 1630825865];
					strings = new String[callee.stringLocalCount * 1778714627];
					// The callee's arguments are the top n values of each stack; they are copied
					// in push order into its locals from index 0 and removed from the stack.
					int n = callee.getIntArgCount();
					ScriptFrame.intStackSize -= n * 1342351555;
					System.arraycopy(ScriptStack.intStack, ScriptFrame.intStackSize * 673925099, ints, 0, n);
					n = callee.getStringArgCount();
					StackCounters.stringStackSize -= n * 1181831999;
					System.arraycopy(ScriptStack.stringStack, StackCounters.stringStackSize * -710402881, strings, 0, n);
					script = callee;
					pc = -1;
					break;
				}
				case SWITCH: {
					// The popped value selects an offset relative to the next instruction; a value
					// missing from the table falls through.
					IntNode target = (IntNode) script.switchTables[operand].get(popInt());
					if (target != null) {
						pc += target.value;
					}
					break;
				}
				case RETURN: {
					// An empty call stack means the outermost script has returned, so the run ends
					// with stopped still null.
					Frame caller = calls.poll();
					if (caller == null) {
						return;
					}
					script = caller.script;
					pc = caller.pc;
					ints = caller.ints;
					strings = caller.strings;
					break;
				}
				case POP_INT:
					popInt();
					break;
				case POP_STRING:
					popString();
					break;
				default:
					stop(script, pc, "op " + op + " is no core op");
					return;
				}
			}
		} catch (RuntimeException e) {
			// Any runtime error, such as a stack or local index out of range, stops the run in the
			// same way as an unknown op, instead of propagating.
			stop(script, pc, e.toString());
		}
	}

	// Hands op to the handler that owns it, by its exact op set; 2 when none does. dot picks the widget of
	// the ops below 2000 (IntSlot.dotWidget instead of ModelCache.scriptWidget).
	static int runOp(int op, ClientScript script, boolean dot) {
		// Each set lists exactly the ops its handler takes, and the ranges skip some numbers: 1615
		// and 1616, for example, fall through to 2.
		if (op == 1000 || op == 1001 || op == 1003 || op == 1005 || op == 1006 || op == 2000 || op == 2001 || op == 2003
				|| op == 2005 || op == 2006) {
			return SocialManager.runWidgetOp(op, script, dot, (byte) 100);
		}
		if (op >= 1600 && op <= 1614 || op >= 1617 && op <= 1634) {
			return ScriptOpcodes.runIntOperation(op, script, dot, 0);
		}
		if (op >= 1700 && op <= 1702 || op >= 1707 && op <= 1709) {
			return TileChunk.runScriptOp(op, script, dot, (byte) 0);
		}
		if (op >= 3500 && op <= 3502) {
			return WorldMapElement.executeIntOp(op, script, dot, 1188348080);
		}
		if (op >= 3600 && op <= 3608) {
			return SocialOps.runOp(op, script, dot, 0);
		}
		if (op >= 5504 && op <= 5506 || op == 5530 || op == 5531) {
			return ModelCache.runScriptOp(op, script, dot, 0);
		}
		if (op == 5630) {
			return WorldMapArea2.checkOpcode(op, script, dot, 0);
		}
		if (op == 6754 || op == 6764 || op == 6765) {
			return ScriptEngine.executeScriptOp(op, script, dot, (byte) 2);
		}
		if (op == 7463) {
			return ByteBufferStream.checkFlag(op, script, dot, Integer.MAX_VALUE);
		}
		return 2;
	}

	/**
	 * stopped keeps the last reason until the next run clears it.
	 */
	static void stop(ClientScript script, int pc, String why) {
		stopped = "script " + script.name + " stopped at " + pc + ": " + why;
		client.logger.warn("{}", stopped);
	}

	static void pushInt(int value) {
		// Grows the stored size by one step, then writes at the new size minus one.
		ScriptStack.intStack[(ScriptFrame.intStackSize += 1342351555) * 673925099 - 1] = value;
	}

	static int popInt() {
		return (Integer) FrameOperation.popValueOfType2(PixelFrameLoader.PRIMARY, -1122797426);
	}

	static void pushString(String value) {
		ScriptStack.stringStack[(StackCounters.stringStackSize += 1181831999) * -710402881 - 1] = value;
	}

	static String popString() {
		return (String) FrameOperation.popValueOfType2(PixelFrameLoader.TERTIARY, -1122797426);
	}
}
