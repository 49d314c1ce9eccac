/*
 * Two shared MoveSpeed values that callers pass to pick walking steps or instant placement of an
 * actor.
 */
package unnamed;

// How an actor reaches a new position: INSTANT places it at once, the other modes walk it there.
// Two of the MoveSpeed speeds live here: walking (DEFAULT) and INSTANT (key 127).
public interface MoveMode {
	MoveSpeed DEFAULT = new MoveSpeed(1);
	MoveSpeed INSTANT = new MoveSpeed(127);
}
