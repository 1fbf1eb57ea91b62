/*
 * A state a job is in before it completes, together with its list of nodes.
 */
package unnamed;

/**
 * A job state that is still waiting; its list of completion nodes, where it keeps one.
 */
public interface IncompleteState {
    boolean isActive();

    StateList getList();
}
