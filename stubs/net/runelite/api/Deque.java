// Stands in for the host API: a linked queue of the client.
package net.runelite.api;

import java.util.Iterator;

public interface Deque {
	void clear();

	void addLast(Object value);

	Iterator iterator();
}
