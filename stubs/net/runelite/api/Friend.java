// Stands in for the host API: an entry of the friends list.
package net.runelite.api;

public interface Friend extends Nameable {
}
