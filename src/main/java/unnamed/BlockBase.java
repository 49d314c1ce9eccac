/*
 * Every unguarded reader calls decode with READ as the guard, and every unguarded writer calls
 * apply with 0. A subclass that overrides any one step of a chain therefore changes all of these
 * entry points at once. Both chains end in empty methods, so a subclass that overrides no step
 * reads no bytes and changes no settings.
 */
package unnamed;

/**
 * One entry of a clan settings delta: decode reads its fields from the packet, apply writes them
 * into the settings. Each kind of entry implements one step of each chain below under its own
 * name; the base passes a step on along its chain. The unguarded forms run the whole step.
 */
public abstract class BlockBase extends LinkedNode {

	/**
	 * This is the guard every unguarded reader passes to decode; the base steps pass it down the
	 * chain unchanged.
	 */
	static final byte READ = 100;

	interface Maker {
		BlockBase make(BlockHost host);
	}

	/**
	 * Read chain order: decode, decodeInto, readValue, readSettings, readSnapshot,
	 * readFieldsChecked. An override at any step that does not call the next one stops the chain
	 * there.
	 */
	void decode(Buffer buffer, byte guard) {
		decodeInto(buffer, guard);
	}

	void decodeInto(Buffer buffer, byte guard) {
		readValue(buffer, guard);
	}

	void readValue(Buffer buffer, byte guard) {
		readSettings(buffer, guard);
	}

	void readSettings(Buffer buffer, byte guard) {
		readSnapshot(buffer, guard);
	}

	void readSnapshot(Buffer buffer, byte guard) {
		readFieldsChecked(buffer, guard);
	}

	// end of the read chain: an entry without fields reads nothing
	void readFieldsChecked(Buffer buffer, byte guard) {
	}

	/**
	 * Write chain order: apply, writeToFlagged, writeValueAt, applyToTarget, writeSnapshotLegacy,
	 * writeRectChecked. The same stopping rule as the read chain holds.
	 */
	void apply(DrawTarget target, int guard) {
		writeToFlagged(target, guard);
	}

	void writeToFlagged(DrawTarget target, int guard) {
		writeValueAt(target, guard);
	}

	void writeValueAt(DrawTarget target, int guard) {
		applyToTarget(target, guard);
	}

	void applyToTarget(DrawTarget target, int guard) {
		writeSnapshotLegacy(target, guard);
	}

	void writeSnapshotLegacy(DrawTarget target, int guard) {
		writeRectChecked(target, guard);
	}

	// end of the write chain: an entry without fields changes nothing
	void writeRectChecked(DrawTarget target, int guard) {
	}

	/**
	 * All twelve reader aliases from here on are identical, and each one runs the whole read
	 * chain.
	 */
	void readAlt(Buffer buffer) {
		decode(buffer, READ);
	}

	void readFrom(Buffer buffer) {
		decode(buffer, READ);
	}

	void decodeFields(Buffer buffer) {
		decode(buffer, READ);
	}

	void decodeValues(Buffer buffer) {
		decode(buffer, READ);
	}

	void readValueLegacy(Buffer buffer) {
		decode(buffer, READ);
	}

	void readValueV2(Buffer buffer) {
		decode(buffer, READ);
	}

	void readSettingsCompact(Buffer buffer) {
		decode(buffer, READ);
	}

	void readSettingsLegacy(Buffer buffer) {
		decode(buffer, READ);
	}

	void readCompact(Buffer buffer) {
		decode(buffer, READ);
	}

	void readFromBuffer(Buffer buffer) {
		decode(buffer, READ);
	}

	void readFields(Buffer buffer) {
		decode(buffer, READ);
	}

	void readFieldsAlt(Buffer buffer) {
		decode(buffer, READ);
	}

	/**
	 * All sixteen writer aliases from here on call apply with guard 0, so each one runs the whole
	 * write chain.
	 */
	void writeTo(DrawTarget target) {
		apply(target, 0);
	}

	void writeCompact(DrawTarget target) {
		apply(target, 0);
	}

	void writeDefault(DrawTarget target) {
		apply(target, 0);
	}

	void applyTo(DrawTarget target) {
		apply(target, 0);
	}

	void applyBounds(DrawTarget target) {
		apply(target, 0);
	}

	void applyRegion(DrawTarget target) {
		apply(target, 0);
	}

	void applyToAlt(DrawTarget target) {
		apply(target, 0);
	}

	void applyToFull(DrawTarget target) {
		apply(target, 0);
	}

	void writeValue(DrawTarget target) {
		apply(target, 0);
	}

	void writeValueDefault(DrawTarget target) {
		apply(target, 0);
	}

	void writeValueScaled(DrawTarget target) {
		apply(target, 0);
	}

	void writeAlternate(DrawTarget target) {
		apply(target, 0);
	}

	void writeSnapshot(DrawTarget target) {
		apply(target, 0);
	}

	void writeRect(DrawTarget target) {
		apply(target, 0);
	}

	void writeRectAlt(DrawTarget target) {
		apply(target, 0);
	}

	/**
	 * Like every alias above, this adds nothing of its own; only the chain steps carry behaviour.
	 */
	void writeRectFinal(DrawTarget target) {
		apply(target, 0);
	}
}
