/*
 * Holds the overlay, the action bar container and the content view, and hides the bar by animating
 * the container upward by its own height. The running animation is kept in currentShowAnim, and a
 * hide listener is attached to it.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.appcompat.widget.ActionBarContainer;
import androidx.appcompat.widget.ActionBarOverlayLayout;

/**
 * The window's action bar: its container slides up out of view when hidden. An action mode
 * finished while the bar hides is destroyed when the hide ends.
 */
public class DecorActionBar {
    public final ActionBarOverlayLayout overlayLayout;
    public final ActionBarContainer containerView;
    public final View contentView;
    public boolean contentAnimations = true;
    public Animator currentShowAnim;
    public ActionModeBase deferredDestroyActionMode;
    public ActionModeCallback deferredModeDestroyCallback;

    public DecorActionBar(ActionBarOverlayLayout overlayLayout, ActionBarContainer containerView,
            View contentView) {
        this.overlayLayout = overlayLayout;
        this.containerView = containerView;
        this.contentView = contentView;
    }

    public void doHide() {
        if (currentShowAnim != null) {
            // Ending a running animation first jumps it to its end value, so two animations never
            // drive the bar at the same time.
            currentShowAnim.end();
        }
        // Marks the container as transitioning while it slides.
        containerView.mIsTransitioning = true;
        // A negative height moves the bar fully above its place, so a 56-pixel bar goes to -56.
        float y = -containerView.getHeight();
        ObjectAnimator animator = ObjectAnimator.ofFloat(containerView, View.TRANSLATION_Y, y);
        // The content slides up by the same amount, but only when content animations are on and
        // there is a content view.
        if (contentAnimations && contentView != null) {
            contentView.animate().translationY(y);
        }
        animator.addListener(new ActionModeHideListener(this).forView(containerView));
        // Kept so that the next doHide can end it.
        currentShowAnim = animator;
        animator.start();
    }
}
