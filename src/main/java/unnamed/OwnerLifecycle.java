/*
 * Minimal lifecycle holder. state starts at INITIALIZED and changes only by writing the public
 * field. addObserver just appends to a list, even twice for the same observer, and never notifies
 * anyone.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * The lifecycle of a saved state owner: its current state and the observers added to it.
 */
public class OwnerLifecycle {
    public final List observers = new ArrayList();
    public Lifecycle.State state = Lifecycle.State.INITIALIZED;

    public Lifecycle.State getCurrentState() {
        return state;
    }

    public void addObserver(Object observer) {
        observers.add(observer);
    }
}
