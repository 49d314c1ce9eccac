package unnamed;

// The open interfaces: the top-level group and the sub-interfaces the server opens into its containers
// (client.openWidgets), their layout and drawing, and the server packets that drive them.
public class Interfaces {
	// The top-level interface group, -1 while none is open.
	static int root = -1;

	// Opens group as the top-level interface: loads it, runs its load handlers and lays it out.
	static void openTop(int group) {
		root = group;
		ItemSlot.clearNpcSpawns(group, 233274696);
		relayout();
	}

	// Opens group into the container component containerId (group << 16 | file).
	static void openSub(int containerId, int group, int modalMode) {
		WidgetData open = new WidgetData();
		open.widgetId = group * -561113289;
		open.modalMode = modalMode * -473568751;
		client.openWidgets.entries.put(containerId, open);
		ItemSlot.clearNpcSpawns(group, 233274696);
		relayout();
	}

	static void openSub(Buffer buf) {
		openSub(Buffer.readIntStatic3(buf, (byte) 0), Buffer.readShortRaw(buf, 0), buf.readUnsignedByte(0));
	}

	static void closeSub(int containerId) {
		WidgetData open = client.openWidgets.find(containerId);
		if (open != null) {
			InterfaceManager.closeWidget(open, false, (byte) 0);
		}
	}

	static void setText(Buffer buf) {
		setText(Buffer.readIntStatic3(buf, (byte) 0), buf.readString(0));
	}

	static void setText(int id, String text) {
		Widget2 widget = NpcDefinitionLoader.widgets.getWidget(id, 0);
		if (widget != null) {
			widget.text = text;
			InteractionHelper.invalidate(widget, (byte) 0);
		}
	}

	// Script id, then a string of argument types ('i' int, 's' string), then the arguments.
	static void runScript(Buffer buf) {
		int id = Buffer.readIntStatic3(buf, (byte) 0);
		String types = buf.readString(0);
		Object[] handler = new Object[types.length() + 1];
		handler[0] = id;
		for (int i = 0; i < types.length(); i++) {
			handler[i + 1] = types.charAt(i) == 's' ? (Object) buf.readString(0) : (Object) Buffer.readIntStatic3(buf, (byte) 0);
		}
		ActionPacketBuilder event = new ActionPacketBuilder();
		event.handler = handler;
		CacheIndex.enqueue(event, UiUtil.LARGE_LIMIT, 0, (byte) 0);
	}

	// Lays out the top-level group in the frame, then every open sub-interface in its container.
	static void relayout() {
		WidgetRegion.sortCacheEntry(root, 0);
		for (Integer containerId : client.openWidgets.entries.keySet()) {
			Widget2 container = NpcDefinitionLoader.widgets.getWidget(containerId, 0);
			if (container != null) {
				TimedLabelEntry.renderObjectInstance(NpcDefinitionLoader.widgets.groups[containerId >> 16], container, false, -2014773134);
			}
		}
	}

	// Draws the open interfaces over the frame (state 30).
	static void draw() {
		if (root != -1) {
			Dispatcher.applyClientFlags(root, 0, 0, GameApplet.frameWidth * 1583854869, FontLoader.frameHeight * -45268145, 0, 0, -1, -1894019916);
		}
	}
}
