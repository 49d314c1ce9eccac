/*
 * Records a music load request; the ids are stored scaled by constants, and the constructor never
 * sets track.
 */
package unnamed;

/**
 * A queued song load: the song (archive group and file) and the player it goes to.
 */
public class PendingLoad {

	MusicPlayer track;
	MusicPlayer buffer;
	int archiveId;
	int fileId;

	PendingLoad(MusicPlayer buffer, int archiveId, int fileId) {
		this.buffer = buffer;
		this.archiveId = archiveId * 1515050825;
		this.fileId = fileId * 1376968461;
	}
}
