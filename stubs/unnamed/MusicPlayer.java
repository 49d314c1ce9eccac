/*
 * Stand-in for the music synthesizer: it follows a song (MidiReader) in step with the audio output,
 * each rendered block moving the song time on and applying the events that fall due, and renders no
 * samples. It prints a line when a song is loaded into it; an empty or missing song leaves it silent.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Per-channel state: volume (xScales) and expression (yScales) as 14-bit values, program
 * (samples), sample start offset (multipliers, 0..16383 of the sample length, general purpose
 * controller 1) and pitch bend. brightness is the player level (256 = full). queue holds the
 * sounding notes as channel << 8 | note.
 */
public class MusicPlayer extends SoundSource {

	Object lock = new Object();
	MidiReader buffer = new MidiReader();
	// play the song again from the start when it ends
	boolean urgent;
	// song time reached, in microseconds
	long deadline;
	int startIndex;
	int segmentSize;
	long checksum;
	int status;
	int state;
	int weight;
	int brightness = 256 * -1118036769;
	boolean playing;
	// song time of the last event, in microseconds
	long songEnd;
	Collection queue = new ArrayList();
	int[] samples = new int[16];
	int[] multipliers = new int[16];
	int[] xScales = new int[16];
	int[] yScales = new int[16];
	int[] pans = new int[16];
	int[] bends = new int[16];
	boolean[] sustained = new boolean[16];
	// the song last reported as loaded
	int announced = -1;

	MusicPlayer() {
		resetChannels();
	}

	void resetChannels() {
		for (int ch = 0; ch < 16; ch++) {
			samples[ch] = 0;
			multipliers[ch] = 0;
			xScales[ch] = 12800;
			yScales[ch] = 16383;
			pans[ch] = 8192;
			bends[ch] = 8192;
			sustained[ch] = false;
		}
	}

	static boolean isReady(MusicPlayer player, int guard) {
		return player.buffer != null;
	}

	static boolean canAdvance(MusicPlayer player, int guard) {
		return isReady(player, guard);
	}

	int getStatus(byte guard) {
		return status * 507997325;
	}

	void setStatus(int s, byte guard) {
		status = s * 1338127941;
	}

	int computeStatus() {
		return status * 507997325;
	}

	void setState(int s, byte guard) {
		state = s;
	}

	void setLevel(int level, byte guard) {
		brightness = level * -1118036769;
	}

	// stops the song and forgets its position
	void reset(byte guard) {
		synchronized (lock) {
			playing = false;
			deadline = 0L;
			queue.clear();
			resetChannels();
		}
	}

	void clearFlags(int guard) {
		urgent = false;
		deadline = 0L;
	}

	void dispatch(MusicTrack song, boolean loop) {
		TileChunk.queueRequest(this, song, loop);
	}

	// puts the loaded song back at its start with fresh channels
	void prepare(byte guard) {
		synchronized (lock) {
			queue.clear();
			resetChannels();
			if (buffer.data != null) {
				rewindSong();
			}
		}
	}

	void rewindSong() {
		buffer.tempo = 500000;
		buffer.tempoTick = 0;
		buffer.tempoTime = 0L;
		for (int t = 0; t < buffer.count(); t++) {
			EntryCodec.prepareEntry(buffer, t);
			buffer.beginEntry(t);
			buffer.finishEntry(t);
		}
		deadline = 0L;
		int next = buffer.readLength();
		startIndex = next * -2047994081;
		segmentSize = (next == -1 ? 0 : buffer.offsets[next]) * 832314083;
		checksum = ChecksumUtil.computeChecksum(buffer, segmentSize * -699925813) * -4868112846968400165L;
	}

	void load(int guard) {
		playing = buffer.data != null;
		if (buffer.song == announced) {
			return;
		}

		announced = buffer.song;
		System.out.println("music player: song " + buffer.song + (playing ? ", " + buffer.count() + " tracks, playing" : ", missing"));
	}

	void reload(int guard) {
		load(guard);
	}

	// after the notes were dropped: release sustain and centre the pitch wheels
	void update(int guard) {
		for (int ch = 0; ch < 16; ch++) {
			sustained[ch] = false;
			bends[ch] = 8192;
		}
	}

	void validate() {
		if (buffer == null) {
			buffer = new MidiReader();
		}
	}

	void applyPan(TextRenderState state, boolean flip) {
		Utility.applyPan(this, state, flip);
	}

	void applyEvent(int channel, int kind, int first, int second) {
		Integer key = channel << 8 | first;
		if (kind == 128 || kind == 144 && second == 0) {
			if (!sustained[channel]) {
				queue.remove(key);
			}
		} else if (kind == 144) {
			if (!queue.contains(key)) {
				queue.add(key);
			}
		} else if (kind == 176) {
			if (first == 7) {
				xScales[channel] = second << 7;
			} else if (first == 11) {
				yScales[channel] = second << 7;
			} else if (first == 10) {
				pans[channel] = second << 7;
			} else if (first == 16) {
				multipliers[channel] = second << 7;
			} else if (first == 64) {
				sustained[channel] = second >= 64;
			} else if (first == 123) {
				queue.clear();
			}
		} else if (kind == 192) {
			samples[channel] = first;
		} else if (kind == 224) {
			bends[channel] = first | second << 7;
		}
	}

	// moves the song time on by n output samples, applying the events that fall due
	void advance(int n) {
		synchronized (lock) {
			if (!playing) {
				return;
			}
			deadline += n * 1000000L / 22050L;
			while (checksum * -981286143346657965L <= deadline) {
				int track = startIndex * -1980324641;
				if (track == -1) {
					if (urgent && songEnd > 0L) {
						long end = deadline - songEnd;
						rewindSong();
						deadline = end;
						continue;
					}
					playing = false;
					queue.clear();
					return;
				}
				songEnd = checksum * -981286143346657965L;
				buffer.beginEntry(track);
				buffer.readEvent(track, this);
				buffer.finishEntry(track);
				int next = buffer.readLength();
				startIndex = next * -2047994081;
				if (next == -1) {
					continue;
				}
				segmentSize = buffer.offsets[next] * 832314083;
				checksum = ChecksumUtil.computeChecksum(buffer, segmentSize * -699925813) * -4868112846968400165L;
			}
		}
	}

	@Override
	protected void fillBuffer(int[] out, int offset, int length) {
		advance(length);
	}

	@Override
	protected void skip(int n) {
		advance(n);
	}

	@Override
	protected void mix(int[] out, int offset, int length) {
		advance(length);
	}

	@Override
	protected void generate(int[] out, int offset, int length) {
		advance(length);
	}

	@Override
	protected void setVolume(int volume) {
		setLevel(volume, (byte) 0);
	}

	@Override
	protected int getLength() {
		return buffer.data == null ? 0 : buffer.data.length;
	}

	@Override
	protected int getPosition() {
		return (int) (deadline / 1000L);
	}

	@Override
	protected int getRemaining() {
		return queue.size();
	}

	@Override
	protected SoundSource copy() {
		return null;
	}

	@Override
	protected SoundSource duplicate() {
		return null;
	}

	@Override
	protected SoundSource getNextSource() {
		return null;
	}

	@Override
	protected SoundSource getChildSource() {
		return null;
	}

	@Override
	protected SoundSource getSibling() {
		return null;
	}
}
