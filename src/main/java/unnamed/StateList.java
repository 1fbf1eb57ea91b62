/*
 * A JobBase that acts as the head of a ring of JobBase nodes; it reports itself active and returns
 * itself as its list.
 */
package unnamed;

/**
 * The state of a job that waits on more than one completion node: the head of their list.
 */
public final class StateList extends JobBase implements IncompleteState {
    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public StateList getList() {
        return this;
    }

    public void addLast(JobBase node) {
        // Links node between the current tail (prev) and this head, making node the new tail.
        node.prev = prev;
        node.next = this;
        prev.next = node;
        prev = node;
    }
}
