// Stands in for the host API: the client window gained or lost focus.
package net.runelite.api.events;

public class FocusChanged {
	private boolean focused;

	public boolean isFocused() {
		return this.focused;
	}

	public void setFocused(boolean focused) {
		this.focused = focused;
	}
}
