/*
 * Registers a listener on the exit transition that holds the controller, the fragment view and the
 * exiting views; the hiding and showing happen inside that listener.
 */
package unnamed;

import android.transition.Transition;
import android.view.View;

import java.util.ArrayList;

/**
 * Runs a fragment's exit transition with the platform's transitions: the fragment view is hidden
 * and the exiting views shown once it ends.
 */
public class TransitionController {
    public void scheduleHideFragmentView(Transition exitTransition, View fragmentView,
            ArrayList<View> exitingViews) {
        exitTransition.addListener(new TransitionVisibilityListener(this, fragmentView, exitingViews));
    }
}
