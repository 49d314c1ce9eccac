package unnamed;

public class MenuManager {
	static PaletteSprite leftArrow;
	// The event being run, and the script its handler names.
	static ActionPacketBuilder currentEvent;
	static ClientScript currentScript;

	// Runs a widget listener event at once: its handler's first element is the script id.
	static void runScript(ActionPacketBuilder event, short guard) {
		runScript(event, UiUtil.LARGE_LIMIT, guard);
	}

	static void runScript(ActionPacketBuilder event, int maxOps, short guard) {
		if (event.handler == null || event.handler.length == 0 || !(event.handler[0] instanceof Integer)) {
			return;
		}
		ClientScript script = ClientScript.lookupScript((Integer) event.handler[0], 0);
		if (script == null) {
			return;
		}
		currentEvent = event;
		currentScript = script;
		Config.scriptCounter += 1786622047;
		ScriptInterpreter.run(event, script, maxOps);
	}

	static void dispatch(ActionPacketBuilder event, short guard) {
		runScript(event, guard);
	}
}
