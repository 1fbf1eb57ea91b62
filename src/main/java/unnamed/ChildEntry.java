/*
 * Records a child's completion and tells its handlers about it once.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A child job; when it completes, each completion handler is unlinked from its owner's state and
 * runs once.
 */
public class ChildEntry {
    public final ArrayList<CompletionNode> handlers = new ArrayList<>();
    public boolean completed;
    public Throwable cause;

    public void complete(Throwable cause) {
        // Only the first call counts; later calls keep the first cause and run no handler.
        if (completed) {
            return;
        }
        completed = true;
        this.cause = cause;
        for (CompletionNode handler : handlers) {
            // Each handler is unlinked before it is invoked, so it runs after it has left its
            // owner's state.
            handler.unlink();
            handler.invoke(cause);
        }
    }
}
