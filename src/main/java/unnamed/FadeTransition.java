/*
 * A ViewTransition that builds one view's alpha animator. It sets the start alpha at once, updates
 * the view's transition alpha on every frame and registers an AlphaResetTransition callback. It
 * ends the transition when the animator ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Fades views in or out through their transition alpha, which is reset when the transition ends;
 * the transition ends when the fade does.
 */
public class FadeTransition extends ViewTransition {
    public ValueAnimator createAnimator(View view, float startAlpha, float endAlpha) {
        // Setting the start value now means the view does not show its old alpha before the first
        // frame.
        ViewHelper.impl.setTransitionAlpha(view, startAlpha);
        ValueAnimator animator = ValueAnimator.ofFloat(startAlpha, endAlpha);
        animator.addUpdateListener(
                a -> ViewHelper.impl.setTransitionAlpha(view, (Float) a.getAnimatedValue()));
        // One reset callback is added for each animator made, so one transition can restore
        // several views.
        addCallback(new AlphaResetTransition(this, view));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                end();
            }
        });
        return animator;
    }
}
