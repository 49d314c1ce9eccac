/*
 * Hosts two static archive references, and forwards sprite loading and cache clearing to other
 * classes.
 */
package unnamed;

public class ArchiveContainer {
	static Archive configArchive;
	static Archive archive;

	// Decodes one sprite file into a PixelFrame, null when absent.
	static PixelFrame loadFrame(Archive a, int group, int file, byte guard) {
		return SpriteDecoder2.loadPixelFrame(a, group, file);
	}

	static void clearCaches(byte guard) {
		SceneryDefinition.clearCaches();
	}

	// Only reached through NameableEntryTable.compareKeys' null-container branch.
	int compareNames(NameableItem a, NameableItem b) {
		// Passes this container along with both items to NameableEntryTable.compareKeys and
		// returns its result.
		return NameableEntryTable.compareKeys(this, a, b);
	}
}
