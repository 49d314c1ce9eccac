/*
 * Holds a static placement hook; the constructor always throws, so the class is never
 * instantiated.
 */
package unnamed;

public class PlacementHooks {

	PlacementHooks() throws Throwable {
		throw new Error();
	}

	// a placed object's ambient sound was started by TextEditor.addObject, which placeObject runs just before
	static void onPlace(int plane, int x, int y, LocDefinition definition, int orientation, int guard) {
	}
}
