/*
 * Tests drawing interfaces into a 200 by 100 raster at pixels[y * 200 + x]. Groups and scripts
 * come from TestArchive, and packets on a TestLink open groups, set text and open or close
 * sub-interfaces. A second test shows that a group opened before its data arrives gets its load
 * handler run by a later tick.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import org.junit.jupiter.api.Test;

class InterfaceTest {
	@Test
	void interfaceOpenedByPacketsIsLaidOutAndDrawn() throws Exception {
		TestClient.install();
		// Widget ids are group << 16 | child index, so root is child 0 of group 7, root | 2 the
		// text and root | 3 the inner layer.
		int root = 7 << 16;
		// The root sits at (10, 10) and is 100 by 50; the red box fills it, the text is inset by
		// 5, and the layer covers its right half, screen x 60 to 110.
		CacheArchives.interfaces = TestArchive.of(Map.of(7, new byte[][] {
				TestArchive.widget(0, -1, new int[] {10, 10, 100, 50}, 0, ""),
				TestArchive.widget(3, root, new int[] {0, 0, 100, 50}, 0xff0000, ""),
				TestArchive.widget(11, root, new int[] {5, 5, 90, 20}, 0xffffff, ""),
				TestArchive.widget(0, root, new int[] {50, 0, 50, 50}, 0, "")},
				8, new byte[][] {
				TestArchive.widget(3, -1, new int[] {0, 0, 50, 50}, 0x00ff00, ""),
				TestArchive.widget(3, -1, new int[] {0, 0, 50, 50}, 0x0000ff, "", new Object[] {103})}));
		// The second box's load handler hides it (op 1003 on the active widget).
		CacheArchives.scripts = TestArchive.of(Map.of(103, new byte[][] {
				TestArchive.script(ScriptRunTest.NO_LOCALS, new int[0][], 0, 1, 1003, 0, 21, 0)}));
		client.TitleFonts.small = TestArchive.font();
		GameApplet.frameWidth = 200 * 380432957;
		FontLoader.frameHeight = 100 * -1824132177;
		int[] pixels = new int[200 * 100];
		Raster.setTarget(pixels, 200, 100, null);

		TestLink link = new TestLink();
		Buffer out = new Buffer(16);
		out.writeShort(7, 0);
		link.send(ServerPacket.IF_OPEN_TOP, out);
		out = new Buffer(16);
		out.writeInt(root | 2, 0);
		out.writeCString("Hi");
		link.send(ServerPacket.IF_SET_TEXT, out);
		out = new Buffer(16);
		out.writeInt(root | 3, 0);
		out.writeShort(8, 0);
		out.writeByte(0);
		link.send(ServerPacket.IF_OPEN_SUB, out);
		Interfaces.draw();

		// (5, 5) lies above and left of the root at (10, 10), so nothing is drawn there.
		assertEquals(0, pixels[5 * 200 + 5]);
		assertEquals(0xff0000, pixels[40 * 200 + 12]);
		assertEquals(0xffffff, pixels[18 * 200 + 16]);
		assertEquals(0xff0000, pixels[18 * 200 + 19]);
		// (80, 40) is inside the layer, where the green box of group 8 is drawn and the blue one
		// is hidden by its handler.
		assertEquals(0x00ff00, pixels[40 * 200 + 80]);

		out = new Buffer(16);
		out.writeInt(root | 3, 0);
		link.send(ServerPacket.IF_CLOSE_SUB, out);
		Interfaces.draw();
		// Once the sub-interface is closed, the red box under the layer shows through again.
		assertEquals(0xff0000, pixels[40 * 200 + 80]);
		link.close();
	}

	@Test
	void loadHandlerOfGroupOpenedWhileDownloadingRunsOnceItArrives() throws Exception {
		TestClient.install();
		CacheArchives.scripts = TestArchive.of(Map.of(103, new byte[][] {
				TestArchive.script(ScriptRunTest.NO_LOCALS, new int[0][], 0, 1, 1003, 0, 21, 0)}));
		ChunkedFile interfaces = TestArchive.of(Map.of(11, new byte[][] {
				TestArchive.widget(3, -1, new int[] {0, 0, 50, 50}, 0x0000ff, "", new Object[] {103})}));
		// Clearing the cached data makes the group look still downloading when openTop runs;
		// restoring it afterwards lets the next tick finish the load and run the handler.
		Object data = interfaces.cached[11];
		interfaces.cached[11] = null;
		CacheArchives.interfaces = interfaces;

		Interfaces.openTop(11);
		interfaces.cached[11] = data;
		Interfaces.tick();
		assertTrue(NpcDefinitionLoader.widgets.getWidget(11 << 16, 0).hidden);
	}
}
