/*
 * Writes a throwable and its stack trace to logcat at warning priority, tagged "Logger".
 */
package unnamed;

import android.util.Log;

public final class Logger {

    /**
     * Writes a caught throwable, with its stack trace, to the log.
     */
    public static void log(Throwable t) {
        Log.w("Logger", t);
    }
}
