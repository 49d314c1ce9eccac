/*
 * Mutable holder that pairs a music track with its archive group id.
 */
package unnamed;

/**
 * A song to play: its group id in the music archive.
 */
public class MusicTrack {

	int id;

	MusicTrack(int id) {
		this.id = id;
	}
}
