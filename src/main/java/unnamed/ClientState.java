/*
 * Remembers the latest menu entry as a record whose fields, except clickHandler, are fixed at
 * construction. The accessors return those fields unchanged, so a stored entry never shifts under
 * a later match.
 */
package unnamed;

import java.util.function.Consumer;

public class ClientState {
	// The last menu entry offered; a click on a vanished entry that matches it is rebuilt from it.
	static PendingEntry pendingEntry;

	static final class PendingEntry {
		final int action;
		final int identifier;
		final String option;
		final String target;
		final int param0;
		final int param1;
		final int itemId;
		final int worldId;
		/**
		 * This is the only field that can change, and it is set after construction, so it is null
		 * on a fresh entry until assigned.
		 */
		Consumer clickHandler;

		PendingEntry(int action, int identifier, String option, String target, int param0, int param1, int itemId, int worldId) {
			this.action = action;
			this.identifier = identifier;
			this.option = option;
			this.target = target;
			this.param0 = param0;
			this.param1 = param1;
			this.itemId = itemId;
			this.worldId = worldId;
		}

		int action() {
			return action;
		}

		int identifier() {
			return identifier;
		}

		String option() {
			return option;
		}

		String target() {
			return target;
		}

		int param0() {
			return param0;
		}

		int param1() {
			return param1;
		}

		int itemId() {
			return itemId;
		}

		int worldId() {
			return worldId;
		}
	}
}
