/*
 * Removes an open sub-interface from both its list linkage and the openWidgets map values.
 */
package unnamed;

public class InterfaceManager {
	// Closes an open sub-interface: its node leaves client.openWidgets.
	static void closeWidget(WidgetData open, boolean flag, byte guard) {
		open.unlink();
		client.openWidgets.entries.values().remove(open);
	}
}
