/*
 * Gives every scene a plain FrameLayout as its view, tagged with the fragment itself and with the
 * fragment's own tag. refresh rebuilds that view by detaching and then reattaching the fragment.
 */
package com.hippo.ehviewer.ui.scene;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import unnamed.R;

/**
 * A screen of the main activity. Its view is marked as a scene view and tagged with the scene's
 * tag, by which the scene container orders the views it draws.
 */
public class BaseScene extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setTag(R.id.scene_view, this);
        view.setTag(R.id.item_data, getTag());
        return view;
    }

    /** Builds the scene's view again. */
    public void refresh() {
        // commitNow runs each transaction at once, so the detach has removed the old view before
        // the attach calls onCreateView to build a new one.
        getFragmentManager().beginTransaction().detach(this).commitNow();
        getFragmentManager().beginTransaction().attach(this).commitNow();
    }
}
