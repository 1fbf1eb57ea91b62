package com.hippo.ehviewer.ui;

import android.app.Activity;

/**
 * The settings screen.
 */
public class SettingsActivity extends Activity {
}
