/*
 * Ignores the intent and context and calls the target's onStateChanged for every broadcast it
 * receives.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ForwardingReceiver extends BroadcastReceiver {
    public final StateObserver target;

    public ForwardingReceiver(StateObserver target) {
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        target.onStateChanged();
    }
}
