/*
 * Keeps only the application context, so a short-lived context such as an activity is not held.
 */
package unnamed;

import android.content.Context;

/**
 * Holds the application context of the given context.
 */
public class ContextMetadataLoader {
    public final Context context;

    public ContextMetadataLoader(Context context) {
        this.context = context.getApplicationContext();
    }
}
