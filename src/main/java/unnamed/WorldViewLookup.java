/*
 * Resolves a world view id by delegating to Scene.getByIndex alone.
 */
package unnamed;

// World view by id: -1 is the top-level view; null when there is none.
public class WorldViewLookup {
	static Scene find(Object views, int worldId, int guard) {
		return Scene.getByIndex(worldId);
	}
}
