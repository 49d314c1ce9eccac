/*
 * Parses a MIDI song from the music archive and feeds its events to a MusicPlayer. writeHeader
 * finds the track chunks. A caller then takes the next due track from readLength and reads it with
 * beginEntry, readEvent and finishEntry, in that order, because all tracks share the one cursor,
 * position.
 */
package unnamed;

/**
 * Reads a standard MIDI song track by track. offsets[t] is the tick at which track t's next
 * event is due (-1 once the track has ended); the byte position of each track is kept apart.
 */
public class MidiReader {

	byte[] data;
	// the song id last loaded
	int song = -1;
	int division = 480;
	int tempo = 500000;
	// tick and microsecond of the last tempo change
	int tempoTick;
	long tempoTime;
	int[] trackStarts = new int[0];
	int[] positions = new int[0];
	int[] offsets = new int[0];
	int[] runningStatus = new int[0];
	int position;

	// loads song id from the music archive and finds its tracks
	void writeHeader(int id) {
		song = id;
		data = MidiTask.archive == null ? null : MidiTask.archive.getFile(id, 0, (byte) 0);
		division = 480;
		tempo = 500000;
		tempoTick = 0;
		tempoTime = 0L;
		int count = 0;
		// The header needs 14 bytes and the MIDI header chunk id; otherwise there are no tracks
		// and division stays 480.
		if (data != null && data.length >= 14 && readInt(0) == 0x4d546864) {
			division = readShort(12);
			count = readShort(10);
		}
		trackStarts = new int[count];
		// The first chunk follows the header: 8 bytes of id and length plus the stored length,
		// which is 14 for a 6-byte header.
		int at = data == null ? 0 : 8 + readInt(4);
		int found = 0;
		// Chunks that are not tracks are stepped over by their length; only track chunks count
		// toward found.
		while (found < count && at + 8 <= data.length) {
			int length = readInt(at + 4);
			if (readInt(at) == 0x4d54726b) {
				trackStarts[found++] = at + 8;
			}
			at += 8 + length;
		}
		if (found < count) {
			trackStarts = java.util.Arrays.copyOf(trackStarts, found);
		}
		positions = trackStarts.clone();
		offsets = new int[trackStarts.length];
		runningStatus = new int[trackStarts.length];
	}

	int readInt(int at) {
		return (data[at] & 255) << 24 | (data[at + 1] & 255) << 16 | (data[at + 2] & 255) << 8 | data[at + 3] & 255;
	}

	int readShort(int at) {
		return (data[at] & 255) << 8 | data[at + 1] & 255;
	}

	int readByte() {
		return data[position++] & 255;
	}

	/**
	 * Each byte gives seven bits, and a set high bit means more follow: bytes 0x81 0x00 give 128.
	 */
	int readVarInt() {
		int value = 0;
		int b;
		do {
			b = readByte();
			value = value << 7 | b & 127;
		} while ((b & 128) != 0);
		return value;
	}

	int count() {
		return trackStarts.length;
	}

	// back to the start of track t
	void rewind(int t) {
		// Leaves the track at its first delta time, which finishEntry must read before the first
		// readEvent.
		positions[t] = trackStarts[t];
		offsets[t] = 0;
		runningStatus[t] = 0;
	}

	void beginEntry(int t) {
		position = positions[t];
	}

	// reads the delay before track t's next event and keeps its position
	void finishEntry(int t) {
		// An ended track (-1) reads no delay, so readLength never picks it again.
		if (offsets[t] != -1) {
			offsets[t] += readVarInt();
		}
		positions[t] = position;
	}

	// the track whose next event comes first, or -1 when all have ended
	int readLength() {
		int best = -1;
		for (int t = 0; t < offsets.length; t++) {
			if (offsets[t] != -1 && (best == -1 || offsets[t] < offsets[best])) {
				best = t;
			}
		}
		return best;
	}

	// microseconds from the song start to tick
	long timeOf(int tick) {
		// With tempo 500000, division 480 and the last change at tick 0, tick 960 is 1,000,000
		// microseconds; the long cast keeps the product from overflowing.
		return tempoTime + (long) (tick - tempoTick) * tempo / division;
	}

	// reads one event of track t (positioned by beginEntry) and applies it to the player
	void readEvent(int t, MusicPlayer player) {
		int status = readByte();
		// A data byte here means running status: the byte is given back and the track's last
		// channel status is reused.
		if (status < 128) {
			position--;
			status = runningStatus[t];
		} else if (status < 240) {
			runningStatus[t] = status;
		}
		if (status == 255) {
			int type = readByte();
			int length = readVarInt();
			int end = position + length;
			if (type == 47) {
				offsets[t] = -1;
			} else if (type == 81 && length >= 3) {
				// The time of the change is taken under the old tempo before tempo is replaced, so
				// timeOf stays continuous across the change.
				int tick = offsets[t];
				tempoTime = timeOf(tick);
				tempoTick = tick;
				tempo = readByte() << 16 | readByte() << 8 | readByte();
			}
			position = end;
		} else if (status == 240 || status == 247) {
			int length = readVarInt();
			position += length;
		} else {
			int kind = status & 240;
			int first = readByte();
			// Program change (192) and channel pressure (208) carry one data byte; the other
			// channel messages carry two.
			int second = kind == 192 || kind == 208 ? 0 : readByte();
			player.applyEvent(status & 15, kind, first, second);
		}
	}
}
