/*
 * Runnable that posts a SEND callback to the Crashes instance, under its lock, when unprocessed
 * error reports are pending. With alwaysSend set it logs that flag and posts. Otherwise it
 * requires a registered listener, logs a different message, and posts the same callback.
 */
package unnamed;

import com.microsoft.appcenter.crashes.Crashes;

import java.util.Objects;

public class SendCrashesTask implements Runnable {

    public final Crashes crashes;

    public final boolean alwaysSend;

    public SendCrashesTask(Crashes crashes, boolean alwaysSend) {
        this.crashes = crashes;
        this.alwaysSend = alwaysSend;
    }

    @Override
    public void run() {
        // Nothing happens when no reports are pending.
        if (this.crashes.mUnprocessedErrorReports.size() > 0) {
            if (this.alwaysSend) {
                CompatUtils.logDebug("AppCenterCrashes", "The flag for user confirmation is set to ALWAYS_SEND, will send logs.");
                synchronized (this.crashes) {
                    this.crashes.post(new SendCrashesCallback(this.crashes, SendCrashesCallback.SEND));
                }
                return;
            }
            Objects.requireNonNull(this.crashes);
            // Throws NullPointerException when no listener is registered, before any callback is
            // posted.
            Objects.requireNonNull(this.crashes.mCrashesListener);
            CompatUtils.logDebug("AppCenterCrashes", "CrashesListener.shouldAwaitUserConfirmation returned false, will send logs.");
            synchronized (this.crashes) {
                this.crashes.post(new SendCrashesCallback(this.crashes, SendCrashesCallback.SEND));
            }
        }
    }
}
