package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.WeakHashMap;

/**
 * Finishes a pending view transition just before the next frame is drawn.
 */
public class TransitionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ViewMirror transitionHolder;

    public TransitionPreDrawListener(ViewMirror transitionHolder) {
        this.transitionHolder = transitionHolder;
    }

    @Override
    public boolean onPreDraw() {
        ViewMirror holder = this.transitionHolder;
        WeakHashMap propertyMap = ViewPropertyStore.propertyMap;
        // Refreshes the holder before the transition is ended.
        ViewUtils.refresh(holder);

        holder = this.transitionHolder;
        ViewGroup parentView = holder.parentView;
        if (parentView != null) {
            View movingView = holder.movingView;
            if (movingView != null) {
                parentView.endViewTransition(movingView);
                ViewUtils.refresh(this.transitionHolder.parentView);
                holder = this.transitionHolder;
                // Both references are cleared, so later passes skip endViewTransition.
                holder.parentView = null;
                holder.movingView = null;
            }
        }

        // Returning true lets the current frame draw.
        return true;
    }
}
