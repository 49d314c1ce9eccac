/*
 * Turns a clan channel delta into a list of operations and replays them on a channel. The
 * constructor reads operations from the buffer in stream order until the 0 type byte, and applyTo
 * writes each one to the channel in that same order.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Owner of the clan channel update operations (the FrameOperation kinds): a delta read as a list of
 * operations, each a type byte and its fields (0 ends the list), then applied in order.
 */
public class ClanChannelUpdate {
	final ArrayList<FrameOperation> operations = new ArrayList<>();

	// types: 1 TextEntry and 3 ItemSlot update a member, 2 IntSlot removes one, 4 ByteSlot adds one
	ClanChannelUpdate(Buffer buffer) {
		for (int type; (type = buffer.readUnsignedByte(0)) != 0;) {
			FrameOperation operation = type == 1 ? new TextEntry(this) : type == IntSlot.TYPE_ID ? new IntSlot(this) : type == 3 ? new ItemSlot(this) : type == ByteSlot.TYPE_ID ? new ByteSlot(this) : null;
			// decodeInto must consume exactly this operation's fields, because the loop reads the
			// next type byte straight after it.
			operation.decodeInto(buffer, -287591272);
			operations.add(operation);
		}
	}

	void applyTo(ClanChannelImpl channel) {
		for (FrameOperation operation : operations) {
			operation.writeTo(channel);
		}
	}
}
