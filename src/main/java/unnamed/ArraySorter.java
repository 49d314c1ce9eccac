/*
 * Keeps two maps that register fills together under one int key, a Table of scenes keyed by long,
 * and collections of entries and pending keys. Call register with both values for a key so the
 * state and flag maps stay in step. Table.reset empties only the scene map and leaves the other
 * maps alone.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

// World-view registry state: views by key, their sort state and flags.
public class ArraySorter {
	final HashMap stateMap = new HashMap();
	final HashMap flagMap = new HashMap();
	final Table sorter = new Table();
	// Written * 100964590 by WidgetData.
	int count;
	final Collection entries = new ArrayList();
	final Collection pendingKeys = new ArrayList();
	TriState sortMode;
	DefaultFlags flags;
	Scene scene;

	void register(int key, TriState state, DefaultFlags flags) {
		this.stateMap.put(key, state);
		this.flagMap.put(key, flags);
	}

	// World views by key.
	static final class Table {
		final HashMap<Long, Scene> views = new HashMap<>();

		void reset() {
			this.views.clear();
		}

		void add(Scene scene, long key) {
			this.views.put(key, scene);
		}
	}
}
