/*
 * Bundles a key, an Android context, options and a mode so the work can run later as a Callable,
 * whose call passes all four to TaskRunner.execute and returns its result.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public class ContextualTask implements Callable {
    public final String key;
    public final Context context;
    public final Options options;
    public final int mode;

    public ContextualTask(String key, Context context, Options options, int mode) {
        this.key = key;
        this.context = context;
        this.options = options;
        this.mode = mode;
    }

    @Override
    public Object call() {
        return TaskRunner.execute(key, context, options, mode);
    }
}
