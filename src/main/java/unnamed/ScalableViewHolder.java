/*
 * Starts a float animation from one scale to another at once, with an update listener built around
 * this holder. The animator is returned so callers can cancel it or listen to it.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Holds a view that animates its scale.
 */
public class ScalableViewHolder {
    public final View targetView;

    public ScalableViewHolder(View targetView) {
        this.targetView = targetView;
    }

    public ValueAnimator animateScale(float from, float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.addUpdateListener(new WidgetAnimatorUpdateListener(this, 2));
        animator.start();
        return animator;
    }
}
