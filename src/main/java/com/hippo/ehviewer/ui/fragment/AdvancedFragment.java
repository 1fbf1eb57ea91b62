package com.hippo.ehviewer.ui.fragment;

import unnamed.PreferenceFragmentHost;

/**
 * The advanced settings page.
 */
public class AdvancedFragment extends PreferenceFragmentHost {
}
