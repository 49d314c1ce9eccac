package unnamed;

// How an actor reaches a new position: INSTANT places it at once, the other modes walk it there.
// Two of the Appearance2 speeds live here: walking (DEFAULT) and INSTANT (key 127).
public interface MoveMode {
	Appearance2 DEFAULT = new Appearance2(1);
	Appearance2 INSTANT = new Appearance2(127);
}
