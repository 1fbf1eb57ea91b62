/*
 * Applies the user's answer to the pending crash reports held by the Crashes object.
 */
package unnamed;

import com.microsoft.appcenter.crashes.Crashes;

/**
 * The user's answer about the pending crash reports: 0 sends them, any other answer drops them.
 */
public class SendCrashesCallback implements Runnable {

    public static final int SEND = 0;

    public final Crashes crashes;
    public final int answer;

    public SendCrashesCallback(Crashes crashes, int answer) {
        this.crashes = crashes;
        this.answer = answer;
    }

    @Override
    public void run() {
        // Locking on crashes makes the copy and the clear one step for anyone else who locks it;
        // both answers clear the pending map, so each report is handled once.
        synchronized (crashes) {
            if (answer == SEND) {
                crashes.sent.addAll(crashes.mUnprocessedErrorReports.values());
            }
            crashes.mUnprocessedErrorReports.clear();
        }
    }
}
