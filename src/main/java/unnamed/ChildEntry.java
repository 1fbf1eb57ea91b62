package unnamed;

import java.util.ArrayList;

/**
 * A child job; its completion handlers run once when it completes.
 */
public class ChildEntry {
    public final ArrayList<CompletionNode> handlers = new ArrayList<>();
    public boolean completed;
    public Throwable cause;

    public void complete(Throwable cause) {
        if (completed) {
            return;
        }
        completed = true;
        this.cause = cause;
        for (CompletionNode handler : handlers) {
            handler.invoke(cause);
        }
    }
}
