/*
 * Sets up the process when it starts. onCreate publishes the instance, installs a crash handler,
 * registers log tags, gives resources to the time formatter, initializes the database holder, and
 * then tracks live activities through lifecycle callbacks. The static getters build the download
 * manager and task executor lazily and reach this object through any context's application
 * context. The download manager is built from DaoHolder's session, so it relies on onCreate having
 * run, which Android does before any activity or service is created.
 */
package com.hippo.ehviewer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.hippo.ehviewer.download.DownloadManager;
import com.microsoft.appcenter.crashes.Crashes;
import com.microsoft.appcenter.distribute.Distribute;

import java.util.ArrayList;
import java.util.List;

import unnamed.CrashLogHandler;
import unnamed.DaoHolder;
import unnamed.LogTagRegistry;
import unnamed.RelativeTimeFormatter;
import unnamed.TaskExecutor;

/**
 * The app's process-wide state: the running instance, and whether it has been set up.
 */
public class EhApplication extends Application {

    /**
     * Set at the start of onCreate, so it is null only before this process's application object
     * has been created.
     */
    public static EhApplication instance;

    public boolean initialized;

    /**
     * Live activities in creation order: added when created and removed when destroyed, so the
     * last entry is the newest one still alive.
     */
    public final List<Activity> activities = new ArrayList<>();
    public DownloadManager downloadManager;
    public TaskExecutor taskExecutor;
    /** The App Center services that the app starts: crash reports and in-app updates. */
    public final Crashes crashes = new Crashes();
    public final Distribute distribute = new Distribute(null);

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The previous default handler is read before the replacement is installed, so it is the
        // one passed to the new handler.
        Thread.setDefaultUncaughtExceptionHandler(
                new CrashLogHandler(this, Thread.getDefaultUncaughtExceptionHandler()));
        LogTagRegistry.INSTANCE.register(getPackageName(), null);
        RelativeTimeFormatter.resources = getResources();
        DaoHolder.initialize(this);
        // The crash service sends the reports pending at start once the main thread is free.
        new Handler(getMainLooper()).post(() -> crashes.processPendingErrors(false));
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The update service shows its dialogs on the activity in front.
                distribute.mForegroundActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
        // Set only after every step above has run without throwing.
        initialized = true;
    }

    /**
     * The most recently created activity that is still alive, or null.
     */
    public Activity getTopActivity() {
        // Example: activities A then B are created and B is destroyed, so the list is [A] and A is
        // returned; with no activities it returns null.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * Synchronized on the class, so two first calls at the same time still build only one manager.
     * The cast requires the application context to be an EhApplication; otherwise it throws
     * ClassCastException.
     */
    public static synchronized DownloadManager getDownloadManager(Context context) {
        EhApplication app = (EhApplication) context.getApplicationContext();
        if (app.downloadManager == null) {
            app.downloadManager = new DownloadManager(DaoHolder.daoSession);
        }
        return app.downloadManager;
    }

    /**
     * Uses the same lazy pattern and class lock as getDownloadManager, so the two getters also
     * block each other.
     */
    public static synchronized TaskExecutor getTaskExecutor(Context context) {
        EhApplication app = (EhApplication) context.getApplicationContext();
        if (app.taskExecutor == null) {
            app.taskExecutor = new TaskExecutor();
        }
        return app.taskExecutor;
    }
}
