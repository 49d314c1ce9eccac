/*
 * Puts the local player and one NPC, with Talk-to and Attack options, into a fresh scene through
 * an NPC_UPDATE over a TestLink, and points the raster at a 765 by 503 pixel array that the tests
 * read back. click() feeds a press to MenuClickHandler.instance and runs MouseMenu.tick(), which
 * builds the menu from what is under the pointer and acts on it. Sent packets are read from the
 * link and host events from the events list. tearDown closes the link and resets the open menu and
 * the root interface, which are static and would otherwise leak into later tests.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Canvas;
import java.awt.event.MouseEvent;
import java.util.List;
import net.runelite.api.MenuAction;
import net.runelite.api.events.MenuOptionClicked;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Menus built from what is under the pointer, clicked, opened and picked from; the minimap with an NPC's dot.
class MouseMenuTest {
	List<Object> events;
	TestLink link;
	Scene scene;
	/**
	 * Same size as the raster target, so index x + y * 765 is screen pixel (x, y).
	 */
	int[] pixels = new int[765 * 503];
	// The view's centre: the local player stands on tile (47, 60), the NPC on (47, 64).
	int centreX = MouseMenu.VIEW_X + MouseMenu.VIEW_WIDTH / 2;
	/**
	 * Four tiles above the centre: the NPC is 64 - 60 = 4 tiles north of the player, and north
	 * draws upward.
	 */
	int npcY = MouseMenu.VIEW_Y + MouseMenu.VIEW_HEIGHT / 2 - 4 * MouseMenu.TILE;

	@BeforeEach
	void setUp() throws Exception {
		events = TestClient.install();
		link = new TestLink();
		scene = SceneRegistry.mainScene = new Scene(-1, 104, 104, 0, null);
		client.menu = new EntryList(false);
		client.menuOpen = false;
		// Local units are 128 per tile, so 47 * 128 + 64 = 6080 is the centre of tile 47.
		client.localX = (47 * 128 + 64) * 1791651435;
		client.localY = (60 * 128 + 64) * 420148005;
		Raster.setTarget(pixels, 765, 503, null);
		// An NPC update adds NPC 5 (definition 7) at dx -3, dy 4 from the base tile (50, 60).
		Base.lastIndex = 50 * -485084397;
		Origin.originY = 60 * 1667709617;
		NpcDefinition.archive = SpriteTest.archiveWith("logo", SpriteTest.sprites());
		Buffer add = new Buffer(8);
		TestLink.Bits bits = new TestLink.Bits(add).put(8, 0);
		// The same field layout NpcUpdateTest spells out; the 6-bit dx 61 is 64 - 3, that is -3,
		// giving tile 50 - 3 = 47.
		for (int[] field : new int[][] {{16, 5}, {6, 61}, {1, 0}, {14, 7}, {1, 0}, {6, 4}, {3, 2}, {1, 0}}) {
			bits.put(field[0], field[1]);
		}
		bits.end();
		link.send(ServerPacket.NPC_UPDATE, add);
		NpcEntity npc = (NpcEntity) scene.npcList.get(5);
		// Name and options are set after the add, because the definition archive holds no NPC
		// data.
		npc.definition.name = "Guard";
		npc.definition.slots = new String[] {"Talk-to", null, "Attack", null, null};
	}

	@AfterEach
	void tearDown() throws Exception {
		link.close();
		client.menuOpen = false;
		Interfaces.root = -1;
	}

	void click(int x, int y, int button) {
		MenuClickHandler.instance.mousePressed(new MouseEvent(new Canvas(), MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false, button));
		MouseMenu.tick();
	}

	void assertTalkTo() throws Exception {
		Buffer sent = link.receive(PacketType.NPC_OPTION_1);
		// The index goes as a little-endian short whose low byte had 128 added, so 128 is
		// subtracted from byte 1 before the high byte is joined.
		assertEquals(5, (sent.data[1] - 128 & 255) | (sent.data[2] & 255) << 8);
		// The first posted event must be the Talk-to row, so the click picked the top entry.
		assertEquals("Talk-to", ((MenuOptionClicked) events.get(0)).getMenuEntry().getOption());
	}

	@Test
	void leftClickOnAnNpcSendsItsFirstOption() throws Exception {
		click(centreX, npcY, MouseEvent.BUTTON1);
		assertTalkTo();
	}

	@Test
	void rightClickDrawsTheMenuAndTheNextClickPicksARow() throws Exception {
		click(centreX, npcY, MouseEvent.BUTTON3);
		assertTrue(client.menuOpen);
		// Cancel, walk here, examine, attack, talk-to: the top row is talk-to.
		assertEquals(5, client.menu.count * -676541019);
		MouseMenu.drawMenu();
		int left = client.menu.x * -1315380751;
		int top = client.menu.baseY * -2020272363;
		// The pixel one in from the menu's top-left corner must hold the colour drawMenu paints,
		// proving it drew at menu.x and menu.baseY.
		assertEquals(0x5d5447, pixels[left + 1 + (top + 1) * 765]);
		// A point just inside the menu's top, where the Talk-to row lies, as assertTalkTo then
		// shows.
		click(left + 5, top + 10, MouseEvent.BUTTON1);
		assertFalse(client.menuOpen);
		assertTalkTo();
	}

	@Test
	void clickOutsideTheRowsClosesTheMenuWithoutAPacket() {
		click(centreX, npcY, MouseEvent.BUTTON3);
		// (5, 500) is far from the menu opened at the view centre.
		click(5, 500, MouseEvent.BUTTON1);
		assertFalse(client.menuOpen);
		assertTrue(events.isEmpty());
		assertNull(client.connection.outgoing.poll());
	}

	@Test
	void spellComponentSelectsItsSpellWhoseTargetsArePlayersByNameAndNpcs() throws Exception {
		// A component of interface 99 whose flags give its text as the verb and NPCs and players as targets.
		Widget2 spell = new Widget2();
		spell.id = (99 << 16) * -924788911;
		spell.width = 40 * 1198097451;
		spell.height = 40 * -772556505;
		spell.text = "Cast";
		// (2 | 8) << 11 = 20480, so the flags are 20481.
		spell.flags = 1 | (2 | 8) << 11;
		NpcDefinitionLoader.widgets.groups[99] = new Widget2[] {spell};
		Interfaces.root = 99;
		// (10, 10) falls on the 40 by 40 component at the origin, which selects the spell instead
		// of sending a packet.
		click(10, 10, MouseEvent.BUTTON1);
		assertEquals(MenuAction.WIDGET_TARGET, ((MenuOptionClicked) events.get(0)).getMenuEntry().getType());
		PlayerEntity bob = new PlayerEntity(2);
		bob.name = new NameKey("Bob");
		bob.setPosition(47, 61, 0);
		scene.playerList.put(bob, 2);
		// Three tiles below the NPC is one tile north of the player, tile (47, 61), where Bob
		// stands.
		MouseMenu.build(centreX, npcY + 3 * MouseMenu.TILE);
		assertTrue(client.menu.targets[client.menu.count * -676541019 - 1].endsWith("-> " + ColorFormatter.colorTag(16776960, 0) + "Bob"));
		click(centreX, npcY, MouseEvent.BUTTON1);
		// child (little-endian), widget, ctrl, NPC index (add, little-endian), item
		Buffer sent = link.receive(PacketType.WIDGET_TARGET_ON_NPC);
		// Following the field order above, byte 3 carries 99 and byte 7 the NPC index with 128
		// added.
		assertEquals(99, sent.data[3]);
		assertEquals(5, sent.data[7] - 128 & 255);
		assertEquals(MenuAction.WIDGET_TARGET_ON_NPC, ((MenuOptionClicked) events.get(1)).getMenuEntry().getType());
	}

	@Test
	void minimapShowsTheSceneWithTheNpcsDot() {
		Widget2 minimap = new Widget2();
		minimap.buttonType = Minimap.CONTENT_TYPE * -1659248103;
		minimap.width = 150 * 1198097451;
		minimap.height = 150 * -772556505;
		GroupRenderer.render(new Widget2[] {minimap}, 0, 0, -1, -1, 0, 0, 765, 503, 10, 20, 0, (byte) 0);
		// The NPC stands 4 tiles north: 16 pixels above the centre; open ground is green.
		assertEquals(0xffff00, pixels[85 + (95 - 16) * 765]);
		assertEquals(0x5030, pixels[85 + 130 * 765]);
		// A corner lies outside the round mask.
		assertEquals(0, pixels[11 + 21 * 765]);
	}
}
