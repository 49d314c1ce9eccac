package unnamed;

import java.util.HashMap;
import java.util.Map;

// The world map: its loaded map areas by name.
public class ScriptRunner {

	// WorldMapArea2 values keyed by map name.
	Map entries = new HashMap();

	// World-map menu options 1008-1012 on the element of type id between positions a and b. The
	// options carry no client-side effect in this client beyond closing the menu.
	static void handleMapOption(ScriptRunner map, int action, int id, PositionState a, PositionState b, int guard) {
	}
}
