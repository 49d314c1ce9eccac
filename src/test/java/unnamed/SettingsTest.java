package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SettingsTest {
	@TempDir
	Path dir;

	@BeforeEach
	void setUp() throws Exception {
		TestClient.install();
		CacheState.directory = dir.toFile();
	}

	@Test
	void changedVolumesAreSavedAndLoadedAgain() {
		ClientPreferences preferences = new ClientPreferences();
		Clip.preferences = preferences;
		// Each change saves the preferences file.
		preferences.setAreaVolumeAndFire(30, (byte) 0);
		preferences.setSoundEffectVolumeRaw(20, (byte) 0);
		preferences.setMusicVolumeAndFire(40, 0);

		ClientPreferences loaded = ClientPreferences.loadFromStorage();
		assertEquals(40, loaded.getMusicVolumeScaled());
		assertEquals(30, loaded.getAreaVolume());
		assertEquals(20, loaded.getSoundEffectVolume());
	}

	@Test
	void olderFilesKeepDefaultsForFieldsTheyLackAndUnknownVersionsAreIgnored() {
		ClientPreferences old = new ClientPreferences(new Buffer(new byte[] {4, 1, 1, 3, 0}));
		assertTrue(old.isMusicMuted(0));
		assertEquals(3, old.getTabIndexCopy());
		assertNull(old.getRememberedUsername());
		assertEquals(127, old.getMusicVolumeScaled());

		ClientPreferences unknown = new ClientPreferences(new Buffer(new byte[] {13, 1, 1, 3, 0}));
		assertFalse(unknown.isMusicMuted(0));
		assertEquals(1, unknown.getTabIndexCopy());
	}
}
