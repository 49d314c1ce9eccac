/*
 * A static-only class; setEffectVolume hands the volume to Clip.preferences, and the guard
 * argument is not used.
 */
package unnamed;

public class SoundEffects {

	SoundEffects() throws Throwable {
		throw new Error();
	}

	// stores the sound effect volume option (0..127), posting the change and saving
	static void setEffectVolume(int volume, byte guard) {
		Clip.preferences.setSoundEffectVolumeRaw(volume, (byte) 0);
	}
}
