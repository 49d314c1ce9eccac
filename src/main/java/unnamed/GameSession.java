/*
 * A single shared session object whose only method decodes the client's world id.
 */
package unnamed;

/**
 * The running game session.
 */
public class GameSession {

	static GameSession instance = new GameSession();

	// the world the client is on
	int getWorldId(int guard) {
		return client.worldId * 1673881465;
	}
}
