/*
 * Callbacks are kept in the order they were added, duplicates included. removeCallback takes out
 * the first equal one, and both calls return the transition so calls can be chained.
 */
package unnamed;

import java.util.ArrayList;

/**
 * A transition between two view states; it tells its callbacks when it starts and ends.
 */
public class ViewTransition {
    public final ArrayList<TransitionCallback> callbacks = new ArrayList<>();

    public ViewTransition addCallback(TransitionCallback callback) {
        callbacks.add(callback);
        return this;
    }

    public ViewTransition removeCallback(TransitionCallback callback) {
        callbacks.remove(callback);
        return this;
    }

    public void start() {
        // Iterating over a copy lets a callback add or remove callbacks while it is being told,
        // without a ConcurrentModificationException; such changes apply from the next dispatch.
        for (TransitionCallback callback : new ArrayList<>(callbacks)) {
            callback.onTransitionStart(this);
        }
    }

    public void end() {
        for (TransitionCallback callback : new ArrayList<>(callbacks)) {
            callback.onTransitionEnd(this);
        }
    }
}
