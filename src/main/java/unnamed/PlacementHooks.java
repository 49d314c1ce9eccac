package unnamed;

public class PlacementHooks {

	PlacementHooks() throws Throwable {
		throw new Error();
	}

	// a placed object with a sound starts its ambient sound
	static void onPlace(int plane, int x, int y, Loader3 definition, int orientation, int guard) {
		AmbientSound.add(plane, x, y, definition, orientation);
	}
}
