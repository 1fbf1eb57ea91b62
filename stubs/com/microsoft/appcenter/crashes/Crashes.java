// Stands in for the App Center crash-report service (com.microsoft.appcenter.crashes.Crashes),
// which cannot be had here: it keeps the pending error reports and hands the ones sent to a list
// instead of a server.
package com.microsoft.appcenter.crashes;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.SendCrashesTask;

public class Crashes {

    /** Pending error reports by id. */
    public final Map<UUID, String> mUnprocessedErrorReports = new LinkedHashMap<>();
    /** The crashes listener. */
    public Object mCrashesListener = new Object();
    /** The reports handed on for sending. */
    public final List<String> sent = new ArrayList<>();

    /** Processes the pending reports: sends them, asking no confirmation when alwaysSend is set. */
    public void processPendingErrors(boolean alwaysSend) {
        new SendCrashesTask(this, alwaysSend).run();
    }

    /** Runs the user's answer about the pending reports. */
    public synchronized void post(Runnable answer) {
        // Runs the answer at once on the calling thread; App Center's service posts it to its
        // background handler instead.
        answer.run();
    }
}
