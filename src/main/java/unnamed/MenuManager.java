/*
 * Runs a widget event's script synchronously under an op limit and records the event and script in
 * the statics first; the short runScript and dispatch both use UiUtil.LARGE_LIMIT.
 */
package unnamed;

public class MenuManager {
	static PaletteSprite leftArrow;
	// The event being run, and the script its handler names.
	static ScriptEvent currentEvent;
	static ClientScript currentScript;

	// Runs a widget listener event at once: its handler's first element is the script id.
	static void runScript(ScriptEvent event, short guard) {
		runScript(event, UiUtil.LARGE_LIMIT, guard);
	}

	static void runScript(ScriptEvent event, int maxOps, short guard) {
		// Handlers that are null, empty or not led by an Integer are ignored without queuing; a
		// handler starting with a String, for example, does nothing.
		if (event.handler == null || event.handler.length == 0 || !(event.handler[0] instanceof Integer)) {
			return;
		}
		int id = (Integer) event.handler[0];
		ClientScript script = ClientScript.lookupScript(id, 0);
		if (script == null) {
			// A script still being downloaded: the event waits for the client's next script pass.
			if (downloading(id)) {
				ScriptEventRunner.getInstance((byte) 0).enqueue(event);
			}
			// A null script that is not downloading, such as an id the archive lacks, is dropped.
			return;
		}
		currentEvent = event;
		currentScript = script;
		// The counter advances only for scripts that actually start.
		Config.scriptCounter += 1786622047;
		ScriptInterpreter.run(event, script, maxOps);
	}

	// Whether script id is in the scripts archive but its data is not here yet.
	static boolean downloading(int id) {
		int entry = CacheArchives.scripts == null ? -1 : Archive.findEntry(CacheArchives.scripts, String.valueOf(id), (short) 0);
		return entry != -1 && !Archive.containsFile(CacheArchives.scripts, entry, 0);
	}

	static void dispatch(ScriptEvent event, short guard) {
		runScript(event, guard);
	}
}
