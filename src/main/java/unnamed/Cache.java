/*
 * The constructor builds one map per tuple position from a file read through an Archive; any other
 * loader, or a missing file, leaves the list empty. Keys are Integer or String, and values are
 * lists of Integer row ids. prepare pads the list with empty maps, so a level index can be used
 * without bounds errors.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Row index of one table column: for each level (tuple position) a map from value to the ids of
// the rows holding it, read once from file (tableId, column) of the loader's archive.
public class Cache {

	List levels = new ArrayList();

	// File layout: level count byte; per level a key count short, then per key a type byte
	// (0 int, 1 string), the value, a row count short and the row id shorts.
	public Cache(Object loader, int tableId, int columnFlags) {
		// A loader that is not an Archive yields an index with no levels.
		if (!(loader instanceof Archive)) {
			return;
		}
		byte[] data = ((Archive) loader).getFile(tableId, columnFlags, (byte) 0);
		if (data == null) {
			return;
		}
		Buffer buffer = new Buffer(data);
		int levelCount = buffer.readUnsignedByte(0);
		for (int level = 0; level < levelCount; level++) {
			Map map = new HashMap();
			int keys = Buffer.readShortRaw(buffer, 0);
			for (int k = 0; k < keys; k++) {
				// Type byte 1 reads a string key; any other value reads an int key, not only 0.
				Object key = buffer.readUnsignedByte(0) == 1 ? buffer.readString(0) : (Object) Buffer.readIntStatic3(buffer, (byte) 0);
				int rows = Buffer.readShortRaw(buffer, 0);
				List ids = new ArrayList(rows);
				for (int r = 0; r < rows; r++) {
					ids.add(Buffer.readShortRaw(buffer, 0));
				}
				map.put(key, ids);
			}
			// Maps are added in file order, so level i is levels.get(i).
			this.levels.add(map);
		}
	}

	// Makes sure the given level has a (possibly empty) map.
	void prepare(Object key, int level, int x) {
		// With size 1 and level 3, three empty maps are added, making size 4.
		while (this.levels.size() <= level) {
			this.levels.add(new HashMap());
		}
	}
}
