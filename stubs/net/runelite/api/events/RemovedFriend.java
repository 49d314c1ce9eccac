// Stands in for the host API: a friend or ignore entry is being removed.
package net.runelite.api.events;

import net.runelite.api.Nameable;

public class RemovedFriend {
	private final Nameable nameable;

	public RemovedFriend(Nameable nameable) {
		this.nameable = nameable;
	}

	public Nameable getNameable() {
		return this.nameable;
	}
}
