/*
 * getValue decodes the compressed form once, keeps the result and drops the compressed form; an
 * entry made with neither returns null.
 */
package unnamed;

/**
 * Sound cache node: a decoded sound, or a sound file decoded on first use. An entry made
 * without either stands for a missing sound.
 */
public class CacheEntry extends LinkedNode {

	Animation value;
	SpriteDecoder compressed;

	CacheEntry() {
	}

	CacheEntry(Animation raw) {
		this.value = raw;
	}

	CacheEntry(SpriteDecoder compressed) {
		this.compressed = compressed;
	}

	Animation getValue(byte guard) {
		if (value == null && compressed != null) {
			value = compressed.toAnimation();
			// Dropping the compressed form after decoding means later calls return the kept value
			// without decoding again.
			compressed = null;
		}
		return value;
	}
}
