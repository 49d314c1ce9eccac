/*
 * Node of an intrusive doubly linked list that stores a long hash key and previous and next links
 * for the RuneLite Node interface. A node counts as linked when previous is non-null. unlink and
 * remove run the onUnlink hook chain and then splice the node out, while detach splices it out
 * without the hook.
 */
package unnamed;

import net.runelite.api.Node;

public class LinkedNode implements Node {

    public long hash;
    public LinkedNode previous;
    public LinkedNode next;

    @Override
    public LinkedNode getPrevious() {
        return this.previous;
    }

    public void unlink() {
        // The hook runs before the link check, so it fires even on a node that is already
        // unlinked.
        this.onUnlink();
        if (this.previous == null) {
            return;
        }

        // A linked node must also have a non-null next, since next is dereferenced here without a
        // check.
        this.previous.next = next;
        this.next.previous = previous;
        // Clearing both links makes a second unlink or detach return early.
        this.next = null;
        this.previous = null;
    }

    @Override
    public LinkedNode getNext() {
        return this.next;
    }

    public void detach() {
        if (this.previous == null) {
            return;
        }

        this.previous.next = next;
        this.next.previous = previous;
        this.next = null;
        this.previous = null;
    }

    public void remove() {
        this.unlink();
    }

    public boolean hasPrevious() {
        if (this.previous == null) {
            return false;
        }
        return true;
    }

    public boolean hasPreviousCheck() {
        if (this.previous == null) {
            return false;
        }
        return true;
    }

    /**
     * Empty here; a subclass can override it to react when the node is unlinked.
     */
    public void onUnlinkHook() {
    }

    public boolean hasPreviousAlt() {
        if (this.previous == null) {
            return false;
        }
        return true;
    }

    @Override
    public long getHash() {
        return this.hash;
    }

    public boolean hasNext() {
        if (this.next == null) {
            return false;
        }
        return true;
    }

    public void onUnlink() {
        this.onUnlinkHook();
    }

    public static void unlink(LinkedNode node) {
        node.unlink();
    }

    public LinkedNode nextNode() {
        return this.next;
    }

    public LinkedNode previousNode() {
        return this.previous;
    }
}
