// Stands in for the host API: a menu entry was clicked; a subscriber that consumes it stops the client's own handling.
package net.runelite.api.events;

import net.runelite.api.MenuEntry;

public class MenuOptionClicked {
	private final MenuEntry menuEntry;
	private boolean consumed;

	public MenuOptionClicked(MenuEntry menuEntry) {
		this.menuEntry = menuEntry;
	}

	public MenuEntry getMenuEntry() {
		return this.menuEntry;
	}

	public void consume() {
		this.consumed = true;
	}

	public boolean isConsumed() {
		return this.consumed;
	}
}
