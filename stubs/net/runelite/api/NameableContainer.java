// Stands in for the host API: a list of named entries (friends, ignores, chat members).
package net.runelite.api;

public interface NameableContainer {
	int getCount();

	Nameable[] getMembers();

	int getSize();

	Nameable findByName(String name);
}
