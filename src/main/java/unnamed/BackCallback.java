/*
 * Pairs an enabled flag with the Runnable run for a back event. handleBack runs the action without
 * checking enabled, so the caller must check it first.
 */
package unnamed;

/**
 * One handler for the back key; only an enabled callback takes the event.
 */
public class BackCallback {
    public boolean enabled;
    public final Runnable action;

    public BackCallback(boolean enabled, Runnable action) {
        this.enabled = enabled;
        this.action = action;
    }

    public void handleBack() {
        action.run();
    }
}
