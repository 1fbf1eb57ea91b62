/*
 * Subclasses supply the broadcast filter, the mode computed from current conditions, and the
 * reaction to a change. setup records the starting mode and registers one forwarding receiver, and
 * onStateChanged notifies only when the recomputed mode differs from the last one recorded.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Watches a device state through broadcasts and reports when the mode that follows from it
 * changes.
 */
public abstract class StateObserver {
    public final Object owner;
    public final int kind;
    public BroadcastReceiver receiver;
    public int lastMode;

    public StateObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public abstract IntentFilter getIntentFilter();

    public abstract int getNightMode();

    public abstract void notifyChanged();

    /** Starts listening for the state's broadcasts. */
    public void setup(Context context) {
        lastMode = getNightMode();
        // The null check stops repeated setup calls from registering a second receiver, although
        // lastMode is refreshed on every call.
        if (receiver == null) {
            receiver = new ForwardingReceiver(this);
            context.registerReceiver(receiver, getIntentFilter());
        }
    }

    public void onStateChanged() {
        int mode = getNightMode();
        if (mode != lastMode) {
            lastMode = mode;
            notifyChanged();
        }
    }
}
