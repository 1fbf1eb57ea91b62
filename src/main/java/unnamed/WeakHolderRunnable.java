package unnamed;

import java.lang.ref.WeakReference;

/**
 * Holds the target weakly so a pending run does not keep it alive; once it is collected, run does
 * nothing.
 */
public abstract class WeakHolderRunnable implements Runnable{
    public final WeakReference ref;

    public WeakHolderRunnable(ItemHolder hostActivity) {
        this.ref = new WeakReference<>(hostActivity);
    }

    @Override
    public void run() {
        ItemHolder activity = (ItemHolder) this.ref.get();
        if (activity != null) {
            this.execute(activity);
        }
    }

    public abstract void execute(ItemHolder activity);
}
