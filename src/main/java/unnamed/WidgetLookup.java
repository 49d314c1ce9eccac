/*
 * Resolves a widget's parent by id through the shared interface store. Root widgets, whose
 * parentId reads -1, get null without a lookup.
 */
package unnamed;

public class WidgetLookup {
	// The widget's parent through the interface store, or null.
	static Widget2 findParent(Widget2 widget, int guard) {
		int parentId = widget.parentId * 2129317351;
		if (parentId == -1) {
			return null;
		}
		return NpcDefinitionLoader.widgets.getWidget(parentId, 0);
	}
}
