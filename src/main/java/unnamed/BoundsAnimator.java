/*
 * Builds an animator that moves a view's clip bounds from startClip to endClip, but does not start
 * it; a listener then gets finalClip and the given edges.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.RectEvaluator;
import android.graphics.Rect;
import android.view.View;

/**
 * Animates a view's clip from one rectangle to another, then gives the view its final clip and
 * bounds.
 */
public class BoundsAnimator {
    public ObjectAnimator createAnimator(View view, Rect startClip, Rect endClip, Rect finalClip,
            int left, int top, int right, int bottom) {
        // The name "clipBounds" makes the animator call the view's setClipBounds on each frame,
        // and RectEvaluator interpolates each edge separately.
        ObjectAnimator animator = ObjectAnimator.ofObject(view, "clipBounds", new RectEvaluator(),
                startClip, endClip);
        animator.addListener(new ViewRestoreListener(this, view, finalClip, left, top, right, bottom));
        return animator;
    }
}
