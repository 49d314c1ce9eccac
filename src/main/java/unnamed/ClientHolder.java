/*
 * Keeps the running client and local location in statics, reads length-prefixed chat text, and
 * detaches the shared menu handler from a component.
 */
package unnamed;

import java.awt.Component;

// Holder of the running client and a few values shared with it.
public class ClientHolder {
	public static client instance;
	public static Location localLocation;

	// Chat text: a smart length, then that many text bytes.
	public static String readText(Buffer buf, int guard) {
		int length = buf.readUnsignedByte(0);
		// Lengths of 128 or more take two bytes: 0x81 then 0x05 give (1 << 8) + 5 = 261.
		if (length >= 128) {
			length = (length - 128 << 8) + buf.readUnsignedByte(0);
		}
		int start = buf.position * -2066221813;
		buf.position += length * 29699747;
		return Appearance.decodeString(buf.data, start, length, (short) 132);
	}

	public static void removeListeners(Component component, byte guard) {
		component.removeMouseListener(MenuClickHandler.instance);
		component.removeMouseMotionListener(MenuClickHandler.instance);
		component.removeFocusListener(MenuClickHandler.instance);
	}
}
