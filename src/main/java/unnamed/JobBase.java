/*
 * Node of a circular, doubly linked list; a node on its own points to itself.
 */
package unnamed;

/**
 * A node of a job's {@link StateList}, linked to its neighbours until it is removed.
 */
public class JobBase {
    public JobBase next = this;
    public JobBase prev = this;

    /** Takes this node out of its list. */
    public void remove() {
        prev.next = next;
        next.prev = prev;
        // The node links back to itself after removal, so a second remove changes nothing.
        next = this;
        prev = this;
    }
}
