/*
 * Holds the collection an action mode works on and empties it when the mode is destroyed.
 */
package unnamed;

import java.util.Collection;

/**
 * What an action mode works on: the selection, which is cleared when the mode is destroyed.
 */
public class ActionModeCallback {
    public final Collection<?> selection;

    public ActionModeCallback(Collection<?> selection) {
        this.selection = selection;
    }

    public void onDestroyActionMode(ActionModeBase mode) {
        // Clears the passed-in collection in place, so every holder of that same object sees it
        // empty.
        selection.clear();
    }
}
