package unnamed;

/**
 * Sends one write with the stored page and flags when its queue runs it.
 */
public final class DelayedTask extends ScheduledTask {
    public final Http2Connection owner;
    public final int page;
    public final int flags;

    /**
     * Only name and cancelable reach the superclass.
     */
    public DelayedTask(String unusedName, boolean unusedCancelable, String name, boolean cancelable, Http2Connection owner, int page, int flags) {
        super(name, cancelable);
        this.owner = owner;
        this.page = page;
        this.flags = flags;
    }

    @Override
    public final long runOnce() {
        owner.writer.ping(true, this.page, this.flags);
        // The send happens on every run, and -1 is returned after it.
        return -1L;
    }
}
