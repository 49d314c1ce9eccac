// Stands in for the host API: an interface component.
package net.runelite.api.widgets;

public interface Widget {
	Widget getChild(int index);

	int getItemId();
}
