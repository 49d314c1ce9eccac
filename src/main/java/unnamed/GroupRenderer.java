package unnamed;

public class GroupRenderer {
	// Draws widgets[from..to] whose parent is parentId, clipped to (clipX1, clipY1)-(clipX2,
	// clipY2), offset by (x, y): containers (type 0) draw their children, boxes (type 3) are filled
	// with their colour. Models, sprites and text need the renderer and fonts, not drawn here.
	static void render(Widget2[] widgets, int from, int to, int parentId, int parentId2, int clipX1, int clipY1, int clipX2, int clipY2, int x, int y, int rootSlot, byte guard) {
		int[] savedClip = new int[4];
		Canvas2.saveState(savedClip);
		for (int i = from; i <= to; i++) {
			Widget2 widget = widgets[i];
			if (widget == null || widget.hidden || widget.parentId * 2129317351 != parentId) {
				continue;
			}
			int left = x + widget.x * 552722723;
			int top = y + widget.y * 615948551;
			int right = left + widget.width * 624892547;
			int bottom = top + widget.height * 1265510039;
			int cx1 = Math.max(clipX1, left);
			int cy1 = Math.max(clipY1, top);
			int cx2 = Math.min(clipX2, right);
			int cy2 = Math.min(clipY2, bottom);
			if (cx1 >= cx2 || cy1 >= cy2) {
				continue;
			}
			int type = widget.type * 72144301;
			if (widget.buttonType * 1611553321 == Minimap.CONTENT_TYPE) {
				Minimap.draw(widget, left, top);
			} else if (type == 0) {
				render(widgets, from, to, widget.id * -1272786511, parentId2, cx1, cy1, cx2, cy2, left, top, rootSlot, guard);
				if (widget.children != null) {
					render(widget.children, 0, widget.children.length - 1, widget.id * -1272786511, parentId2, cx1, cy1, cx2, cy2, left, top, rootSlot, guard);
				}
			} else if (type == 3) {
				Canvas2.setClip(cx1, cy1, cx2, cy2);
				Canvas2.fillRectangle(left, top, right - left, bottom - top, widget.colour.rgb);
			}
			widget.dirty = false;
		}
		Canvas2.restoreState(savedClip);
	}
}
