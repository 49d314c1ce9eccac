/*
 * Holds one static setter that passes the area sound volume on to the client preferences; the
 * constructor always throws, so the class is never instantiated.
 */
package unnamed;

public class AreaSounds {

	AreaSounds() throws Throwable {
		throw new Error();
	}

	// stores the area sound volume option (0..127), posting the change and saving
	static void setAreaVolume(int volume, int guard) {
		Clip.preferences.setAreaVolumeAndFire(volume, (byte) 0);
	}
}
