/*
 * Passes an event to the one listener that all instances share, and calls onError only after
 * shouldHandle agrees; report returns true only in that case.
 */
package unnamed;

/**
 * An event a pager reports. The listener takes it only if it asks for it; by default none does.
 */
public class PagerEvent {
    public static PagerStateListener listener = new NoOpStateListener();
    /** Reports the event with the message; returns whether the listener took it. */
    public boolean report(String message) {
        if (!listener.shouldHandle(this)) {
            return false;
        }
        listener.onError(this, message);
        return true;
    }
}
