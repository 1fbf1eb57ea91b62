/*
 * Subclasses supply handle, and invoke, which ChildEntry.complete calls with the child's cause
 * after unlinking the node.
 */
package unnamed;

/**
 * Runs when the job it is registered on completes, given the failure cause or null; it stands in
 * its owner's state ({@link AbstractJob#node}) until it is unlinked.
 */
public abstract class CompletionNode extends AbstractJob {
    public abstract Object invoke(Object cause);

    public abstract void handle(Throwable cause);
}
