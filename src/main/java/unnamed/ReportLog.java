/*
 * Appends each reported key to a shared list in call order, duplicates included, and logs it at
 * debug level.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Keys of the events reported so far.
 */
public class ReportLog {

    public static final List<String> keys = new ArrayList<>();

    public static synchronized void report(String key) {
        keys.add(key);
        Log.d("ReportLog", key);
    }
}
