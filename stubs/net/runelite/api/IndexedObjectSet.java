// Stands in for the host API: an indexed set of scene entities.
package net.runelite.api;

public interface IndexedObjectSet {
}
