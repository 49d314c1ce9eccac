// Stands in for the host API: something with a current and a previous name.
package net.runelite.api;

public interface Nameable {
	String getName();

	String getPrevName();
}
