/*
 * Runs a list of child tasks side by side and finishes when the list is empty. The four run
 * methods share the same loop. Each pass runs every child once, drops null entries, removes
 * finished children, appends each finished child's follow-up task and copies its result. The first
 * failed child copies its failure into this queue and clears the list. applyTaskAction turns mouse
 * events into actions on a component.
 */
package unnamed;

import java.util.ArrayList;

public class MidiTaskQueue extends MidiTask {

	/**
	 * The loop reads size() on every pass, so a follow-up task appended here still runs later in
	 * the same pass.
	 */
	ArrayList tasks;

	static final int INITIAL_STATE = 0;
	
	public MidiTaskQueue(MidiTask midiTask, ArrayList taskList) {
		super(midiTask);
		// The reference is stored as given, so the caller and this queue share the same list.
		tasks = taskList;
		taskName = "ConcurrentMidiTask";
	}

	public static int getSlotIndex(AdData adData) {
		// A null argument is dereferenced on purpose so the call fails
		if (adData == null) {
			adData.getPriorityValue();
		}
		return -1435150020 * adData.priority;
	}

	public static int getCountValue(WorldMapArea2 area) {
		return 1251046868 * area.maxY;
	}

	@Override
	public boolean runPending() {
		// The index-- after each remove re-reads the slot that the next element shifted into; with
		// [a, null, b], removing null at 1 moves b to 1, and the next iteration reads index 1
		// again.
		for (int index = 0; index < tasks.size(); index++) {
			MidiTask task = (MidiTask) tasks.get(index);
			if (task == null) {
				tasks.remove(index);
				index--;
			} else if (task.runAll(-1489618424)) {
				if (task.hasFailed(-1770740276)) {
					setFailure(task.getFailure(474541610), 674340495);
					// Clearing drops the children that have not run yet, and the true return marks
					// the queue as finished.
					tasks.clear();
					return true;
				}
				if (task.getNextTask((byte) 22) != null)
					tasks.add(task.getNextTask((byte) 3));
				// When several children finish in one pass, the result of the last one wins.
				result = task.result;
				tasks.remove(index);
				index--;
			}
		}
		// A list that is passed in empty finishes on the first call.
		if (tasks.isEmpty())
			return true;
		return false;
	}

	@Override
	public boolean runQueued() {
		for (int index = 0; index < tasks.size(); index++) {
			MidiTask task = (MidiTask) tasks.get(index);
			if (task == null) {
				tasks.remove(index);
				index--;
			} else if (task.runAll(-1277385274)) {
				if (task.hasFailed(-245665512)) {
					setFailure(task.getFailure(141878206), -1400152064);
					tasks.clear();
					return true;
				}
				if (task.getNextTask((byte) 28) != null)
					tasks.add(task.getNextTask((byte) 115));
				result = task.result;
				tasks.remove(index);
				index--;
			}
		}
		if (tasks.isEmpty())
			return true;
		return false;
	}

	@Override
	public boolean runActive() {
		for (int index = 0; index < tasks.size(); index++) {
			MidiTask task = (MidiTask) tasks.get(index);
			if (task == null) {
				tasks.remove(index);
				index--;
			} else if (task.runAll(1549215549)) {
				if (task.hasFailed(-779573142)) {
					setFailure(task.getFailure(-730513526), -1372962012);
					tasks.clear();
					return true;
				}
				if (task.getNextTask((byte) 63) != null)
					tasks.add(task.getNextTask((byte) 65));
				result = task.result;
				tasks.remove(index);
				index--;
			}
		}
		if (tasks.isEmpty())
			return true;
		return false;
	}
	
