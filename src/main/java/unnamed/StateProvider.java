/*
 * saveState returns a new Bundle built from the held one, so keys put into the result do not reach
 * the held bundle.
 */
package unnamed;

import android.os.Bundle;

/**
 * Supplies the state saved under its key: a copy of the bundle it holds.
 */
public class StateProvider {
    public final Bundle state;

    public StateProvider(Bundle state) {
        this.state = state;
    }

    public Bundle saveState() {
        return new Bundle(state);
    }
}
