/*
 * Runs sound and music from server packet to output. The tests pack single-file archives and
 * install them as effect or song sources, then send a packet over a TestLink. After that they
 * advance the output by pulling from it, or the music task chain by calling Audio.tick.
 * Preferences, the request queue, fade states and Audio are all static and shared, so setUp
 * rebuilds them before every test. Otherwise a request left over from one test would change
 * another's counts.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AudioTest {
	// An archive (index format 5, no names) holding one group with one file.
	static ChunkedFile archive(int group, int file, byte[] data) {
		// Format 5 with flags 0 (no names), one group with the given id, then CRC and version both
		// 0, then one file with the given id.
		Buffer index = new Buffer(20);
		index.writeByte(5);
		index.writeByte(0);
		for (int value : new int[] {1, group}) {
			index.writeShort(value, 0);
		}
		index.writeInt(0, 0);
		index.writeInt(0, 0);
		for (int value : new int[] {1, file}) {
			index.writeShort(value, 0);
		}
		ChunkedFile archive = new ChunkedFile(null, null, new ResourceLoader(), 7, false, false, false, false, false);
		archive.receiveData(255, ContainerTest.container(0, Arrays.copyOf(index.data, index.position()), 0), true, false, (byte) 0);
		byte[] packed = ContainerTest.container(0, data, 0);
		// Two spare bytes are left at the end for the version the archive appends, as in
		// ArchiveTest.
		archive.receiveData(group, Arrays.copyOf(packed, packed.length + 2), false, true, (byte) 0);
		return archive;
	}

	// Sends one packet over a game link and lets the client read it.
	static void send(ServerPacket type, int... bytes) throws Exception {
		// Closing the link once send returns ends the connection after the client has read the
		// packet.
		try (TestLink link = new TestLink()) {
			link.send(type, bytes);
		}
	}

	@BeforeEach
	void setUp() throws Exception {
		TestClient.install();
		Clip.preferences = new ClientPreferences();
		// The song test expects exactly one active request, so requests left over from earlier
		// tests must be gone.
		ClientQueue.activeRequests.clear();
		ClientQueue.loadFadeStates.clear();
		Audio.start();
	}

	@Test
	void soundEffectPacketReachesTheOutputAsSound() throws Exception {
		Audio.sounds = new ModelCache(archive(3, 0, SoundTest.encode(new int[][] {{1000, 100, 0}}, 0, 0)), null);
		// The counter is recorded first, because pulling from the output is what mixes the new
		// effect in and raises it.
		long before = ClientSettings.audio.sounding;
		// Effect 3, played once, no delay.
		send(ServerPacket.SOUND_EFFECT, 0, 3, 1, 0, 0);
		ClientSettings.audio.pull(4096);
		assertTrue(ClientSettings.audio.sounding > before);
		assertTrue(ClientSettings.audio.level > 0);
	}

	@Test
	void loopedEffectAskedForWhileMutedDoesNotPlayOnUnmute() throws Exception {
		// A 100 ms tone looping 20-60 ms, played three times, while the mix is muted.
		Audio.sounds = new ModelCache(archive(3, 0, SoundTest.encode(new int[][] {{1000, 100, 0}}, 20, 60)), null);
		// The mixer is turned off so that the effect is requested while the mix is muted.
		Audio.mixer.enabled = false;
		send(ServerPacket.SOUND_EFFECT, 0, 3, 3, 0, 0);
		// The pull runs the output for the stretch during which the looping effect would have
		// played if sound had been on.
		ClientSettings.audio.pull(22050);
		long before = ClientSettings.audio.sounding;
		// The sounding counter staying the same after unmuting shows that the muted request is
		// dropped, not held back to start late.
		Audio.applyMute();
		ClientSettings.audio.pull(4096);
		assertEquals(before, ClientSettings.audio.sounding);
	}

	// One track: a note at tick 0, the track's end 480 ticks later.
	static final byte[] SONG = {'M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 0, 0, 1, 0, 96, 'M', 'T', 'r', 'k', 0, 0, 0, 9,
			0, (byte) 0x90, 60, 100, (byte) 0x83, 0x60, (byte) 0xff, 0x2f, 0};

	@Test
	void musicVolumeSetDuringAFadeInIsTheLevelTheSongEndsAt() throws Exception {
		MidiTask.archive = archive(5, 0, SONG);
		// Song 5 with a fade of four ticks; two of them have passed before the volume changes.
		send(ServerPacket.SONG, 0, 5, 4);
		Audio.tick();
		Audio.tick();
		// Setting 64 in the middle of the fade must become the fade's target. After the six
		// further ticks the player is expected to sit at 64 and not at the old preference level.
		AdImage.setMusicVolume(64, 0);
		for (int tick = 0; tick < 6; tick++) {
			Audio.tick();
		}
		assertEquals(64, Audio.player.brightness * -145318113);
	}

	@Test
	void songRequestRunsThroughTheMusicTasksToThePlayer() throws Exception {
		MidiTask.archive = archive(5, 0, SONG);
		// Song 5, fading in over two ticks.
		send(ServerPacket.SONG, 0, 5, 2);
		// Five ticks are enough for the task chain to load song 5 and finish its two-tick fade.
		for (int tick = 0; tick < 5; tick++) {
			Audio.tick();
		}
		assertEquals(5, Audio.player.buffer.song);
		assertTrue(Audio.player.playing);
		assertEquals(Clip.preferences.getMusicVolumeScaled(), Audio.player.brightness * -145318113);
		assertEquals(1, ClientQueue.activeRequests.size());

		// A song the archive lacks leaves the player silent.
		send(ServerPacket.SONG, 0, 6, 2);
		Audio.tick();
		assertFalse(Audio.player.playing);
	}
}
