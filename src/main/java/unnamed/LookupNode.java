/*
 * A singly linked node carrying a scaled id and its next node.
 */
package unnamed;

// An entry of the node list hanging off Model.head, found by NodeLookup.findNodeById.
public class LookupNode {
	// stored * inverse of -1648127823
	int id;
	LookupNode next;
}
