package com.hippo.ehviewer.ui.fragment;

import android.app.Activity;
import android.content.Context;

import unnamed.PreferenceFragmentHost;

/**
 * The advanced settings page.
 */
public class AdvancedFragment extends PreferenceFragmentHost {

    /** The context of the activity the page is on. */
    public Context F0() {
        return getContext();
    }

    /** The activity the page is on, null when it is on none. */
    public Activity Q() {
        return getActivity();
    }
}
