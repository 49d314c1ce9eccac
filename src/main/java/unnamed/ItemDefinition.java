/*
 * Reads the container definition stream opcode by opcode until a 0 byte ends it; opcode 2 carries
 * the slot count as a raw short.
 */
package unnamed;

// Config group 5 definition: an item container and its number of slots.
public class ItemDefinition extends Definition2 {

	public static ResourceCache cache = new ResourceCache(64);

	public static Archive archive;

	int size;

	public ItemDefinition() {
	}

	void decode(Buffer buffer, int guard) {
		for (;;) {
			int opcode = buffer.readUnsignedByte(0);
			if (opcode == 0) {
				return;
			}
			if (opcode == 2) {
				this.size = Buffer.readShortRaw(buffer, 0);
			}
		}
	}
}
