/*
 * lookup maps an index to an int setting, and each implementation decides what an unknown index
 * gives.
 */
package unnamed;

// Int settings looked up by index.
public interface Settings {

	int lookup(int index, int guard);

	// Hook run after an NPC update gave the entity a new definition; nothing listens to it here.
	static void onDefinitionUpdated(NpcEntity npc, int guard) {
	}
}
