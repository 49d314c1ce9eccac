/*
 * Sound effects go through playEffect, which decodes a sound from a lazily built cache and queues
 * a timed mixer segment, or parks the request in waitingEffects while its data downloads. Songs go
 * through requestSong, which queues a load and a task queue. tick retries parked effects on every
 * call, runs the song tasks, and then builds fade-in and swap tasks for any new players. start
 * must run before anything is heard; later calls to it return at once.
 */
package unnamed;

import java.util.ArrayList;

// The client's sound: sound effects and the music player mixed by one SoundMixer, which the output
// device (ClientSettings.audio) pulls at RATE samples a second on its own thread. The title screen's
// sound toggle (the preferences' paused flag) mutes the mix. Archives are read from client.archiveSlots
// when first needed.
final class Audio {
	static final int RATE = 22050;
	static final int EFFECT_ARCHIVE = 7;
	static final int SAMPLE_ARCHIVE = 8;

	static final SoundMixer mixer = new SoundMixer();
	static final MusicPlayer player = new MusicPlayer();
	// decoded sound effects and samples
	static ModelCache sounds;
	// the music tasks being run, one step each tick
	static MidiTask musicTask;
	static int fadeSpeed;

	private Audio() {
	}

	static synchronized void start() {
		// This check keeps the player from being registered twice and the device from being
		// reopened; the method is synchronized so two threads cannot both pass it.
		if (ClientQueue.tracks.contains(player)) {
			return;
		}

		ClientQueue.tracks.add(player);
		mixer.addListener(player);
		// The mute state is set before the device opens, so the first buffer the device pulls
		// already respects it.
		applyMute();
		ClientSettings.audio.open(mixer, RATE, AlignParser.stereo);
	}

	static void applyMute() {
		// The paused flag is read only here, so toggling it takes effect only when applyMute runs
		// again.
		mixer.enabled = !Clip.preferences.isPaused(0);
	}

	// Plays sound effect id (group id of the sound effect archive) loops times, the first after delay
	// milliseconds, at the effect volume.
	static void playEffect(int id, int loops, int delay) {
		if (sounds == null) {
			// The cache is built on first use from both archive slots and kept for every later
			// call.
			sounds = new ModelCache(client.archiveSlots[EFFECT_ARCHIVE], client.archiveSlots[SAMPLE_ARCHIVE]);
		}

		Animation sound = ModelCache.loadModel(sounds, id, 0, null);
		if (sound == null) {
			// still downloading: tried again next tick
			if (client.archiveSlots[EFFECT_ARCHIVE] != null && client.archiveSlots[EFFECT_ARCHIVE].entryExists(id, 0)) {
				waitingEffects.add(new int[] {id, loops, delay});
			}
			return;
		}

		// Loop counts below 1 become 1, and the segment gets twice the effect volume setting.
		QueuedEffect effect = new QueuedEffect(sound, Math.max(loops, 1), Clip.preferences.getSoundEffectVolume() * 2);
		// The mixer is locked because the output thread reads offset and segments while it mixes.
		synchronized (mixer) {
			// The delay is converted from milliseconds to samples at 22050 a second, so 500 ms
			// gives 11025 samples past the current offset. The long cast keeps delay * RATE from
			// overflowing int for delays above about 97 seconds.
			effect.time = mixer.offset + (int) ((long) delay * RATE / 1000);
			SoundMixer.insertSegment(mixer, mixer.segments.sentinel.next, effect);
		}
	}

	// Effects asked for while their data was still downloading: id, loops, delay.
	static final ArrayList<int[]> waitingEffects = new ArrayList<>();

	// The song last asked for.
	static int song;

	// A song request: the load waits in ClientQueue.pendingRequests until the music tasks give it a player.
	static void requestSong(int id, int speed) {
		song = id;
		ClientQueue.pendingRequests.add(new PendingLoad(player, id, 0));
		// The new queue replaces any running one, so the unfinished steps of an earlier request
		// are abandoned.
		ArrayList tasks = new ArrayList();
		tasks.add(new AddRequestTask(null));
		musicTask = new MidiTaskQueue(null, tasks);
		// tick reads fadeSpeed later, when it builds the fade-in tasks.
		fadeSpeed = speed;
	}

