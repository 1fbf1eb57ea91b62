package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hears the end of a view's animation, given the view.
 */
public abstract class FlagSet {
    public abstract void onAnimationEnd(View view);

    /** An animator listener that passes the end on with the given view. */
    public Animator.AnimatorListener forView(View view) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                FlagSet.this.onAnimationEnd(view);
            }
        };
    }
}
