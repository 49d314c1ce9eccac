// Stands in for the host API: chat line types (the ids are this stand-in's own; the client gives none).
package net.runelite.api;

public enum ChatMessageType {
	UNKNOWN(-1),
	CLAN_CHAT(100),
	CLAN_MESSAGE(101),
	// derived by ChatMessage.getType from a '|' marker, never stored
	CLAN_GIM_CHAT(-2),
	CLAN_GIM_MESSAGE(-3);

	private final int type;

	ChatMessageType(int type) {
		this.type = type;
	}

	/**
	 * Only five types exist here, so of maps every other number, even types the library names, to
	 * UNKNOWN.
	 */
	public static ChatMessageType of(int type) {
		for (ChatMessageType t : values()) {
			if (t.type == type) {
				return t;
			}
		}
		return UNKNOWN;
	}
}
