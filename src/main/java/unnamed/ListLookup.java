/*
 * Contract for objects that take a level and can be reset, plus a static helper that fetches the
 * list stored under a key in a Cache's per-level maps.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface ListLookup {
	void setLevel(int level);

	static List lookup(Cache base, Object key, int level) {
		if (base == null) base.prepare(key, level, level);
		// Negative levels are clamped, so level -3 reads the map at index 0.
		if (level < 0) level = 0;
		Map map = (Map) base.levels.get(level);
		return (List) map.get(key);
	}

	void reset();
}
