// Stands in for the host API: an interface opened in a component.
package net.runelite.api;

public interface WidgetNode {
	int getId();

	int getModalMode();
}
