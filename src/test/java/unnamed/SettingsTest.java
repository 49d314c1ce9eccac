/*
 * Checks that volume preferences survive a save and reload, that a server varp packet for the
 * music volume variable updates the preferences and posts a VolumeChanged event, and that older or
 * unknown preference formats decode with defaults. Each test installs a new client whose callbacks
 * collect posted events into events. It also points CacheState.directory at a per-test temporary
 * folder, so saved files never carry over between tests. Clip.preferences is the shared instance
 * the code under test reads and writes, so each test assigns its own before acting.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import net.runelite.api.events.VolumeChanged;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingsTest {
	@TempDir
	Path dir;
	List<Object> events;

	@BeforeEach
	void setUp() throws Exception {
		events = TestClient.install();
		// This must be set before any save or load, because loadFromStorage reads the file from
		// this directory.
		CacheState.directory = dir.toFile();
	}

	@Test
	void changedVolumesAreSavedAndLoadedAgain() {
		ClientPreferences preferences = new ClientPreferences();
		Clip.preferences = preferences;
		// Each change saves the preferences file on the client thread, at its next tick.
		preferences.setAreaVolumeAndFire(30, (byte) 0);
		preferences.setSoundEffectVolumeRaw(20, (byte) 0);
		preferences.setMusicVolumeAndFire(40, 0);
		// Drains the client's task queue until it is empty. The saves queued by the three setters
		// run only here, so the file is written by this loop and not by the setters themselves.
		for (Runnable task; (task = ClientHolder.instance.tasks.poll()) != null;) {
			task.run();
		}

		// Read again as at the next start.
		ClientPreferences loaded = ClientPreferences.loadFromStorage();
		assertEquals(40, loaded.getMusicVolumeScaled());
		assertEquals(30, loaded.getAreaVolume());
		assertEquals(20, loaded.getSoundEffectVolume());
	}

	@Test
	void varpPacketSetsTheMusicVolume() throws Exception {
		Clip.preferences = new ClientPreferences();
		// Varp 4321 has type 3, the music volume (opcode 5, short 3, end); value 1 is volume 192.
		ObjectDefinition.archive = AudioTest.archive(16, 4321, new byte[] {5, 0, 3, 0});
		// After the opcode come the varp id as a big-endian short (0x10e1 = 16 * 256 + 225 = 4321)
		// and the value 1 as a four-byte int.
		AudioTest.send(ServerPacket.VARP, 0x10, 0xe1, 0, 0, 0, 1);
		assertEquals(1, VarpTable.values[4321]);
		assertEquals(192, Clip.preferences.getMusicVolumeScaled());
		assertEquals(VolumeChanged.Type.MUSIC, ((VolumeChanged) events.get(events.size() - 1)).getType());
	}

	@Test
	void olderFilesKeepDefaultsForFieldsTheyLackAndUnknownVersionsAreIgnored() {
		// Version byte 4 comes first and the remaining bytes carry the mute flag and tab index 3.
		// Fields this version lacks, such as the remembered username and the music volume, keep
		// their defaults.
		ClientPreferences old = new ClientPreferences(new Buffer(new byte[] {4, 1, 1, 3, 0}));
		assertTrue(old.isMusicMuted(0));
		assertEquals(3, old.getTabIndexCopy());
		assertNull(old.getRememberedUsername());
		assertEquals(127, old.getMusicVolumeScaled());

		// The same bytes under version 13 are not read at all, so the mute flag and tab index keep
		// their defaults of false and 1.
		ClientPreferences unknown = new ClientPreferences(new Buffer(new byte[] {13, 1, 1, 3, 0}));
		assertFalse(unknown.isMusicMuted(0));
		assertEquals(1, unknown.getTabIndexCopy());
	}
}
