package com.hippo.ehviewer;

import android.app.Application;

import unnamed.RelativeTimeFormatter;

/**
 * The app's process-wide state: the running instance, and whether it has been set up.
 */
public class EhApplication extends Application {

    public static EhApplication instance;

    public boolean initialized;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        RelativeTimeFormatter.resources = getResources();
        initialized = true;
    }
}
