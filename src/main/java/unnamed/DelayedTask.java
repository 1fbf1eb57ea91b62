package unnamed;

/**
 * Sends one write with the stored payload1 and payload2 when its queue runs it.
 */
public final class DelayedTask extends ScheduledTask {
    public final Http2Connection owner;
    public final int payload1;
    public final int payload2;

    /**
     * Only name and cancelable reach the superclass.
     */
    public DelayedTask(String unusedName, boolean unusedCancelable, String name, boolean cancelable, Http2Connection owner, int payload1, int payload2) {
        super(name, cancelable);
        this.owner = owner;
        this.payload1 = payload1;
        this.payload2 = payload2;
    }

    @Override
    public final long runOnce() {
        owner.writer.ping(true, this.payload1, this.payload2);
        // The send happens on every run, and -1 is returned after it.
        return -1L;
    }
}
