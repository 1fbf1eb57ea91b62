/*
 * Tracks children and finishes with a result once all of them have completed. attachChild
 * registers each child. complete either finishes at once or puts a handler on each running child
 * and stores those handlers as the state. finalizeState picks the final state, and afterCompletion
 * passes it to the continuation.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.function.Consumer;

/**
 * A job that finishes with a result once all its children have completed; the final state (the
 * first child failure, else the result) is handed to the continuation.
 */
public class CompletionOwner extends JobStateHolder {
    /**
     * The field updater taken from JobStateHolder, used for every write of this owner's state.
     */
    public static final AtomicReferenceFieldUpdater<JobStateHolder, Object> STATE_UPDATER = stateUpdater;

    public final ArrayList<ChildEntry> children = new ArrayList<>();
    public final Consumer<Object> continuation;

    public CompletionOwner(Consumer<Object> continuation) {
        this.continuation = continuation;
    }

    public ChildEntry attachChild() {
        ChildEntry child = new ChildEntry();
        // Children are kept in attach order, and that order decides which failure finalizeState
        // picks.
        children.add(child);
        return child;
    }

    /**
     * Finishes with the result once every child has completed. Meanwhile the state holds a node for
     * each child still running: the node itself when there is one, else a list of them.
     */
    public void complete(Object result) {
        ContinuationState finishing = new ContinuationState();
        // With no running child, the owner finishes at once and calls the continuation.
        if (nextChild(null) == null) {
            afterCompletion(finalizeState(finishing, result));
            return;
        }
        StateList nodes = new StateList();
        for (ChildEntry child : children) {
            if (child.completed) {
                // Children that have already completed get no handler.
                continue;
            }
            CancellableResumeHandler handler = new CancellableResumeHandler();
            // Each handler records this owner, the finishing state, its child and the result it
            // must finish with.
            handler.node = this;
            nodes.addLast(handler);
            handler.owner = this;
            handler.stateHolder = finishing;
            handler.job = child;
            handler.result = result;
            // Registered on the child, so ChildEntry.complete unlinks and invokes it when that
            // child completes.
            child.handlers.add(handler);
        }
        // nodes.next.next == nodes means the list holds exactly one handler, which then becomes
        // the state by itself; otherwise the whole list does. The list is never empty here, since
        // nextChild found a running child, and this path does not call the continuation.
        STATE_UPDATER.set(this, nodes.next.next == nodes ? nodes.next : nodes);
    }

    /** A child other than the given one that has not completed yet, or null. */
    public ChildEntry nextChild(ChildEntry done) {
        // Returns the first such child in attach order; passing null skips no child.
        for (ChildEntry child : children) {
            if (child != done && !child.completed) {
                return child;
            }
        }
        return null;
    }

    /** The first child failure becomes the final state; without one, the result does. */
    public Object finalizeState(ContinuationState finishing, Object result) {
        for (ChildEntry child : children) {
            // A cause already set on finishing is kept; otherwise the first child cause in attach
            // order wins, so causes E1 and then E2 give E1.
            if (finishing.rootCause == null && child.cause != null) {
                finishing.rootCause = child.cause;
            }
        }
        Object finalState = finishing.rootCause != null ? finishing.rootCause : result;
        // Overwrites the state with the final value, which replaces any handler nodes.
        STATE_UPDATER.set(this, finalState);
        return finalState;
    }

    public void afterCompletion(Object finalState) {
        // Receives either the cause or the result, never the nodes.
        continuation.accept(finalState);
    }
}
