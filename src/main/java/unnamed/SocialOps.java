/*
 * runOp compares op with the nine constants 3600-3608 in turn. Each match performs one fixed
 * sequence of pops followed by one call, and every call reads the shared ClientConfig.instance.
 */
package unnamed;

import static unnamed.ScriptInterpreter.popInt;
import static unnamed.ScriptInterpreter.popString;

// Client script ops that send the social requests; the script interpreter routes these op numbers here. Like the
// other op handlers it returns 1 when the op is its own and 2 otherwise. Arguments come off the script stacks,
// the last pushed first.
final class SocialOps {
	static final int ADD_FRIEND = 3600;
	static final int REMOVE_FRIEND = 3601;
	static final int ADD_IGNORE = 3602;
	static final int REMOVE_IGNORE = 3603;
	static final int NAME_AND_VALUE = 3604;
	static final int MESSAGE = 3605;
	static final int CLAN_MEMBER_ACTION = 3606;
	static final int PLAYER_OPTION = 3607;
	static final int PUBLIC_CHAT = 3608;

	private SocialOps() {
	}

	static int runOp(int op, ClientScript script, boolean dot, int guard) {
		SocialManager social = ClientConfig.instance;
		if (op == ADD_FRIEND) {
			social.addFriendOrIgnore(popString(), 0);
		} else if (op == REMOVE_FRIEND) {
			social.addFriendByName(popString(), 1269198375);
		} else if (op == ADD_IGNORE) {
			social.addFriend(popString());
		} else if (op == REMOVE_IGNORE) {
			social.removeFriend(popString(), true, 0);
		} else if (op == NAME_AND_VALUE) {
			// Java evaluates arguments left to right, so the string is popped before the int,
			// which means the script must have pushed the int first.
			SocialManager.sendNameIntPacket(popString(), popInt());
		} else if (op == MESSAGE) {
			MessageSender.sendMessage(popString(), popInt(), 0);
		} else if (op == CLAN_MEMBER_ACTION) {
			// The first popped int is kept in a local so it comes off before the second, which
			// becomes the first argument.
			int member = popInt();
			OrderComparator.sendWidgetAction(popInt(), member, (byte) 6);
		} else if (op == PLAYER_OPTION) {
			CollisionMap.sendPlayerOption(popInt(), popString(), (byte) 0);
		} else if (op == PUBLIC_CHAT) {
			// The pops run in this order: the fallback int, then another int, then the string. The
			// result of RasterBuffer.loadSprite is sent on client.connection.
			int fallback = popInt();
			PacketSender.send(client.connection, RasterBuffer.loadSprite(popInt(), popString(), Collation.active, fallback, 0), 0);
		} else {
			// Any other op leaves both stacks untouched.
			return 2;
		}

		return 1;
	}
}
