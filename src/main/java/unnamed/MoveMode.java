package unnamed;

// How an actor reaches a new position: INSTANT places it at once, the other modes walk it there.
// The modes are the Appearance2 constants (an interface, so that initialising Appearance2 does
// not run these initialisers before its own constants exist).
public interface MoveMode {
	Appearance2 DEFAULT = Appearance2.WALK;
	Appearance2 INSTANT = Appearance2.NONE;
}
