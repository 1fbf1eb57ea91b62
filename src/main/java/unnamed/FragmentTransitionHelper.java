/*
 * Hooks a GroupFadeListener onto an exit transition, giving it this helper, the fragment view and
 * the exiting views to act on when the transition reports back.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * Runs a fragment's exit transition: the fragment view is hidden and the exiting views shown once
 * it ends.
 */
public class FragmentTransitionHelper {
    public void scheduleHideFragmentView(ViewTransition exitTransition, View fragmentView,
            ArrayList<View> exitingViews) {
        exitTransition.addCallback(new GroupFadeListener(this, fragmentView, exitingViews));
    }
}
