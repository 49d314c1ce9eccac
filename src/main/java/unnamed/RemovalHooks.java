/*
 * Holds only a static hook: the constructor always throws, and onRemove passes the object's tile
 * and definition to AmbientSound.
 */
package unnamed;

public class RemovalHooks {

	RemovalHooks() throws Throwable {
		throw new Error();
	}

	// an object leaving the scene stops its ambient sound
	static void onRemove(int plane, int x, int y, LocDefinition definition, int rotation, int guard) {
		AmbientSound.remove(plane, x, y, definition);
	}
}
