/*
 * Records whether the owner's animator was cancelled and, on a normal end, sets the owner's state
 * from the final animated value.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ExpandAnimatorListener extends AnimatorListenerAdapter {
    public final ExpandableView owner;
    public boolean cancelled;

    public ExpandAnimatorListener(ExpandableView owner) {
        super();
        this.cancelled = false;
        this.owner = owner;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Android also calls onAnimationEnd after a cancel, so that end only resets the flag.
        if (this.cancelled) {
            this.cancelled = false;
        } else {
            // A final value of 0 gives state 0 through applyState; any other value gives state 2
            // and a redraw.
            if (((Float) owner.animator.getAnimatedValue()).floatValue() == 0.0F) {
                this.owner.state = 0;
                owner.applyState(0);
            } else {
                owner.state = 2;
                owner.view.invalidate();
            }

        }
    }
}
