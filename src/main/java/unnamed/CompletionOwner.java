package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.function.Consumer;

/**
 * A job that finishes with a result once all its children have completed; the final state (the
 * first child failure, else the result) is handed to the continuation.
 */
public class CompletionOwner {
    public static final AtomicReferenceFieldUpdater<CompletionOwner, Object> STATE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(CompletionOwner.class, Object.class, "state");

    public final ArrayList<ChildEntry> children = new ArrayList<>();
    public final Consumer<Object> continuation;
    public volatile Object state;

    public CompletionOwner(Consumer<Object> continuation) {
        this.continuation = continuation;
    }

    public ChildEntry attachChild() {
        ChildEntry child = new ChildEntry();
        children.add(child);
        return child;
    }

    /** Finishes with the result once every child has completed. */
    public void complete(Object result) {
        ContinuationState finishing = new ContinuationState();
        STATE_UPDATER.set(this, finishing);
        if (nextChild(null) == null) {
            afterCompletion(finalizeState(finishing, result));
            return;
        }
        for (ChildEntry child : children) {
            CancellableResumeHandler handler = new CancellableResumeHandler();
            handler.owner = this;
            handler.stateHolder = finishing;
            handler.job = child;
            handler.result = result;
            child.handlers.add(handler);
        }
    }

    /** A child other than the given one that has not completed yet, or null. */
    public ChildEntry nextChild(ChildEntry done) {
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
            if (finishing.rootCause == null && child.cause != null) {
                finishing.rootCause = child.cause;
            }
        }
        Object finalState = finishing.rootCause != null ? finishing.rootCause : result;
        STATE_UPDATER.set(this, finalState);
        return finalState;
    }

    public void afterCompletion(Object finalState) {
        continuation.accept(finalState);
    }
}
