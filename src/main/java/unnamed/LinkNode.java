/*
 * Holds a single untyped object reference in link and nothing else.
 */
package unnamed;

public class LinkNode {
	Object link;
}
