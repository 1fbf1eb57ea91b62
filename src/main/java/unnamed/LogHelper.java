/*
 * Sends error messages to logcat through android.util.Log at error priority, under the caller's
 * tag.
 */
package unnamed;

import android.util.Log;

/**
 * Writes the SDK's messages to the Android log.
 */
public class LogHelper {

    /**
     * Logs an error message under the given tag.
     */
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
