/*
 * Records whether the mode has finished, so repeated finish calls notify the callback only once.
 */
package unnamed;

/**
 * An action mode; finishing it destroys it once through its callback.
 */
public class ActionModeBase {
    public final ActionModeCallback callback;
    public boolean finished;

    public ActionModeBase(ActionModeCallback callback) {
        this.callback = callback;
    }

    public void finish() {
        if (!finished) {
            // Set before the callback runs, so a finish call made from inside onDestroyActionMode
            // returns at once.
            finished = true;
            callback.onDestroyActionMode(this);
        }
    }
}
