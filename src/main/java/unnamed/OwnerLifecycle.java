package unnamed;

import androidx.lifecycle.b;

import java.util.ArrayList;
import java.util.List;

/**
 * The lifecycle of a saved state owner: its current state and the observers added to it.
 */
public class OwnerLifecycle {
    public final List observers = new ArrayList();
    public b state = b.INITIALIZED;

    public b getCurrentState() {
        return state;
    }

    public void addObserver(Object observer) {
        observers.add(observer);
    }
}
