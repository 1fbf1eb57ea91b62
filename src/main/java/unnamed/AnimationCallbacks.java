/*
 * Keeps the Animatable2 callbacks for one drawable. listenTo hooks an animator through a
 * CallbackAnimatorListener given this object. begin and finish report the start and the end to
 * each callback, passing the drawable.
 */
package unnamed;

import android.animation.Animator;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * Tells the callbacks registered for an animated drawable when its animator starts and ends.
 */
public class AnimationCallbacks {
    public final Drawable drawable;
    public final ArrayList<Animatable2.AnimationCallback> callbacks = new ArrayList<>();

    public AnimationCallbacks(Drawable drawable) {
        this.drawable = drawable;
    }

    /** Follows the given animator's start and end. */
    public void listenTo(Animator animator) {
        animator.addListener(new CallbackAnimatorListener(this));
    }

    public void register(Animatable2.AnimationCallback callback) {
        // Duplicates are kept, so a callback registered twice is told twice.
        callbacks.add(callback);
    }

    public void begin() {
        // Iterates over a copy, so a callback that registers another during the loop causes no
        // ConcurrentModificationException. The new callback is first told on the next event.
        for (Animatable2.AnimationCallback callback : new ArrayList<>(callbacks)) {
            callback.onAnimationStart(drawable);
        }
    }

    public void finish() {
        for (Animatable2.AnimationCallback callback : new ArrayList<>(callbacks)) {
            callback.onAnimationEnd(drawable);
        }
    }
}
