/*
 * A fixed set of four ranks, each keyed by its id 0..3 through all three Keyed methods; values
 * lists them in id order, so an array index equals the id.
 */
package unnamed;

/**
 * The rank a player chats with, as sent in the player update: iconIndex is the icon shown before
 * the name (-1: none), privileged senders are neither filtered nor ignored, checkIgnore makes the
 * ignore list and the highlight text apply.
 */
public class ChatSettings implements Keyed {

	static final ChatSettings PLAYER = new ChatSettings(0, -1, false, true);
	static final ChatSettings MODERATOR = new ChatSettings(1, 0, true, false);
	static final ChatSettings ADMINISTRATOR = new ChatSettings(2, 1, true, false);
	static final ChatSettings MARKED = new ChatSettings(3, 2, false, true);

	final int id;
	final boolean checkIgnore;
	final boolean privileged;
	// icon index, stored multiplied
	final int iconIndex;

	ChatSettings(int id, int icon, boolean privileged, boolean checkIgnore) {
		this.id = id;
		// The icon is stored multiplied: PLAYER's -1 is stored as -643363537, and MODERATOR's 0 is
		// stored as 0.
		this.iconIndex = icon * 643363537;
		this.privileged = privileged;
		this.checkIgnore = checkIgnore;
	}

	static ChatSettings[] values(int guard) {
		return new ChatSettings[] {PLAYER, MODERATOR, ADMINISTRATOR, MARKED};
	}

	@Override
	public int key() {
		return id;
	}

	@Override
	public int keyAlt() {
		return id;
	}

	@Override
	public int hashOf(int seed) {
		return id;
	}
}
