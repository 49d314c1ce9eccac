package unnamed;

import net.runelite.api.Friend;

/**
 * An entry of the friend list: online when its world is above 0.
 */
public class FriendNode extends ChatPlayerInfo implements Friend {
}
