/*
 * Completion callback: when fired, it asks the owner for the next child after its job, and only
 * when none remains does it finalize the shared state with the stored result and report
 * completion.
 */
package unnamed;

public final class CancellableResumeHandler extends CompletionNode {
    public Object result;
    public ChildEntry job;
    public ContinuationState stateHolder;
    public CompletionOwner owner;

    @Override
    public Object invoke(Object cause) {
        handle((Throwable) cause);
        return VoidResult.INSTANCE;
    }

    @Override
    public void handle(Throwable cause) {
        if (owner.nextChild(job) != null) {
            return;
        }
        owner.afterCompletion(owner.finalizeState(stateHolder, result));
    }
}
