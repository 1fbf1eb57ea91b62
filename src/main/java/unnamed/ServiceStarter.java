/*
 * Starts a service through the given context with the given intent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public final class ServiceStarter {

    public static void start(Context context, Intent intent) {
        context.startService(intent);
    }
}
