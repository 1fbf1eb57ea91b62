/*
 * Overrides only the end event of the adapter. The store's guard field is read when the animation
 * ends, not when the listener is built, and it must be an AnimatorCallback at that moment.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Passes the end of the store's animator on to the store's AnimatorCallback.
 */
public class AnimatorCallbackListener extends AnimatorListenerAdapter {
    public final WeakLockedStore store;

    public AnimatorCallbackListener(WeakLockedStore store) {
        this.store = store;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ((AnimatorCallback) store.guard).onAnimationEnd();
    }
}
