/*
 * Animates a view's two drawable layers between collapsed and expanded with one ValueAnimator. Its
 * update and end listeners are attached once, in the constructor. expand and collapse both go
 * through animateTo. animateTo starts from the current animated value, so reversing midway has no
 * jump. It then marks the state as animating and restarts the animator.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Fades two drawable layers of a view in (expand) or out (collapse). State 0 is collapsed, 1 is
 * animating and 2 is expanded.
 */
public class ExpandableView {
    public final View view;
    public final Drawable firstLayer;
    public final Drawable secondLayer;
    public final ValueAnimator animator = new ValueAnimator();
    public int state;

    public ExpandableView(View view, Drawable firstLayer, Drawable secondLayer) {
        this.view = view;
        this.firstLayer = firstLayer;
        this.secondLayer = secondLayer;
        animator.addUpdateListener(new WidgetAnimatorUpdateListener(this, 0));
        animator.addListener(new ExpandAnimatorListener(this));
    }

    public void expand() {
        animateTo(1f);
    }

    public void collapse() {
        animateTo(0f);
    }

    private void animateTo(float to) {
        // With nothing running, expanding starts from 0 and collapsing from 1. If a run is at 0.4,
        // the new run starts at 0.4.
        float from = animator.isRunning() ? (Float) animator.getAnimatedValue() : 1f - to;
        // Cancelling a running animator also fires its end listener, so applyState(1) comes after
        // the cancel and overrides any state that listener set.
        animator.cancel();
        applyState(1);
        animator.setFloatValues(from, to);
        animator.start();
    }

    /** Sets the state; the layers are shown in every state but 0. */
    public void applyState(int state) {
        this.state = state;
        // The layers are hidden only in the collapsed state; during the animation both stay
        // visible.
        firstLayer.setVisible(state != 0, false);
        secondLayer.setVisible(state != 0, false);
        view.invalidate();
    }
}
