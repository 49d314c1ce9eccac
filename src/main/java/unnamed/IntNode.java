/*
 * Linked-list node carrying one int value, read and written through the RuneLite IntegerNode
 * getter and setter; a static helper passes a frame set and a loader on to FrameSet.drawFrames.
 */
package unnamed;

import net.runelite.api.IntegerNode;

public class IntNode extends LinkedNode implements IntegerNode {

	public static void handleEvent(FrameSet frames, Loader loader, int check) {
		if (frames == null) {
			frames.drawAllPlain(loader, check);
		}

		frames.drawFrames(loader, check, null, false, 204272901);
	}

	public int value;

	public IntNode(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return this.value;
	}

	@Override
	public void setValue(int value) {
		this.value = value;
	}
}
