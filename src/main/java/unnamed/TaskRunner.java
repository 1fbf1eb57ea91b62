/*
 * execute loads a typeface from the app's files directory with a style applied and caches it by
 * key in a synchronized map. request wraps its arguments in a ContextualTask, runs the task on the
 * background executor, and passes the result, cast to FontResult, to the callback's deliverResult.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import com.microsoft.appcenter.utils.context.UserIdContext;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads requested fonts off the main thread; a typeface loaded once is kept under its request's
 * key.
 */
public final class TaskRunner {
    /** The result code of a request whose font file is not there. */
    public static final int FONT_NOT_FOUND = 1;

    /**
     * Synchronized so that loads on background threads can share it; entries are keyed by request
     * key, not by file name.
     */
    public static final Map<String, Typeface> typefaces = Collections.synchronizedMap(new HashMap<>());

    /** Runs the request on the background executor; the result is posted through the callback. */
    public static void request(String key, Context context, Options options, int style, UserIdContext callback) {
        ContextualTask task = new ContextualTask(key, context, options, style);
        AsyncExecutors.background.execute(() -> callback.deliverResult((FontResult) task.call()));
    }

    /** The font in the given style, or {@link #FONT_NOT_FOUND}. */
    public static FontResult execute(String key, Context context, Options options, int style) {
        Typeface typeface = typefaces.get(key);
        if (typeface == null) {
            // Read only on a cache miss. A missing or non-regular file yields FONT_NOT_FOUND with
            // a null typeface and caches nothing, so a later call tries again.
            File file = new File(context.getFilesDir(), options.fileName);
            if (!file.isFile()) {
                return new FontResult(null, FONT_NOT_FOUND);
            }
            // The cached entry already carries this style, so a later call with the same key but
            // another style gets the first style back.
            typeface = Typeface.create(Typeface.createFromFile(file), style);
            typefaces.put(key, typeface);
        }
        // A code of 0 marks a loaded typeface.
        return new FontResult(typeface, 0);
    }
}
