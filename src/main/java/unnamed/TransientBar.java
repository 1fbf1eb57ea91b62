/*
 * show adds the content view to the parent, and dispatchDismiss removes it and records the event.
 * animateViewOut runs the slide first and leaves the removal to its listener.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * A bar shown at the bottom of a parent for a while; it slides out and is removed on dismissal.
 */
public class TransientBar {
    public final ViewGroup parent;
    public final View contentView;
    /**
     * Stays -1 until a dismissal happens, then holds the event that dismissal was given.
     */
    public int dismissEvent = -1;

    public TransientBar(ViewGroup parent, View contentView) {
        this.parent = parent;
        this.contentView = contentView;
    }

    public void show() {
        parent.addView(contentView);
    }

    /** Slides the bar out; the dismissal with the given event follows the animation. */
    public ValueAnimator animateViewOut(int event) {
        // The slide goes down by the bar's own height, from its normal place to one full bar
        // height below it.
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, 0f,
                contentView.getHeight());
        animator.addListener(new SnackbarHideListener(this, event));
        animator.start();
        return animator;
    }

    public void dispatchDismiss(int event) {
        dismissEvent = event;
        parent.removeView(contentView);
    }
}
