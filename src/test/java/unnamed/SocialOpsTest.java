/*
 * Runs the ADD_FRIEND and PUBLIC_CHAT script ops through the interpreter, with a local player and
 * a SocialManager installed, and reads back the packets they put on a TestLink to check their
 * payloads. Arguments are pushed onto the interpreter's stacks before each op, and each social op
 * returns 1.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

// The script ops that send social requests put their packets on the game link.
class SocialOpsTest {

	@Test
	void friendAndPublicChatOpsSendTheirPackets() throws Exception {
		TestClient.install();
		ClientConfig.instance = new SocialManager(Kind2.TYPE_0);
		ClientScript.localPlayer = new PlayerEntity(1);
		ClientScript.localPlayer.name = new NameKey("Me");
		try (TestLink link = new TestLink()) {
			ScriptInterpreter.pushString("Bob");
			assertEquals(1, ScriptInterpreter.runOp(SocialOps.ADD_FRIEND, null, false));
			assertEquals("Bob", link.receive(PacketType.ADD_FRIEND).readString(0));

			// Stack arguments are an id one past this world's encoded id, a mode of 0, and then
			// the text. The id therefore never matches this world.
			ScriptInterpreter.pushInt(client.worldId * 1673881465 + 1);
			ScriptInterpreter.pushInt(0);
			ScriptInterpreter.pushString("hello");
			assertEquals(1, ScriptInterpreter.runOp(SocialOps.PUBLIC_CHAT, null, false));
			Buffer chat = link.receive(PacketType.TEXT_MESSAGE);
			// id, kind, mode and the text (no fallback byte: the id is not this world's)
			assertEquals(client.worldId * 1673881465 + 1, chat.readUnsignedByte(0));
			assertEquals(0, chat.readUnsignedByte(0));
			assertEquals(0, chat.readUnsignedByte(0));
			assertEquals("hello", chat.readString(0));
		}
		// This runs after the link is closed: op 1 returns 2, unlike the 1 the social ops
		// returned.
		assertEquals(2, ScriptInterpreter.runOp(1, null, false));
	}
}
