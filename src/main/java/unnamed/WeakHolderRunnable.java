/*
 * run takes the holder from the weak reference once and passes that strong reference to execute,
 * so the holder cannot be collected during the run; subclasses put the work in execute.
 */
package unnamed;

import java.lang.ref.WeakReference;

/**
 * Holds the target weakly so a pending run does not keep it alive; once it is collected, run does
 * nothing.
 */
public abstract class WeakHolderRunnable implements Runnable{
    public final WeakReference ref;

    public WeakHolderRunnable(ItemHolder holder) {
        this.ref = new WeakReference<>(holder);
    }

    @Override
    public void run() {
        ItemHolder holder = (ItemHolder) this.ref.get();
        if (holder != null) {
            this.execute(holder);
        }
    }

    public abstract void execute(ItemHolder holder);
}
