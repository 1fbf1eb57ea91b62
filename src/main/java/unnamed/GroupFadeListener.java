/*
 * Transition callback that hides the fragment view when the transition ends and makes each view in
 * the exiting list visible again. On start it re-registers itself; cancel, pause and resume do
 * nothing.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public class GroupFadeListener implements TransitionCallback {
    public final View fragmentView;
    public final ArrayList exitingViews;

    public GroupFadeListener(FragmentTransitionHelper helper, View fragmentView, ArrayList exitingViews) {
        this.fragmentView = fragmentView;
        this.exitingViews = exitingViews;
    }

    @Override
    public void onTransitionEnd(ViewTransition transition) {
        // Unregistering first makes the end handling run once.
        transition.removeCallback(this);
        fragmentView.setVisibility(View.GONE);
        int size = exitingViews.size();

        // The list is read by index, and each element must be a View.
        for (int i = 0; i < size; ++i) {
            View exitingView = (View) exitingViews.get(i);
            exitingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTransitionStart(ViewTransition transition) {
        transition.removeCallback(this);
        // Removing before adding keeps this callback from being added a second time.
        transition.addCallback(this);
    }

    @Override
    public void onTransitionCancel(ViewTransition transition) {

    }

    @Override
    public void onTransitionPause(ViewTransition transition) {

    }

    @Override
    public void onTransitionResume(ViewTransition transition) {

    }
}
