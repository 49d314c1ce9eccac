/*
 * Lays out raw definition files under "data/archive/group/file" in a temporary home folder. Then
 * starts a ServerStandIn on a free loopback port and boots a real client applet in a Frame,
 * waiting up to 30 s for game state 10. All tests share that one running client, its static
 * definition caches and the collected events. Downloads and the client's own thread finish out of
 * step with the test thread, so several tests poll with a deadline. stop shuts the client down and
 * reset clears applet statics so that later classes can boot their own client.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.runelite.api.events.PostStructComposition;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// A client started as the host does, against the server stand-in serving a data folder with one definition
// of each kind; each test reads them as the running client's jobs do.
class CacheDataTest {
	/**
	 * Insertion-ordered buffers keyed by path; only each buffer's bytes up to its position are
	 * written to disk.
	 */
	static final Map<String, Buffer> FILES = new LinkedHashMap<>();
	/**
	 * Filled by the callback sink installed on the client; the struct test counts the
	 * PostStructComposition posts in it.
	 */
	static final List<Object> events = new ArrayList<>();
	static Frame frame;
	static client game;
	static ServerSocket server;

	@TempDir
	static Path dir;

	static Buffer file(String path) {
		Buffer buffer = new Buffer(64);
		FILES.put(path, buffer);
		return buffer;
	}

	/**
	 * An opcode byte followed by null-terminated text.
	 */
	static void string(Buffer buffer, int opcode, String text) {
		buffer.writeByte(opcode);
		buffer.writeCString(text);
	}

	@BeforeAll
	static void start() throws Exception {
		Buffer item = file("0/10/0");
		string(item, 2, "Axe");
		item.writeByte(16);
		item.writeByte(42);
		item.writeByte(1);
		// A param block with one entry: type byte 0, key 7 as a medium, int value 5. The struct
		// below uses type 1 with a string instead.
		item.writeByte(249);
		item.writeByte(1);
		item.writeByte(0);
		item.writeMedium(7, (byte) 0);
		item.writeInt(5, 0);
		item.writeByte(0);
		// item 1 stacks and shows item 2 from a stack of 2; each has its own model
		Buffer coins = file("0/10/1");
		coins.writeByte(1);
		coins.writeShort(11, 0);
		coins.writeByte(11);
		coins.writeByte(100);
		coins.writeShort(2, 0);
		coins.writeShort(2, 0);
		coins.writeByte(0);
		Buffer pile = file("0/10/2");
		pile.writeByte(1);
		pile.writeShort(12, 0);
		pile.writeByte(11);
		pile.writeByte(0);
		// Model groups 11 and 12 in archive 3 match the model ids that items 1 and 2 give after
		// opcode 1, so the ground-stack test can wait for both.
		file("3/11/0").writeByte(1);
		file("3/12/0").writeByte(2);
		// Config files in archive 0 use the group number for the kind and the file number for the
		// id, and each ends in a 0 opcode. The ids are the ones
		// configDefinitionsComeFromTheServedArchive asks for.
		Buffer loc = file("0/6/1");
		string(loc, 2, "Door");
		loc.writeByte(0);
		Buffer npc = file("0/9/2");
		string(npc, 2, "Guard");
		npc.writeByte(0);
		Buffer kit = file("0/3/3");
		kit.writeByte(1);
		kit.writeByte(4);
		kit.writeByte(0);
		Buffer inventory = file("0/5/5");
		inventory.writeByte(2);
		inventory.writeShort(28, 0);
		inventory.writeByte(0);
		Buffer struct = file("0/34/4");
		struct.writeByte(249);
		struct.writeByte(1);
		struct.writeByte(1);
		struct.writeMedium(7, (byte) 0);
		struct.writeCString("seven");
		struct.writeByte(0);
		Buffer param = file("0/11/7");
		string(param, 5, "none");
		param.writeByte(4);
		param.writeByte(0);
		Buffer hitsplat = file("0/32/3");
		string(hitsplat, 8, "Hit");
		hitsplat.writeByte(0);
		Buffer element = file("0/35/0");
		string(element, 3, "Bank");
		element.writeByte(0);
		Buffer spotAnim = file("0/13/6");
		spotAnim.writeByte(1);
		spotAnim.writeShort(77, 0);
		spotAnim.writeByte(0);
		Buffer underlay = file("0/1/1");
		underlay.writeByte(1);
		underlay.writeMedium(0x123456, (byte) 0);
		underlay.writeByte(0);
		Buffer overlay = file("0/4/2");
		overlay.writeByte(1);
		overlay.writeMedium(0x654321, (byte) 0);
		overlay.writeByte(0);
		Buffer row = file("0/38/8");
		row.writeByte(4);
		row.writeByte(9);
		row.writeByte(0);
		Buffer table = file("0/39/9");
		table.writeByte(1);
		table.writeByte(2);
		table.writeByte(255);
		table.writeByte(0);
		// Varp 3 is the one the brightness test changes later.
		Buffer varp = file("0/16/3");
		varp.writeByte(5);
		varp.writeShort(1, 0);
		varp.writeByte(0);
		// Texture 0 has colour 0x1234, and the short 20 matches the group of the file written to
		// 1/20/0 next.
		Buffer texture = file("4/0/0");
		texture.writeShort(0x1234, 0);
		texture.writeByte(1);
		texture.writeByte(1);
		texture.writeShort(20, 0);
		file("1/20/0").writeByte(0);
		// sequence 5: keyframe set 1/0 of 3 frames on base 2 (one bone, no matrices), one flat curve
		Buffer sequence = file("0/12/5");
		sequence.writeByte(4);
		// 1 << 16 = 65536 puts keyframe group 1 in the high 16 bits and file 0 in the low 16 bits.
		sequence.writeInt(1 << 16, 0);
		sequence.writeShort(3, 0);
		sequence.writeByte(0);
		Buffer bones = file("5/2/0");
		bones.writeByte(0);
		bones.writeShort(1, 0);
		bones.writeByte(0);
		bones.writeShort(-1, 0);
		Buffer keyframes = file("6/1/0");
		for (int value : new int[] {0, 0, 2, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0}) {
			keyframes.writeByte(value);
		}
		keyframes.writeShort(0, 0);
		for (int i = 0; i < 5; i++) {
			keyframes.writeInt(0, 0);
		}
		for (Map.Entry<String, Buffer> entry : FILES.entrySet()) {
			Path path = dir.resolve("data/" + entry.getKey());
			Files.createDirectories(path.getParent());
			Files.write(path, java.util.Arrays.copyOf(entry.getValue().data, entry.getValue().position()));
		}

		// The home folder is pointed at the temporary directory so the client's files land there
		// and are removed afterwards.
		System.setProperty("user.home", dir.toString());
		System.setProperty("game.cache", dir.resolve("data").toString());
		// Port 0 takes any free port and the backlog is 50; the socket binds to loopback only.
		server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		Thread service = new Thread(new ServerStandIn(server)::run);
		// As a daemon thread, the accept loop cannot keep the JVM alive after the tests end.
		service.setDaemon(true);
		service.start();
		System.clearProperty("game.cache");
		// Clears any applet statics left behind by another test class's client before this one is
		// created.
		reset();
		game = new client();
		Map<String, String> parameters = Map.of("host", "127.0.0.1", "port", "" + server.getLocalPort());
		game.setStub(TestClient.stub(parameters));
		game.setCallbacks(TestClient.sink(events));
		frame = new Frame("client");
		frame.add(game);
		frame.setSize(781, 542);
		frame.setVisible(true);
		game.init();
		game.start();
		// Polls every 50 ms until state 10 or 30 s pass. The assertion message then reports the
		// load text and stage reached.
		for (long end = System.currentTimeMillis() + 30000; client.gameState * -1362284775 != 10 && System.currentTimeMillis() < end;) {
			Thread.sleep(50);
		}
		assertEquals(10, client.gameState * -1362284775, GameState.loadText + " stage " + client.loadStage * 530471961);
	}

	@AfterAll
	static void stop() throws Exception {
		game.stop();
		// Waits up to 5 s for the client thread to exit before the frame and socket are closed.
		game.clientThread.join(5000);
		frame.dispose();
		server.close();
		reset();
	}

	// One applet runs in a JVM at a time: the other tests' clients start afresh.
	static void reset() {
		GameApplet.activeInstance = null;
		GameApplet.shutdownDeadline = 0L;
		GameApplet.shuttingDown = false;
		client.loadStage = 0;
		Slot.setGameState(0, (byte) 1);
	}

	@Test
	void configDefinitionsComeFromTheServedArchive() {
		assertEquals("Door", LocDefinition.get(1).name);
		assertEquals("Guard", NpcDefinitionLoader.getLoader(2, (byte) 0).name);
		assertEquals(4, Dispatcher.loadDefinition(3, (byte) 0).bodyPart);
		assertEquals(28, SortByIndex.loadDefinition(5, (byte) 0).size);
		assertEquals("none", Definition.lookupById(7).name);
		assertEquals("Hit", ObjectDefinition2.get(3, (byte) 0).description);
		assertEquals("Bank", MapIconDefinition.instances[0].name);
		assertEquals(77, SceneryDefinition.getConfig(6).modelId * 1488528849);
		assertEquals(0x123456, ContextRegistry.lookup(1).sourceId * 1588129855);
		assertEquals(0x654321, FloorOverlay.load(2).getRgb());
		assertEquals(9, game.getDBRowConfig(8).getTableID());
		assertEquals(2, AppConfig.loadAlt(9).getModelIndices().length);
	}

	@Test
	void texturePixelsFollowTheBrightnessSetting() throws Exception {
		assertSame(CommandTable.display, Renderer.current.textures);
		// Starts at gamma 0.8, then setting varp 3 to 1 and announcing the change must regenerate
		// the pixels at 0.9.
		assertEquals(ColorUtil.gammaCorrect(0x1234, 0.8), pixels()[0]);
		VarpTable.values[3] = 1;
		RequestHeaders.onVarpChanged(3, (byte) -1);
		assertEquals(ColorUtil.gammaCorrect(0x1234, 0.9), pixels()[0]);
	}

	// The texture's pixels once its sprite group is downloaded.
	static int[] pixels() throws Exception {
		int[] pixels = null;
		// Retries every 20 ms for up to 5 s. getPixels stays null until the sprite group arrives,
		// and null is returned on timeout so the assertion fails.
		for (long end = System.currentTimeMillis() + 5000; pixels == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
			pixels = CommandTable.display.getPixels(0, 2121605786);
		}
		return pixels;
	}

	@Test
	void skeletalSequenceAdvancesEachTick() throws Exception {
		NpcEntity npc = new NpcEntity(1);
		npc.animation = 5 * -964969523;
		// The NPC is added through game.tasks, so it is inserted on the client's thread and not
		// the test thread.
		game.tasks.add(() -> SceneRegistry.mainScene.npcList.put(npc, 1));
		for (long end = System.currentTimeMillis() + 5000; npc.animationLoopCount < 2 && System.currentTimeMillis() < end;) {
			Thread.sleep(20);
		}
		assertEquals(2, npc.animationLoopCount);
		Loader frames = DefinitionLoader.getSequence(5, 0).frames;
		// Two full loops of a three-frame sequence mean at least 2 × 3 = 6 frames applied.
		assertTrue(frames.framesApplied >= 6);
		assertNotNull(frames.primaryTracks[0][0]);
	}

	@Test
	void structLookupPostsItsCompositionOnce() {
		Params struct = (Params) game.getStructComposition(4);
		// The second lookup must return the cached instance, so the composition event is posted
		// only once.
		assertSame(struct, game.getStructComposition(4));
		assertEquals("seven", ((Params.StringParam) struct.getParams().get(7)).value);
		assertEquals(1, events.stream().filter(e -> e instanceof PostStructComposition).count());
	}

	@Test
	void groundStackShowsTheModelOfItsCountVariant() throws Exception {
		// the models archive serves a group once asked for it
		for (long end = System.currentTimeMillis() + 10000; (ModelData.load(SourceRegistry.secondary, 11, 0) == null
				|| ModelData.load(SourceRegistry.secondary, 12, 0) == null) && System.currentTimeMillis() < end;) {
			Thread.sleep(50);
		}
		GroundItem stack = new GroundItem();
		stack.itemId = -1519956141 * 1;
		stack.quantity = 5 * 1739460355;
		// A ground stack of 5 is at least the 2 given by item 1's count variant, so the stack must
		// show item 2's model. The same instance means the cached model is reused.
		Model pile = KitDefinition.modelForQuantity(DefinitionLoader.get(2, 0), 1, 0);
		assertNotNull(pile);
		assertSame(pile, stack.createModel());
	}

	@Test
	void membersItemIsStrippedOnAFreeWorldOnly() {
		// Before any world state is applied the world counts as free: the item is renamed, its
		// link is null and the shift-click index is -2.
		assertEquals(-2, game.loadItemComposition(0).getShiftClickActionIndex());
		assertEquals("Axe (unused)", DefinitionLoader.get(0, 0).name);
		assertNull(DefinitionLoader.get(0, 0).linked);
		ServerState world = new ServerState();
		world.flags = 1;
		EntityDefinition.applyServerState(world, (byte) 1);
		assertEquals(1, game.loadItemComposition(0).getShiftClickActionIndex());
		assertNotNull(DefinitionLoader.get(0, 0).linked);
		// Restores the default state, so that tests run afterwards see the free-world item again.
		EntityDefinition.applyServerState(new ServerState(), (byte) 1);
	}
}
