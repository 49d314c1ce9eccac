/*
 * A plain carrier: callers fill in widget and handler, and ScriptInterpreter.run reads them. run
 * stores paused when a call must wait, and clears it again on resume. setItem and setAction only
 * forward to withWidget and withOperand.
 */
package unnamed;

// A widget script event: source widget, op index, option/target text and the handler's
// argument array (handler[0] is the script id). Runs through ScriptEventRunner / MenuManager.
public class ScriptEvent extends LinkedNode {
	Widget2 widget;
	Object[] handler;
	int actionIndex;
	int subAction;
	String option;
	String targetName;
	// A script run paused at a call whose script is still downloading: its frames (the call's own on top),
	// then its int and string stacks.
	Object[] paused;

	public ScriptEvent() {
	}

	void withWidget(Widget2 widget, int guard) {
		this.widget = widget;
	}

	void setItem(Widget2 widget, int guard) {
		withWidget(widget, guard);
	}

	void withOperand(Object[] handler, int guard) {
		this.handler = handler;
	}

	void setAction(Object[] handler, int guard) {
		withOperand(handler, guard);
	}
}