	@Override
	public boolean runAll(int i) {
		try {
			for (int index = 0; index < tasks.size(); index++) {
				// Any argument at or below -1968478896 throws at the first check that is reached;
				// with an empty list that is the check before the true return.
				if (i <= -1968478896)
					throw new IllegalStateException();
				MidiTask task = (MidiTask) tasks.get(index);
				if (task == null) {
					if (i <= -1968478896)
						throw new IllegalStateException();
					tasks.remove(index);
					index--;
				} else if (task.runAll(352460863)) {
					if (i <= -1968478896)
						throw new IllegalStateException();
					if (task.hasFailed(-550522201)) {
						setFailure(task.getFailure(-655283479), -1222478629);
						tasks.clear();
						return true;
					}
					if (task.getNextTask((byte) -40) != null) {
						if (i <= -1968478896)
							throw new IllegalStateException();
						tasks.add(task.getNextTask((byte) -11));
					}
					result = task.result;
					tasks.remove(index);
					index--;
				}
			}
			if (tasks.isEmpty()) {
				if (i <= -1968478896)
					throw new IllegalStateException();
				return true;
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			// Every runtime exception, including those thrown above, is rethrown wrapped with a
			// tag.
			throw ErrorWrapper.wrap(runtimeexception, "ru.ao(" + ')');
		}
	}
	
	/**
	 * A null state or a null component does nothing. An argument of 1641857065 throws at most
	 * checks but returns early at the type 11 check.
	 */
	static void applyTaskAction(InteractionState interactionState, int i) {
		try {
			if (null != interactionState) {
				if (i == 1641857065) throw new IllegalStateException();
				if (interactionState.component != null) {
					// A child component must still be present in its parent's child list
					if (-1626125685 * interactionState.component.childIndex >= 0) {
						Widget2 widget = NpcDefinitionLoader.widgets.getWidget(2129317351 * interactionState.component.parentId, 379402441);
						if (null == widget)
							return;
						if (i == 1641857065) throw new IllegalStateException();
						if (null == widget.children)
							return;
						if (i == 1641857065) throw new IllegalStateException();
						if (0 == widget.children.length)
							return;
						if (i == 1641857065) throw new IllegalStateException();
						if (interactionState.component.childIndex * -1626125685 >= widget.children.length)
							return;
						if (i == 1641857065) throw new IllegalStateException();
						if (interactionState.component != widget.children[-1626125685 * interactionState.component.childIndex])
							return;
					}
					if (72144301 * interactionState.component.type == 11) {
						if (i == 1641857065) return; 
						// Only event 0 is handled for type 11; other events fall through to the
						// type 12 check.
						if (0 == interactionState.eventType * -319439607) {
							if (i == 1641857065) throw new IllegalStateException();
							// A press inside the bounds records a count of 1 under the
							// controller's key. Mode 0 calls FileTester.test. Mode 1 sends a
							// packet only when bit 22 of the flags is set and a location exists.
							// Any other mode does nothing, and the method returns either way.
							if (interactionState.component.contains(-38709149 * interactionState.mouseX, 366055703 * interactionState.mouseY, 0, 0, -1616098809)) {
								interactionState.component.getController((byte) -74).getTracker(-1105722482).record
								(1, interactionState.component.getController((byte) -114).getKey(-829589199), -2050781355);
								switch (interactionState.component.getActionMode(2004563060)) {
								case 0:
									FileTester.test(interactionState.component.getTarget(-462105345), true, false, 2030738769);
									break;
								case 1:
									int flag = 0;
									if ((Bits.getFlags(interactionState.component, (byte) -17) >> 22 & 1) != 0) {
										if (i == 1641857065) throw new IllegalStateException();
										flag = 1;
									}
									if (flag != 0) {
										if (i == 1641857065) throw new IllegalStateException();
										int[] location = interactionState.component.getLocation(-2097574210);
										if (null != location) {
											if (i == 1641857065) throw new IllegalStateException();
											// The order of these writes defines the packet layout:
											// location[0], id, location[2], packed id, child
											// index, then location[1].
											OutgoingPacket pktWrapper = GroundObjectImpl.acquireRequest(PacketType.WIDGET_ACTION, client.connection.cipher, (byte) 8);
											pktWrapper.buffer.writeIntLE(location[0], 1247766770);
											pktWrapper.buffer.writeShortLittle(interactionState.component.id * -1272786511, (short) -12317);
											pktWrapper.buffer.writeShortLittle(location[2], (short) -17830);
											pktWrapper.buffer
													.writeInt(interactionState.component.getPackedId(-53375976), 792289649);
											Buffer.writeShortOffset
													(pktWrapper.buffer, -1626125685 * interactionState.component.childIndex, -84219920);
											pktWrapper.buffer.writeShortLittle(location[1], (short) -8537);
											PacketSender.send(client.connection, pktWrapper, -252818204);
										}
									}
								}
							}
							return;
						}
					}
					if (72144301 * interactionState.component.type == 12) {
						// Type 12 acts only when the editor exists and is enabled. Event 0 gives
						// the component input focus, turns on selection and passes the press with
						// the states of keys 82 and 81. Event 1 passes a drag, and other events
						// are ignored.
						TextEditor editor = interactionState.component.bs(-880622289);
						if (null != editor) {
							if (i == 1641857065) throw new IllegalStateException();
							if (TextEditor.isEnabled(editor, (byte) 113)) {
								switch (interactionState.eventType * -319439607) {
								case 0:
									InputController.assignTargetChecked(client.inputFocus, interactionState.component, (byte) 110);
									editor.setSelectionActive(true, -1033712177);
									editor.mousePressed(-38709149 * interactionState.mouseX, 366055703
											* interactionState.mouseY, client.keyHandler.isKeyDown(82, (short) -15552), client.keyHandler.isKeyDown(81, (short) -32753), 1998260510);
									break;
								case 1:
									editor.mouseDragged(interactionState.mouseX * -38709149, interactionState.mouseY * 366055703, (short) 190);
									break;
								default:
									break;
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ru.jm(" + ')');
		}
	}
}
