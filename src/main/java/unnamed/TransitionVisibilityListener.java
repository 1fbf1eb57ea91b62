/*
 * When a transition ends, hides one view with GONE and makes each listed view VISIBLE. It removes
 * itself from the transition first, so it acts once per attachment. Cancel, pause and resume do
 * nothing, and the controller passed to the constructor is not stored.
 */
package unnamed;

import android.transition.Transition;
import android.view.View;

import java.util.ArrayList;

public class TransitionVisibilityListener
		implements
		Transition.TransitionListener
{
	/**
	 * The view that is hidden when the transition ends
	 */
	public final View      hiddenView;
	/**
	 * The views that are made visible when the transition ends
	 */
	public final ArrayList shownViews;

	public TransitionVisibilityListener(final TransitionController controller, final View hiddenView, final ArrayList shownViews)
	{
		this.hiddenView = hiddenView;
		this.shownViews = shownViews;
	}

	@Override
	public void onTransitionEnd(final Transition transition)
	{
		transition.removeListener(this);
		this.hiddenView.setVisibility(View.GONE);
		for (int size = this.shownViews.size(), i = 0; i < size; ++i)
		{
			((View)this.shownViews.get(i)).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onTransitionStart(final Transition transition)
	{
		// Removing the listener before adding it back leaves exactly one registration, even if it
		// was already attached.
		transition.removeListener(this);
		transition.addListener(this);
	}

	@Override
	public void onTransitionCancel(final Transition transition)
	{
	}

	@Override
	public void onTransitionPause(final Transition transition)
	{
	}

	@Override
	public void onTransitionResume(final Transition transition)
	{
	}
}
