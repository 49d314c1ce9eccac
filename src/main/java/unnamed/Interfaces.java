/*
 * Tracks which interface groups are open and turns server packets and canvas presses into changes
 * to them. Opening a group adds it to unloaded, then load handlers and layout run at once; groups
 * whose data has not arrived stay in unloaded and are retried each tick. Presses are queued in
 * client.interactions under its lock and applied by tick.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

// The open interfaces: the top-level group and the sub-interfaces the server opens into its containers
// (client.openWidgets), their layout and drawing, and the server packets that drive them.
public class Interfaces {
	// The top-level interface group, -1 while none is open.
	static int root = -1;
	// The links and text fields drawn in the last frame, each {widget, left, top} on the screen, for presses.
	static volatile Object[][] pressable = new Object[0][];
	/**
	 * Filled during draw and copied into pressable at the end of it.
	 */
	static final ArrayList<Object[]> drawing = new ArrayList<>();
	// Opened groups whose load handlers wait for their data (ItemSlot.clearNpcSpawns skips a group still downloading).
	static final HashSet<Integer> unloaded = new HashSet<>();

	// Opens group as the top-level interface: loads it, runs its load handlers and lays it out.
	static void openTop(int group) {
		// The previous root stops waiting for its data, so its load handlers are skipped if it
		// never loaded.
		unloaded.remove(root);
		root = group;
		unloaded.add(group);
		runLoadHandlers();
		relayout();
	}

	// Opens group into the container component containerId (group << 16 | file).
	static void openSub(int containerId, int group, int modalMode) {
		WidgetData open = new WidgetData();
		open.widgetId = group * -561113289;
		open.modalMode = modalMode * -473568751;
		client.openWidgets.entries.put(containerId, open);
		unloaded.add(group);
		runLoadHandlers();
		relayout();
	}

	static void openSub(Buffer buf) {
		openSub(Buffer.readIntStatic3(buf, (byte) 0), Buffer.readShortRaw(buf, 0), buf.readUnsignedByte(0));
	}

	static void closeSub(int containerId) {
		WidgetData open = client.openWidgets.find(containerId);
		if (open != null) {
			unloaded.remove(open.widgetId * 427380359);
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
		// Slot 0 holds the script id and slot i+1 the i-th argument. Any type char other than 's'
		// reads an int, so types "is" gives {id, int, string}.
		Object[] handler = new Object[types.length() + 1];
		handler[0] = id;
		for (int i = 0; i < types.length(); i++) {
			handler[i + 1] = types.charAt(i) == 's' ? (Object) buf.readString(0) : (Object) Buffer.readIntStatic3(buf, (byte) 0);
		}
		ScriptEvent event = new ScriptEvent();
		event.handler = handler;
		CacheIndex.enqueue(event, UiUtil.LARGE_LIMIT, 0, (byte) 0);
	}

	// Runs the load handlers of each opened group whose data is here.
	static void runLoadHandlers() {
		// The explicit iterator allows removing groups during the loop. A group leaves the set
		// before its handlers run, so they run once per opening.
		for (Iterator<Integer> it = unloaded.iterator(); it.hasNext();) {
			int group = it.next();
			if (DefinitionCache.loadGroupStatic(NpcDefinitionLoader.widgets, group, (byte) 0)) {
				it.remove();
				ItemSlot.clearNpcSpawns(group, 233274696);
			}
		}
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

	// Lays out and draws the open interfaces over the frame (state 30).
	static void draw() {
		// While no top-level group is open nothing is drawn, and pressable keeps its last
		// contents.
		if (root != -1) {
			relayout();
			drawing.clear();
			Dispatcher.applyClientFlags(root, 0, 0, GameApplet.frameWidth * 1583854869, FontLoader.frameHeight * -45268145, 0, 0, -1, -1894019916);
			// A single volatile write publishes the whole frame's list, so press on the AWT thread
			// never sees it half built.
			pressable = drawing.toArray(new Object[0][]);
		}
	}

	// A mouse press on the canvas (AWT thread): queues an interaction with the topmost link or text field
	// under it, in the coordinates MidiTaskQueue.applyTaskAction reads (the parent's for a link, the box's
	// for a text field). A press on an open menu is the menu's (MouseMenu.tick picks its row).
	static void press(int x, int y) {
		Object[][] boxes = client.menuOpen ? new Object[0][] : pressable;
		// Walks from the end so that the last-drawn entry wins where boxes overlap.
		for (int i = boxes.length - 1; i >= 0; i--) {
			Widget2 widget = (Widget2) boxes[i][0];
			// The stored position is the box's own screen corner; subtracting the widget's offset
			// gives the parent's corner, which is passed to contains.
			int left = (Integer) boxes[i][1] - widget.x * 552722723;
			int top = (Integer) boxes[i][2] - widget.y * 615948551;
			if (widget.contains(x, y, left, top, 0)) {
				InteractionState press = new InteractionState();
				press.component = widget;
				// Field entries measure from the box's own corner and others from the parent's;
				// e.g. a box at 100 with widget offset 20, pressed at 130, gives 30 for a field
				// and 50 otherwise.
				boolean field = widget.type * 72144301 == 12;
				press.mouseX = (field ? x - (Integer) boxes[i][1] : x - left) * 248768843;
				press.mouseY = (field ? y - (Integer) boxes[i][2] : y - top) * -2139310425;
				synchronized (client.interactions) {
					client.interactions.add(press);
				}
				// Only the first hit is queued; boxes underneath get nothing.
				return;
			}
		}
	}

	// Each tick: the load handlers of groups that have arrived, the queued presses on components, then the queued script events.
	static void tick() {
		runLoadHandlers();
		ArrayList<InteractionState> presses = new ArrayList<>();
		synchronized (client.interactions) {
			// Drained under the lock so press can keep appending from the AWT thread; the presses
			// themselves run after the lock is released.
			for (LinkedNode node = client.interactions.first(); node != null; node = client.interactions.next()) {
				node.unlink();
				presses.add((InteractionState) node);
			}
		}
		for (InteractionState press : presses) {
			MidiTaskQueue.applyTaskAction(press, 0);
		}
		ScriptEventRunner.getInstance((byte) 0).runPending();
	}
}
