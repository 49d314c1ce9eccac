/*
 * Maps long indexes to entity objects in a LinkedHashMap, so iteration returns the values in
 * insertion order. put replaces the entry of an index already present without changing where it
 * sits in that order. The clear methods all empty the same map.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;

import net.runelite.api.IndexedObjectSet;

// Index -> entity set of a world view (players, NPCs, world entities).
public class NodeTable implements IndexedObjectSet, Iterable {
	final LinkedHashMap entries;

	public NodeTable(int size) {
		this.entries = new LinkedHashMap(size);
	}

	public static void clearTable(NodeTable table) {
		table.entries.clear();
	}

	public Object get(long index) {
		return this.entries.get(index);
	}

	public Object getById(int index) {
		// The cast matters: without it the key would box to Integer and never equal the stored
		// Long keys.
		return this.entries.get((long) index);
	}

	public Object lookup(long index) {
		return this.entries.get(index);
	}

	public void put(Object entity, long index) {
		this.entries.put(index, entity);
	}

	public void clearEntries() {
		this.entries.clear();
	}

	public void removeEntries() {
		this.entries.clear();
	}

	@Override
	public Iterator iterator() {
		return this.entries.values().iterator();
	}
}
