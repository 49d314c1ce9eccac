/*
 * Only asks the interface store whether getWidget finds id; parentId is not consulted.
 */
package unnamed;

public class WidgetAccess {
	// Whether a widget action may be queued for id under parentId: the widget must exist.
	static boolean isAccessible(int parentId, int id, byte guard) {
		return NpcDefinitionLoader.widgets.getWidget(id, 0) != null;
	}
}
