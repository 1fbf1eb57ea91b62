/*
 * One shared instance, impl, keeps each view's own alpha in a weak map, so views that are no
 * longer reachable drop out of it.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

/**
 * View calls that transitions use. The transition alpha multiplies the view's own alpha, which is
 * kept while a transition runs.
 */
public class ViewHelper {
    public static final ViewHelper impl = new ViewHelper();
    public final WeakHashMap<View, Float> ownAlpha = new WeakHashMap<>();

    public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    public void setTransitionAlpha(View view, float alpha) {
        // The view's own alpha is recorded only on the first call, so steps do not compound: an
        // own alpha of 0.8 with 0.5 gives 0.4, and a later 1.0 gives 0.8 again.
        Float own = ownAlpha.get(view);
        if (own == null) {
            own = view.getAlpha();
            ownAlpha.put(view, own);
        }
        view.setAlpha(own * alpha);
    }

    /** Forgets the kept alpha of a visible view, so its alpha is its own again. */
    public void clearTransitionAlpha(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            ownAlpha.remove(view);
        }
    }

    public void setTransitionVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }
}
