/*
 * Finishes hiding an action bar once its hide animation ends. onAnimationEnd resets view
 * translations, collapses the container and clears the running animation on the shared
 * DecorActionBar. It then runs any action-mode destroy callback that was deferred while the
 * animation played. The listener reads and writes the host bar's fields directly, so it must be
 * built with the bar whose animation it observes.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.ActionBarContainer;
import androidx.appcompat.widget.ActionBarOverlayLayout;

public class ActionModeHideListener extends FlagSet {
    public final DecorActionBar host;

    public ActionModeHideListener(DecorActionBar actionBar) {
        super();
        host = actionBar;
    }

    /**
     * Runs when the hide animation ends. The container is set to GONE, the current animation
     * is cleared, and any deferred action-mode destroy runs.
     */
    @Override
    public void onAnimationEnd(View view) {
        DecorActionBar actionBar = host;

        // Translations are reset only when content animations are enabled and a content view
        // exists; otherwise both views keep their current translationY.
        if (actionBar.contentAnimations && actionBar.contentView != null) {
            actionBar.contentView.setTranslationY(0);
            actionBar.containerView.setTranslationY(0);
        }

        actionBar.containerView.setVisibility(View.GONE);
        ActionBarContainer actionBarContainer = actionBar.containerView;
        actionBarContainer.mIsTransitioning = false;
        actionBarContainer.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        actionBar.currentShowAnim = null;
        ActionModeCallback callback = actionBar.deferredModeDestroyCallback;

        // The callback receives the deferred mode before both fields are nulled, so each deferral
        // runs at most once.
        if (callback != null) {
            callback.onDestroyActionMode(actionBar.deferredDestroyActionMode);
            actionBar.deferredDestroyActionMode = null;
            actionBar.deferredModeDestroyCallback = null;


        }
        ActionBarOverlayLayout overlayLayout = actionBar.overlayLayout;
        // Insets are requested again so the overlay layout can reapply them now that the container
        // is GONE.
        if (overlayLayout != null) {
            InsetsCompat.requestApplyInsets(overlayLayout);
        }
    }
}
