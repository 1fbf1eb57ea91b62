/*
 * animateOn starts a 0-to-1 float animation of the given length, with a SwitchStartListener
 * holding this target, and returns the animator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;

/**
 * A switch that animates on; the switch is checked as the animation starts.
 */
public abstract class SwitchAnimationTarget {
    public Animator animateOn(long duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        animator.addListener(new SwitchStartListener(this));
        animator.start();
        return animator;
    }
}
