// Stands in for the host API: an item definition as the host sees it.
package net.runelite.api;

public interface ItemComposition {
	int getShiftClickActionIndex();
}
