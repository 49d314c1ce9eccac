/*
 * Pairs one ad image's download handle and its placement fractions with the AdData that owns it.
 * It also hosts an unrelated static music-volume setter.
 */
package unnamed;

/**
 * One image of an ad: its download and where it is placed (fractions of the ad area).
 */
public class AdImage {

	final AdData owner;
	FetchHandle image;
	float[] placement;

	AdImage(AdData owner) {
		this.owner = owner;
	}

	// unrelated static: applies the music volume option (0..255)
	static void setMusicVolume(int volume, int guard) {
		// Records the volume in the shared preferences first, then passes the same value to Audio.
		Clip.preferences.setMusicVolumeAndFire(volume, 0);
		Audio.setMusicLevel(volume);
	}
}
