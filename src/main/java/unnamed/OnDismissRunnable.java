/*
 * When run, hands the host's dialog to the host's dismiss listener.
 */
package unnamed;

import android.annotation.SuppressLint;

public class OnDismissRunnable implements Runnable {
    public final DialogHost owner;

    public OnDismissRunnable(DialogHost host) {
        this.owner = host;
    }

    @Override // java.lang.Runnable
    @SuppressLint({"SyntheticAccessor"})
    public void run() {
        // Both fields are read at run time, not at construction.
        this.owner.dismissListener.onDismiss(this.owner.dialog);
    }
}
