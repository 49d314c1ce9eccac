// Stands in for the host API: an entry of the ignore list.
package net.runelite.api;

public interface Ignore extends Nameable {
}
