/*
 * A static archive slot and an NPC-added hook whose empty body makes calling it a no-op.
 */
package unnamed;

// Hook run for each NPC added by an update, and the sprite archive of the object definitions.
public class EntityEvents {
	static Archive secondaryArchive;

	// The NPC's animation and facing are final; it is now part of the scene.
	static void dispatch(NpcEntity actor, int guard) {
	}
}
