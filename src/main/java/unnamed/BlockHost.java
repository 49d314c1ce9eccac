/*
 * Reads a clan settings delta from a buffer, building each entry through the KINDS maker whose
 * index is the entry's type byte, then applyTo replays the entries against a settings target in
 * the order read.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Owner of the entries of a clan settings delta: read as a list of entries, each a type byte and its
 * fields (0 ends the list), then applied in order.
 */
public class BlockHost {
	static final BlockBase.Maker[] KINDS = {null, DefinitionSlot::new, PairSlot::new, TextSlot::new, FieldBlock::new, IntSettingHandler::new,
			ShadowSettings::new, TimedLabelEntry::new, WidgetRegion::new};
	final ArrayList<BlockBase> entries = new ArrayList<>();

	BlockHost(Buffer buffer) {
		for (int type; (type = buffer.readUnsignedByte(0)) != 0;) {
			// KINDS slot 0 is never used, because type 0 ends the loop; types 1..8 pick the makers
			// in table order.
			BlockBase entry = KINDS[type].make(this);
			entry.decode(buffer, BlockBase.READ);
			entries.add(entry);
		}
	}

	void applyTo(DrawTarget settings) {
		for (BlockBase entry : entries) {
			entry.apply(settings, 0);
		}
	}

	// sender kinds a curve track may name, by index
	static ScriptEventRunner[] senderTypes(int guard) {
		return new ScriptEventRunner[] {ScriptEventRunner.DEFAULT};
	}
}
