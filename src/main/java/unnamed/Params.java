/*
 * Decodes a struct definition from an opcode stream into a hash table of params. Each entry is an
 * int node or a string node, keyed by a three-byte param id. Definitions share one cache, created
 * with size 64, and one archive reference.
 */
package unnamed;

import net.runelite.api.StructComposition;

// Struct definition (config group 34): a table of int and string params keyed by param id.
public class Params extends Definition2 implements StructComposition {

	public static ResourceCache cache = new ResourceCache(64);

	public static Archive archive;

	public int id = -1;

	HashTable params;

	public Params() {
	}

	public int getId() {
		return this.id;
	}

	public HashTable getParams() {
		return this.params;
	}

	public void decode(Buffer buffer, short guard) {
		for (;;) {
			int opcode = buffer.readUnsignedByte(0);
			// Opcode 0 ends the definition and 249 adds params; any other opcode uses up only its
			// own byte.
			if (opcode == 0) {
				return;
			}

			if (opcode == 249) {
				// Passing the current table in lets a second 249 block add to the same table
				// instead of replacing it.
				this.params = readParams(buffer, this.params);
			}
		}
	}

	public void postDecode(int guard) {
	}

	// One count byte, then per param: a string flag byte, a 3-byte key and an int or a string.
	static HashTable readParams(Buffer buffer, HashTable table) {
		int count = buffer.readUnsignedByte(0);
		// A new table gets the smallest power of two that is not below count. For example, count 5
		// doubles 1, 2, 4, 8 and stops at 8, while count 0 or 1 gives size 1.
		if (table == null) {
			int size = 1;
			while (size < count) {
				size <<= 1;
			}
			table = new HashTable(size);
		}

		for (int i = 0; i < count; i++) {
			boolean isString = buffer.readUnsignedByte(0) == 1;
			int key = Buffer.readMediumStatic(buffer, (byte) 0);
			LinkedNode node;
			if (isString) {
				node = new StringParam(buffer.readString(0));
			} else {
				// The isString flag chooses the node type; any flag byte other than 1 reads an
				// int.
				node = new IntNode(Buffer.readIntStatic3(buffer, (byte) 0));
			}
			table.put(node, key);
		}

		return table;
	}

	// A string-valued param.
	static class StringParam extends LinkedNode {
		final String value;

		StringParam(String value) {
			this.value = value;
		}
	}
}
