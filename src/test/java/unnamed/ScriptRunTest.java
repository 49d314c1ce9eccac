/*
 * Each test builds scripts with TestArchive, installs them as CacheArchives.scripts, and runs one
 * through a queued ScriptEvent. It then inspects the interpreter's stopped state, the int and
 * string stacks and varps.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Map;
import org.junit.jupiter.api.Test;

class ScriptRunTest {
	/**
	 * These are the header counts passed for a script that uses no locals.
	 */
	static final int[] NO_LOCALS = {0, 0, 0, 0};

	/**
	 * The handler holds the script id followed by its arguments. Running pending events right
	 * after enqueueing means results are ready when this returns.
	 */
	static void runQueued(Widget2 widget, Object... handler) {
		ScriptEvent event = new ScriptEvent();
		event.widget = widget;
		event.handler = handler;
		ScriptEventRunner.getInstance((byte) 0).enqueue(event);
		ScriptEventRunner.getInstance((byte) 0).runPending();
	}

	@Test
	void coreOpsCallAndRoutedWidgetOpLeaveTheirStacks() {
		// 100: switch on the int argument, call 101 with (40, "hi"), compare varp 5 with 40, then op 1600.
		byte[] main = TestArchive.script(new int[] {1, 1, 1, 1}, new int[][] {{2, 1}}, 11, 0, 17, 0, 0, 99, 0, 40, 13, 0,
				16, 101, 1, 5, 0, 40, 6, 1, 0, 99, 1600, 0, 21, 0);
		// 101: joins its string argument with "!" and stores its int argument in varp 5.
		byte[] callee = TestArchive.script(new int[] {1, 1, 1, 1}, new int[0][], 13, 0, 3, "!", 15, 2, 11, 0, 2, 5, 21, 0);
		CacheArchives.scripts = TestArchive.of(Map.of(100, new byte[][] {main}, 101, new byte[][] {callee}));
		Widget2 widget = new Widget2();
		// Op 1600 leaves this x on the int stack, which is read back as 123.
		widget.x = 123 * -203204981;

		// Script 101 joins "hi" with "!" and stores 40 in varp 5.
		runQueued(widget, 100, 2, "hi");

		assertNull(ScriptInterpreter.stopped);
		assertEquals(40, VarpTable.values[5]);
		// One int and one string remain: the widget's x and the callee's "hi!".
		assertEquals(1, ScriptFrame.intStackSize * 673925099);
		assertEquals(123, ScriptStack.intStack[0]);
		assertEquals(1, StackCounters.stringStackSize * -710402881);
		assertEquals("hi!", ScriptStack.stringStack[0]);
	}

	@Test
	void opNoHandlerOwnsStopsTheScript() {
		// 1615 lies inside the widget-getter range but no handler owns it.
		byte[] script = TestArchive.script(NO_LOCALS, new int[0][], 0, 5, 1615, 0, 0, 6, 21, 0);
		CacheArchives.scripts = TestArchive.of(Map.of(102, new byte[][] {script}));

		runQueued(new Widget2(), 102);

		// The script is stopped, yet the 5 it pushed before the unowned op stays on the stack.
		assertNotNull(ScriptInterpreter.stopped);
		assertEquals(1, ScriptFrame.intStackSize * 673925099);
		assertEquals(5, ScriptStack.intStack[0]);
	}

	@Test
	void multilineOpAnswersFromTheEditorsLineLimit() {
		// 106 asks whether the event's widget edits several lines: its editor allows 3 and has no selection.
		CacheArchives.scripts = TestArchive.of(Map.of(106, new byte[][] {TestArchive.script(NO_LOCALS, new int[0][], 1624, 0, 21, 0)}));
		Widget2 widget = new Widget2();
		// The limit of 3 lines is what makes op 1624 answer 1.
		TextEditor.setMaxLines(widget.getTextEditor(0), 3, -1060610739);

		runQueued(widget, 106);

		assertEquals(1, ScriptFrame.intStackSize * 673925099);
		assertEquals(1, ScriptStack.intStack[0]);
	}

	@Test
	void callToScriptStillDownloadingWaitsForIt() {
		// 104 pushes "a", calls 105 (pushes "b"), then joins the two.
		ChunkedFile scripts = TestArchive.of(Map.of(104, new byte[][] {TestArchive.script(NO_LOCALS, new int[0][], 3, "a", 16, 105, 15, 2, 21, 0)},
				105, new byte[][] {TestArchive.script(NO_LOCALS, new int[0][], 3, "b", 21, 0)}));
		Object callee = scripts.cached[105];
		// Clearing the cached entry makes the call see script 105 as not yet loaded.
		scripts.cached[105] = null;
		CacheArchives.scripts = scripts;

		runQueued(new Widget2(), 104);
		// The missing callee pauses the run rather than stopping it.
		assertNull(ScriptInterpreter.stopped);
		scripts.cached[105] = callee;
		// With 105 restored, running pending events resumes script 104 at its call, and the run
		// ends with "a" joined to "b".
		ScriptEventRunner.getInstance((byte) 0).runPending();

		assertNull(ScriptInterpreter.stopped);
		assertEquals(1, StackCounters.stringStackSize * -710402881);
		assertEquals("ab", ScriptStack.stringStack[0]);
	}
}
