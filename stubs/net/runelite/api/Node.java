// Stands in for the host API: a linked node of the client's collections.
package net.runelite.api;

public interface Node {
	Node getPrevious();

	Node getNext();

	long getHash();
}
