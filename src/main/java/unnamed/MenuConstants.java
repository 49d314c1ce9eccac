/*
 * Static holders for a world-map ScriptRunner and a SpriteCache whose invalidate empties its whole
 * long-keyed map at once.
 */
package unnamed;

public class MenuConstants {
	// The world map the map menu actions (1008-1012) go to.
	static ScriptRunner worldMap;
	static SpriteCache spriteCache;

	// Sprites drawn at the current brightness; dropped when the brightness changes.
	static class SpriteCache {
		final java.util.HashMap<Long, Object> sprites = new java.util.HashMap<>();

		void invalidate(int guard) {
			sprites.clear();
		}
	}
}
