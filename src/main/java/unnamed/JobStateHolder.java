/*
 * Holds a job's state in a volatile field that is changed through a shared field updater.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A job's state: one completion node, a {@link StateList} of them, or what the job ended with. A
 * node's {@link AbstractJob#unlink()} takes it out of that state.
 */
public class JobStateHolder {
    public static final AtomicReferenceFieldUpdater<JobStateHolder, Object> stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(JobStateHolder.class, Object.class, "state");

    public volatile Object state;

    public Object getState() {
        return state;
    }
}
