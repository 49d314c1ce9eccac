/*
 * Removes actors by value from a scene table's entry map; values().remove drops only the first
 * matching entry, and a null scene means nothing is removed.
 */
package unnamed;

// Removal of actors from the world-view tables.
public class LocationUtil {
	// A player that left its scene is dropped from that scene's player table.
	static void release(Location location) {
		Scene scene = ActorBase.sceneOf(location, (byte) 0);
		if (scene != null) {
			scene.playerList.entries.values().remove(location);
		}
	}

	// A removed NPC is dropped from the NPC table of the main world view.
	static void removeActor(NpcEntity npc) {
		if (SceneRegistry.mainScene != null) {
			SceneRegistry.mainScene.npcList.entries.values().remove(npc);
		}
	}
}
