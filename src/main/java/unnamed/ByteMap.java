/*
 * Non-instantiable holder of a static RGB colour table for overhead chat.
 */
package unnamed;

public class ByteMap {

	// colours of overhead chat, by colour index
	static int[] values = {0xffff00, 0xff0000, 0x00ff00, 0x00ffff, 0xff00ff, 0xffffff, 0xff8000, 0x0080ff};

	ByteMap() throws Throwable {
		throw new Error();
	}
}
