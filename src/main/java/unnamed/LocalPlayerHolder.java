package unnamed;

// The local player's actor.
public class LocalPlayerHolder {
	static Actor2 localPlayer;
}