	// One step of the music tasks. Once the loads have their players, each player gets its song and
	// fades in to the music volume while the newest load swaps to the front; older loads are then dropped.
	static void tick() {
		// The loop walks a copy because playEffect may add the same request back while its data
		// still downloads; iterating the list itself would throw ConcurrentModificationException.
		for (int[] effect : waitingEffects.toArray(new int[0][])) {
			waitingEffects.remove(effect);
			playEffect(effect[0], effect[1], effect[2]);
		}

		// a requested song still downloading is waited for
		if (musicTask == null || MidiTask.archive != null && MidiTask.archive.entryExists(song, 0) && !Archive.containsFile(MidiTask.archive, song, 0)) {
			return;
		}

		// Loads added while the queue runs start at this index, and only those get fade-ins.
		int first = ClientQueue.activeRequests.size();
		// A false result means the queue has not finished; it runs again on the next tick.
		if (!musicTask.runAll(0)) {
			return;
		}

		musicTask = null;
		ArrayList tasks = new ArrayList();
		for (int i = first; i < ClientQueue.activeRequests.size(); i++) {
			PendingLoad load = (PendingLoad) ClientQueue.activeRequests.get(i);
			if (load.track == null) {
				continue;
			}

			int id = load.archiveId * -652555527;
			load.track.buffer.writeHeader(id);
			// a missing or empty song leaves the player silent: queueRequest needs a track
			if (load.track.buffer.count() > 0) {
				TileChunk.queueRequest(load.track, new MusicTrack(id), true);
			}
			// Each new player starts loaded at level 0, and its FadeState records the music volume
			// it fades toward.
			load.track.load(0);
			load.track.setLevel(0, (byte) 0);
			ClientQueue.loadFadeStates.add(new FadeState(load.track, Clip.preferences.getMusicVolumeScaled()));
			// Index size() - 1 ties the fade task to the FadeState added just above.
			tasks.add(new FadeInTask(null, ClientQueue.loadFadeStates.size() - 1, true, fadeSpeed));
		}

		// If no load got a player, only the first active load is kept, the fade states are
		// cleared, and musicTask stays null until the next request.
		if (tasks.isEmpty()) {
			while (ClientQueue.activeRequests.size() > 1) {
				ClientQueue.activeRequests.remove(1);
			}

			ClientQueue.loadFadeStates.clear();
			return;
		}

		// The swap is appended after every fade-in task in the queue.
		tasks.add(new SwapSongTask(null));
		musicTask = new MidiTaskQueue(null, tasks);
	}

	// The music volume (0..255) changed: the players follow it, and fades in progress end at it.
	static void setMusicLevel(int volume) {
		// Every registered track is cast to MusicPlayer, so ClientQueue.tracks may hold only
		// MusicPlayers.
		for (Object track : ClientQueue.tracks) {
			((MusicPlayer) track).setLevel(volume, (byte) 0);
		}
		for (Object fade : ClientQueue.loadFadeStates) {
			((FadeState) fade).goal = volume * 1154314867;
		}
	}

	// A queued sound effect, a segment of the mixer: when the mix reaches its time it starts to play.
	// A sound with a loop range plays its loop section loops times; one without plays whole loops
	// times, the segment coming back after the sound's length.
	static final class QueuedEffect extends TimedNode {
		final Animation sound;
		final int volume;
		int loops;

		QueuedEffect(Animation sound, int loops, int volume) {
			this.sound = sound;
			this.loops = loops;
			this.volume = volume;
		}

		@Override
		int computeDelay(SoundMixer mixer) {
			// Each call starts a new Sprite voice at the effect's volume.
			Sprite play = new Sprite(sound, volume);
			// With a loop range, the voice takes every repeat: loopsLeft gets loops - 1 and loops
			// drops to 0, so the decrement below gives -1 and the segment is not queued again.
			if (sound.end > sound.offset) {
				play.loopsLeft = loops - 1;
				loops = 0;
			}

			mixer.addListener(play);
			// Without a loop range, loops 3 returns the sample count on the first two calls and -1
			// on the third, so the sound plays 3 times.
			return --loops > 0 ? sound.samples.length : -1;
		}

		@Override
		void reset() {
		}
	}
}
