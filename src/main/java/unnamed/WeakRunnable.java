/*
 * Holds its target weakly so a pending run does not keep it reachable; run calls execute only if
 * the target still exists.
 */
package unnamed;

import java.lang.ref.WeakReference;

public class WeakRunnable implements Runnable {
    public final WeakReference ref;

    public WeakRunnable(WeakRunnableTarget owner) {
        ref = new WeakReference<>(owner);
    }

    @Override public void run() {
        WeakRunnableTarget owner = (WeakRunnableTarget) ref.get();
        if (owner != null) {
            owner.execute();
        }
    }
}
