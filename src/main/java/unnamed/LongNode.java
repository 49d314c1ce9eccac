/*
 * List node that adds a single long value to the hash and links inherited from LinkedNode.
 */
package unnamed;

public class LongNode extends LinkedNode {

    public long value;

    public LongNode(long value1) {
        value = value1;
    }

}
