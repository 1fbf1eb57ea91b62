/*
 * Drives an integer state toward a target one step per loop pass. Each step fires its matching
 * hook on a snapshot of the callbacks, followed by onChanged with the new value. Every hook this
 * class implements calls moveTo, so once registered with another holder it mirrors that holder's
 * steps.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Something with a lifecycle: detached (0), attached (1), bound (2) and open (3). It moves one
 * step at a time and tells its callbacks each step. As a callback of another holder, it follows
 * that holder's steps.
 */
public class StateHolder implements StateHolderCallback {
    public final ArrayList<StateHolderCallback> callbacks = new ArrayList<>();
    public int state;

    public void addCallback(StateHolderCallback callback) {
        callbacks.add(callback);
    }

    /** Makes this holder follow the given one. */
    public void follow(StateHolder parent) {
        parent.addCallback(this);
        // Catches up to the parent's current state at once, because callbacks only hear about
        // later steps.
        moveTo(parent.state);
    }

    public void moveTo(int target) {
        while (state != target) {
            int from = state;
            state += target > state ? 1 : -1;
            // The loop iterates over a copy, so a callback that registers more callbacks during
            // dispatch cannot disturb it.
            for (StateHolderCallback callback : new ArrayList<>(callbacks)) {
                // The key is the higher of the two states, negated when moving down. A step from 1
                // to 2 gives 2 (bind), from 3 to 2 gives -3 (close), and from 1 to 0 gives -1,
                // which falls to default (detach).
                switch (Math.max(from, state) * (state > from ? 1 : -1)) {
                    case 1: callback.onAttach(this); break;
                    case 2: callback.onBind(this); break;
                    case 3: callback.onOpen(this); callback.onEnter(); break;
                    case -3: callback.onClose(this); callback.onExit(); break;
                    case -2: callback.onUnbind(this); break;
                    default: callback.onDetach(this); break;
                }
                callback.onChanged(state);
            }
        }
    }

    @Override
    public void onAttach(StateHolder owner) {
        moveTo(1);
    }

    @Override
    public void onDetach(StateHolder owner) {
        moveTo(0);
    }

    @Override
    public void onBind(StateHolder owner) {
        moveTo(2);
    }

    @Override
    public void onUnbind(StateHolder owner) {
        moveTo(1);
    }

    @Override
    public void onOpen(StateHolder owner) {
        moveTo(3);
    }

    @Override
    public void onClose(StateHolder owner) {
        moveTo(2);
    }

    @Override
    public void onEnter() {
        moveTo(3);
    }

    @Override
    public void onExit() {
        moveTo(2);
    }

    @Override
    public void onChanged(int value) {
        moveTo(value);
    }
}
