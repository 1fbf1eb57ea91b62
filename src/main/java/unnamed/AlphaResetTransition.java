/*
 * When a fade transition ends, restores the view's alpha to fully opaque and unregisters itself.
 */
package unnamed;

import android.view.View;

public class AlphaResetTransition extends TransitionCallbackAdapter {

    public final View view;

    public AlphaResetTransition(FadeTransition transition, View view) {
        this.view = view;
    }

    @Override
    public void onTransitionEnd(ViewTransition transition) {
        ViewHelper.impl.setTransitionAlpha(view, 1.0f);
        ViewHelper.impl.clearTransitionAlpha(view);
        // Unregistering here means this reset runs once per transition.
        transition.removeCallback(this);
    }
}
