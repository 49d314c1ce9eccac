/*
 * Resolves packed component ids to widgets and returns null, instead of throwing, for any id
 * outside the loaded groups.
 */
package unnamed;

// The interface (widget group) store: groups[group][file] is the component with id
// group << 16 | file.
public class InterfaceStore {
	Widget2[][] groups;

	InterfaceStore(int groupCount) {
		groups = new Widget2[groupCount][];
	}

	Widget2 getWidget(int id, int guard) {
		// The high 16 bits pick the group and the low 16 the file; e.g. id 0x00A30004 is group
		// 163, file 4.
		int group = id >> 16;
		int file = id & 0xffff;
		if (group < 0 || group >= groups.length || groups[group] == null || file >= groups[group].length) {
			return null;
		}
		return groups[group][file];
	}

	// The component, or its dynamic child at index child (-1 = the component itself).
	Widget2 getChild(int id, int child, int guard) {
		Widget2 widget = getWidget(id, guard);
		if (child == -1 || widget == null) {
			return widget;
		}
		if (widget.children == null || child < 0 || child >= widget.children.length) {
			return null;
		}
		return widget.children[child];
	}
}
