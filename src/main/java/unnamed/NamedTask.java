/*
 * Runnable carrying a name and a cancelable flag. run calls runOnce and discards its result, which
 * only callers of runOnce itself can use.
 */
package unnamed;

/**
 * A task of a connection's queue, with a name and whether it may be cancelled. The queue runs it
 * once; {@link #runOnce()} returns -1 when it is not to run again.
 */
public abstract class NamedTask implements Runnable {
    public final String name;
    public final boolean cancelable;

    public NamedTask(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }

    /**
     * Returns -1 when the task is not to run again.
     */
    public abstract long runOnce();

    @Override
    public void run() {
        runOnce();
    }
}
