/*
 * A single shared logger that writes a message and a throwable's stack trace at a chosen priority.
 */
package unnamed;

import android.util.Log;

/**
 * Writes the HTTP/2 connections' events to logcat.
 */
public class Http2Logs {
    public static final Http2Logs instance = new Http2Logs();

    /** The level is a logcat priority, such as {@link Log#INFO}. */
    public void log(String message, int level, Throwable t) {
        // Every entry uses the tag Http2, and the stack trace follows the message on a new line.
        Log.println(level, "Http2", message + '\n' + Log.getStackTraceString(t));
    }
}
