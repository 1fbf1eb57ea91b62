/*
 * Uncaught-exception handler that writes a crash log and then passes the exception to the handler
 * it replaced.
 */
package unnamed;

import com.hippo.ehviewer.EhApplication;

public final class CrashLogHandler implements Thread.UncaughtExceptionHandler {

    public final EhApplication app;
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashLogHandler(EhApplication app, Thread.UncaughtExceptionHandler defaultHandler) {
        this.app = app;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        try {
            // Before the app is initialized, the log is always written; after that, only when the
            // "save_crash_log" setting is true, which defaults to true.
            if (!app.initialized || Settings.getBoolean("save_crash_log", true)) {
                EhUtils.writeCrashLog(EhApplication.instance, e);
            }
        } catch (Throwable ignored) {
            // Failures while saving the crash log are ignored
        }
        // With a null previous handler, nothing further runs after the log step.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
