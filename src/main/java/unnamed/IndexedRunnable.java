/*
 * Runnable that picks its action by an index number.
 */
package unnamed;

/**
 * Runs one action on its target, chosen by index: 2 releases a {@link PageDownloader}.
 */
public class IndexedRunnable implements Runnable {
    public final Object target;
    public final int index;

    public IndexedRunnable(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {
        // Any index other than 2 does nothing; with 2, the target must be a PageDownloader or the
        // cast throws.
        if (index == 2) {
            ((PageDownloader) target).release();
        }
    }
}
