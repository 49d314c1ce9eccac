/*
 * Computes component sizes and positions from the top down. updateRange picks the parent size (the
 * canvas or a parent widget), layout walks the range for the children of one parent, and place
 * sizes each one and leaves alignment to TextureManager.alignWidget. Type 0 containers recurse
 * with their own new size; their dynamic children are placed but not recursed into.
 */
package unnamed;

public class WidgetLayout {
	// Lays out widgets[first..last] whose parent is parentId (-1 = the group's roots, sized to the
	// canvas), then their descendants. Size modes: 0 absolute, 1 parent size minus the raw size,
	// 2 the raw size as a fraction of the parent in 1/16384 units.
	static void updateRange(Widget2[] widgets, int first, int last, int parentId, int childIndex, int guard) {
		int parentWidth = GameApplet.frameWidth * 1583854869;
		int parentHeight = FontLoader.frameHeight * -45268145;
		if (parentId != -1) {
			Widget2 parent = NpcDefinitionLoader.widgets.getWidget(parentId, 0);
			if (parent == null) {
				// An unknown parent id lays out nothing.
				return;
			}
			parentWidth = parent.width * 624892547;
			parentHeight = parent.height * 1265510039;
		}
		layout(widgets, first, last, parentId, parentWidth, parentHeight);
	}

	static void layout(Widget2[] widgets, int first, int last, int parentId, int parentWidth, int parentHeight) {
		for (int i = first; i <= last; i++) {
			Widget2 widget = widgets[i];
			// Each recursion rescans the whole first..last range, keeping only the direct children
			// of parentId.
			if (widget == null || widget.parentId * 2129317351 != parentId) {
				continue;
			}
			// The widget is placed before the recursion, so its children are sized against its new
			// width and height.
			place(widget, parentWidth, parentHeight);
			if (widget.type * 72144301 == 0) {
				int width = widget.width * 624892547;
				int height = widget.height * 1265510039;
				layout(widgets, first, last, widget.id * -1272786511, width, height);
				if (widget.children != null) {
					for (Widget2 child : widget.children) {
						if (child != null) {
							place(child, width, height);
						}
					}
				}
			}
		}
	}

	static void place(Widget2 widget, int parentWidth, int parentHeight) {
		widget.width = size(widget.widthMode * -353052085, widget.rawWidth * -1145846507, parentWidth) * 1198097451;
		widget.height = size(widget.heightMode * -974493223, widget.rawHeight * -1123159847, parentHeight) * -772556505;
		TextureManager.alignWidget(widget, parentWidth, parentHeight, (byte) 0);
		widget.dirty = true;
	}

	static int size(int mode, int raw, int parent) {
		// With parent 765 and raw 20, mode 1 gives 745. Mode 2 with raw 8192 gives 765 * 8192 >>
		// 14 = 382. Every other mode returns raw unchanged.
		if (mode == 1) {
			return parent - raw;
		}
		if (mode == 2) {
			return parent * raw >> 14;
		}
		return raw;
	}
}
