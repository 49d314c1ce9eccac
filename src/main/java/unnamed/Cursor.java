/*
 * Has no methods; callers advance node and step themselves.
 */
package unnamed;

// Walk position over the buckets of a HashTable.
public class Cursor {
	HashTable owner;
	LinkedNode node;
	int step;
	Object pending;
}
