/*
 * Decodes a world list text whose first line, marked #, is not counted as a world. Each other line
 * gives one world as id, flags, host, location, population and activity; the activity keeps its
 * spaces and a population of -1 is kept as sent. With the select screen open and one world marked
 * as hovered, a click makes that world's id and host the client's world and queue endpoint, and
 * closes the screen.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class WorldListTest {
	@Test
	void decodedWorldIsAppliedByAClickOnIt() throws Exception {
		TestClient.install();
		WorldList.decode("# id flags host location population activity\n1 0 10.0.0.1 0 10 Trade\n302 0 10.0.0.2 1 -1 Off\n7 0 127.0.0.1 0 20 Quests here\n");
		assertEquals(3, ServerState.worldCount * 1082022117);
		assertEquals(-1, ServerState.worlds[1].population * 391914251);
		assertEquals("Quests here", ServerState.worlds[2].activity);

		client.worldFlags = 0;
		GameState.worldSelectOpen = true;
		// renderScreen marks the world under the pointer.
		GameState.hoveredWorld = 2 * -1444840643;
		assertTrue(WorldList.click(300, 300));
		assertEquals(7, client.worldId * 1673881465);
		assertEquals("127.0.0.1", ClientQueue.endpoint);
		assertFalse(GameState.worldSelectOpen);
	}
}
