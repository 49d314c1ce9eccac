/*
 * One static slot for the local PlayerEntity; Logout.run resets it to null.
 */
package unnamed;

// The local player's actor.
public class LocalPlayerHolder {
	static PlayerEntity localPlayer;
}
