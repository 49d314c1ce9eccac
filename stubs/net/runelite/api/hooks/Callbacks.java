// Stands in for the host API: the host's event sink handed to the client.
package net.runelite.api.hooks;

public interface Callbacks {
	void post(Object event);

	void postDeferred(Object event);

	void drawAboveOverheads();
}
