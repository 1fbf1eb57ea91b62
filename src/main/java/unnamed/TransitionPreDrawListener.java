/*
 * Before a draw, refreshes a view mirror and, if the mirror holds both a parent view and a moving
 * view, ends that view's transition once.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class TransitionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ViewMirror mirror;

    public TransitionPreDrawListener(ViewMirror mirror) {
        this.mirror = mirror;
    }

    @Override
    public boolean onPreDraw() {
        ViewMirror mirror = this.mirror;
        // Refreshes the mirror before the transition is ended.
        ViewUtils.refresh(mirror);

        ViewGroup parentView = mirror.parentView;
        if (parentView != null) {
            View movingView = mirror.movingView;
            if (movingView != null) {
                parentView.endViewTransition(movingView);
                ViewUtils.refresh(this.mirror.parentView);
                // Clearing both fields makes later pre-draw calls skip the end step.
                mirror.parentView = null;
                mirror.movingView = null;
            }
        }

        // Returning true lets the current drawing pass proceed.
        return true;
    }
}
