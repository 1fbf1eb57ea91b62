package unnamed;

import android.view.View;

import androidx.appcompat.widget.ActionBarContainer;
import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.WeakHashMap;

public class ActionModeHideListener extends FlagSet {
    public final DecorActionBar host;

    public ActionModeHideListener(DecorActionBar layout) {
        super();
        host = layout;
    }

    /**
     * Runs when the hide animation ends. The container is set to GONE (8), the current animation
     * is cleared, and any deferred action-mode destroy runs.
     */
    @Override
    public void onAnimationEnd(View view) {
        DecorActionBar appCompatDelegateImpl = host;

        // Translations are reset only when content animations are on and a content view exists.
        if (appCompatDelegateImpl.contentAnimations && appCompatDelegateImpl.contentView != null) {
            appCompatDelegateImpl.contentView.setTranslationY(0);
            appCompatDelegateImpl.containerView.setTranslationY(0);
        }

        appCompatDelegateImpl.containerView.setVisibility(8);
        ActionBarContainer actionBarContainer = appCompatDelegateImpl.containerView;
        actionBarContainer.mIsTransitioning = false;
        // FOCUS_AFTER_DESCENDANTS
        actionBarContainer.setDescendantFocusability(262144);
        appCompatDelegateImpl.currentShowAnim = null;
        ActionModeCallback actionMode = appCompatDelegateImpl.deferredModeDestroyCallback;

        if (actionMode != null) {
            actionMode.onDestroyActionMode(appCompatDelegateImpl.deferredDestroyActionMode);
            // Both references are cleared so the deferred destroy runs only once.
            appCompatDelegateImpl.deferredDestroyActionMode = null;
            appCompatDelegateImpl.deferredModeDestroyCallback = null;


        }
        ActionBarOverlayLayout overlayLayout = appCompatDelegateImpl.overlayLayout;
        if (overlayLayout != null) {
            WeakHashMap weakHashMap = ViewPropertyStore.viewMap;
            // Asks for window insets to be dispatched to the overlay layout again.
            InsetsCompat.requestApplyInsets(overlayLayout);
        }
    }
}
