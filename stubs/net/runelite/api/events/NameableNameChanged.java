// Stands in for the host API: a list entry changed its name.
package net.runelite.api.events;

import net.runelite.api.Nameable;

public class NameableNameChanged {
	private final Nameable nameable;

	public NameableNameChanged(Nameable nameable) {
		this.nameable = nameable;
	}

	public Nameable getNameable() {
		return this.nameable;
	}
}
