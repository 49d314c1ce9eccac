/*
 * Renders a widget tree recursively. render saves the raster clip, walks a range of widgets
 * filtered by parent id and intersects each widget's box with the incoming clip. Containers
 * recurse first over the same array with their own id as the parent, then over their dynamic
 * children, then into the sub-interface opened on them. Text fields go to drawTextField, which
 * feeds the editor's scroll, caret and selection into a Layout. The clip is restored on exit, so
 * the caller's clip survives the nested calls.
 */
package unnamed;

public class GroupRenderer {
	// Draws widgets[from..to] whose parent is parentId, clipped to (clipX1, clipY1)-(clipX2,
	// clipY2), offset by (x, y): containers (type 0) draw their children and the sub-interface open in
	// them, boxes (type 3) are filled with their colour, links (type 11) draw their text and text fields
	// (type 12) their editor. Models belong to the 3D renderer, not drawn here.
	static void render(Widget2[] widgets, int from, int to, int parentId, int parentId2, int clipX1, int clipY1, int clipX2, int clipY2, int x, int y, int rootSlot, byte guard) {
		int[] savedClip = new int[4];
		// Saved here because the box and text branches narrow the clip with setClip; it is
		// restored at the end.
		Raster.saveState(savedClip);
		for (int i = from; i <= to; i++) {
			Widget2 widget = widgets[i];
			// Hidden widgets and widgets under another parent are skipped, so one pass over the
			// whole array draws only the direct children of parentId.
			if (widget == null || widget.hidden || widget.parentId * 2129317351 != parentId) {
				continue;
			}
			ClientScript.handleCameraOpcode(widget, 0);
			int left = x + widget.x * 552722723;
			int top = y + widget.y * 615948551;
			int right = left + widget.width * 624892547;
			int bottom = top + widget.height * 1265510039;
			// Example: clip 0..100 and a widget at left 80 with width 50 give a drawn span of
			// 80..100.
			int cx1 = Math.max(clipX1, left);
			int cy1 = Math.max(clipY1, top);
			int cx2 = Math.min(clipX2, right);
			int cy2 = Math.min(clipY2, bottom);
			// An empty intersection means the widget is outside the clip; it is skipped without
			// recursing, so its subtree is not drawn.
			if (cx1 >= cx2 || cy1 >= cy2) {
				continue;
			}
			int type = widget.type * 72144301;
			// The minimap content type takes precedence over the type checks below.
			if (widget.buttonType * 1611553321 == Minimap.CONTENT_TYPE) {
				Minimap.draw(widget, left, top);
			} else if (type == 0) {
				// Recursion narrows the clip to this container's visible box and moves the origin
				// to its top-left corner.
				render(widgets, from, to, widget.id * -1272786511, parentId2, cx1, cy1, cx2, cy2, left, top, rootSlot, guard);
				if (widget.children != null) {
					render(widget.children, 0, widget.children.length - 1, widget.id * -1272786511, parentId2, cx1, cy1, cx2, cy2, left, top, rootSlot, guard);
				}
				WidgetData sub = client.openWidgets.find(widget.id * -1272786511);
				if (sub != null) {
					Dispatcher.applyClientFlags(sub.widgetId * 427380359, cx1, cy1, cx2, cy2, left, top, rootSlot, -1894019916);
				}
			} else if (type == 3) {
				Raster.setClip(cx1, cy1, cx2, cy2);
				Raster.fillRectangle(left, top, right - left, bottom - top, widget.colour.rgb);
			}
			if (type == 11 || type == 12) {
				// Types 11 and 12 are recorded with their screen position in Interfaces.drawing
				// before they are drawn.
				Interfaces.drawing.add(new Object[] {widget, left, top});
			}
			if (type == 11 && widget.getFont() != null) {
				Raster.setClip(cx1, cy1, cx2, cy2);
				widget.getFont().draw(widget.text, left, top + widget.getFont().ascent, widget.colour.rgb, -1);
			} else if (type == 12 && widget.getFont() != null) {
				drawTextField(widget, left, top, right - left, bottom - top);
			}
			// Cleared only after a widget is processed; skipped widgets keep their dirty flag.
			widget.dirty = false;
		}
		Raster.restoreState(savedClip);
	}

	// A text field's editor through Layout.drawLayout: its text, the selection highlighted and, while it has
	// the input focus, the caret.
	static void drawTextField(Widget2 widget, int x, int y, int width, int height) {
		TextEditor editor = widget.getTextEditor(0);
		// The editor gets its visible size before the layout reads its scroll values.
		editor.setViewSize(width, height);
		Layout layout = new Layout();
		// The caret is shown only when the input focus targets this widget.
		layout.setBoundsA(x, y, width, height, editor.getScrollX((byte) 0), editor.getScrollY(0), editor.getCaret(), editor.getAnchor(0), client.inputFocus.target == widget);
		layout.setMargins(widget.colour.rgb, -1, 0xffffff, 0x3050a0, 0);
		layout.drawLayout(editor.getBuffer(0), widget.getFont());
	}
}
