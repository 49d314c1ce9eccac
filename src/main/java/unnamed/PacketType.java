/*
 * Fixes the set of outgoing packet kinds as static constants, each pairing an opcode with a body
 * size, plus a shared archive reference. This class makes no other instances, so the opcodes run
 * from 1 to 67 and each is used once. The constructor stores both fields scaled by constants, so
 * every reader must multiply by the matching read constant before using an id or a size.
 */
package unnamed;

// Client-to-server packet types: opcode and size (bytes after the opcode; -1 a one-byte size
// follows the opcode, -2 a two-byte size). The size picks the packet buffer: 20, 100, 260 or 10000.
public class PacketType {
	/**
	 * The first thirteen types have size -1: each packet writes its own one-byte body length after
	 * the opcode, so the body length can change from one send to the next.
	 */
	static final PacketType KEEP_ALIVE = new PacketType(1, -1);
	/**
	 * Size 0 means the opcode byte alone is the whole packet, with no body and no length byte.
	 */
	static final PacketType CLOSE_MODAL = new PacketType(2, 0);
	static final PacketType MESSAGE = new PacketType(3, -1);
	static final PacketType TEXT_MESSAGE = new PacketType(4, -1);
	static final PacketType NAME_AND_VALUE = new PacketType(5, -1);
	static final PacketType ADD_FRIEND = new PacketType(6, -1);
	static final PacketType REMOVE_FRIEND = new PacketType(7, -1);
	static final PacketType ADD_IGNORE = new PacketType(8, -1);
	static final PacketType REMOVE_IGNORE = new PacketType(9, -1);
	static final PacketType ADD_IGNORE_ALT = new PacketType(10, -1);
	static final PacketType REMOVE_IGNORE_ALT = new PacketType(11, -1);
	static final PacketType clanMemberAction = new PacketType(12, -1);
	static final PacketType clientState = new PacketType(13, -1);
	/**
	 * From here on every size is fixed and no length byte is sent, so the writer must produce
	 * exactly that many body bytes; itemAction, for example, always carries 8.
	 */
	static final PacketType itemAction = new PacketType(14, 8);
	static final PacketType option1 = new PacketType(15, 3);
	static final PacketType option4 = new PacketType(16, 3);
	static final PacketType option6 = new PacketType(17, 3);
	static final PacketType option7 = new PacketType(18, 3);
	static final PacketType WIDGET_BUTTON = new PacketType(19, 4);
	static final PacketType WIDGET_ACTION = new PacketType(20, 14);
	static final PacketType WIDGET_ACTION_1 = new PacketType(21, 8);
	static final PacketType WIDGET_ACTION_2 = new PacketType(22, 8);
	static final PacketType WIDGET_ACTION_3 = new PacketType(23, 8);
	static final PacketType WIDGET_ACTION_4 = new PacketType(24, 8);
	static final PacketType WIDGET_ACTION_5 = new PacketType(25, 8);
	static final PacketType WIDGET_ACTION_6 = new PacketType(26, 8);
	static final PacketType WIDGET_ACTION_7 = new PacketType(27, 8);
	static final PacketType WIDGET_ACTION_8 = new PacketType(28, 8);
	static final PacketType WIDGET_ACTION_9 = new PacketType(29, 8);
	static final PacketType WIDGET_ACTION_10 = new PacketType(30, 8);
	static final PacketType WIDGET_SUB_ACTION = new PacketType(31, 10);
	/**
	 * A one-byte body, the smallest fixed size in the table.
	 */
	static final PacketType ENTITY_OPTION = new PacketType(32, 1);
	static final PacketType EXAMINE_GROUND_ITEM = new PacketType(33, 6);
	static final PacketType EXAMINE_NPC = new PacketType(34, 2);
	static final PacketType EXAMINE_OBJECT = new PacketType(35, 2);
	static final PacketType GROUND_ITEM_OPTION_1 = new PacketType(36, 7);
	static final PacketType GROUND_ITEM_OPTION_2 = new PacketType(37, 7);
	static final PacketType GROUND_ITEM_OPTION_3 = new PacketType(38, 7);
	static final PacketType GROUND_ITEM_OPTION_4 = new PacketType(39, 7);
	static final PacketType GROUND_ITEM_OPTION_5 = new PacketType(40, 7);
	static final PacketType NPC_OPTION_1 = new PacketType(41, 3);
	static final PacketType NPC_OPTION_2 = new PacketType(42, 3);
	static final PacketType NPC_OPTION_3 = new PacketType(43, 3);
	static final PacketType NPC_OPTION_4 = new PacketType(44, 3);
	static final PacketType NPC_OPTION_5 = new PacketType(45, 3);
	static final PacketType OBJECT_OPTION_1 = new PacketType(46, 7);
	static final PacketType OBJECT_OPTION_2 = new PacketType(47, 7);
	static final PacketType OBJECT_OPTION_3 = new PacketType(48, 7);
	static final PacketType OBJECT_OPTION_4 = new PacketType(49, 7);
	static final PacketType OBJECT_OPTION_5 = new PacketType(50, 7);
	static final PacketType PLAYER_OPTION_1 = new PacketType(51, 3);
	static final PacketType PLAYER_OPTION_2 = new PacketType(52, 3);
	static final PacketType PLAYER_OPTION_3 = new PacketType(53, 3);
	static final PacketType PLAYER_OPTION_4 = new PacketType(54, 3);
	static final PacketType PLAYER_OPTION_5 = new PacketType(55, 3);
	static final PacketType PLAYER_OPTION_6 = new PacketType(56, 3);
	static final PacketType PLAYER_OPTION_7 = new PacketType(57, 3);
	static final PacketType PLAYER_OPTION_8 = new PacketType(58, 3);
	/**
	 * Item-on and target-on packets carry the most fixed bytes: 15 when the target is a ground
	 * item or an object, 11 for an NPC or a player, and 16 for widget on widget.
	 */
	static final PacketType ITEM_ON_GROUND_ITEM = new PacketType(59, 15);
	static final PacketType ITEM_ON_NPC = new PacketType(60, 11);
	static final PacketType ITEM_ON_OBJECT = new PacketType(61, 15);
	static final PacketType ITEM_ON_PLAYER = new PacketType(62, 11);
	static final PacketType WIDGET_TARGET_ON_GROUND_ITEM = new PacketType(63, 15);
	static final PacketType WIDGET_TARGET_ON_NPC = new PacketType(64, 11);
	static final PacketType WIDGET_TARGET_ON_OBJECT = new PacketType(65, 15);
	static final PacketType WIDGET_TARGET_ON_PLAYER = new PacketType(66, 11);
	static final PacketType WIDGET_TARGET_ON_WIDGET = new PacketType(67, 16);

	/**
	 * Shared archive reference kept on this class; no code here reads or writes it.
	 */
	static Archive archive;

	// read * 1711910853
	final int id;
	// read * 1734761007, then stored in OutgoingPacket.sizeClass and read * 1791612557
	final int size;

	/**
	 * Negative sizes are scaled like any other value, so the -1 and -2 markers can only be
	 * recognised after size has been multiplied back by its read constant.
	 */
	PacketType(int id, int size) {
		this.id = id * -521144563;
		this.size = size * -1328220213;
	}
}
