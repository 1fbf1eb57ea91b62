package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Fades views in or out through their transition alpha, which is reset when the transition ends.
 */
public class FadeTransition extends ViewTransition {
    public ValueAnimator createAnimator(View view, float startAlpha, float endAlpha) {
        ViewHelper.impl.setTransitionAlpha(view, startAlpha);
        ValueAnimator animator = ValueAnimator.ofFloat(startAlpha, endAlpha);
        animator.addUpdateListener(
                a -> ViewHelper.impl.setTransitionAlpha(view, (Float) a.getAnimatedValue()));
        addCallback(new AlphaResetTransition(this, view));
        return animator;
    }
}
