/*
 * Wraps a writer so that close runs once per owner. Under the owner's state lock it sets closed
 * and bumps openCount, then closes the delegate and releases the tracker outside the lock.
 */
package unnamed;

public final class GuardedCloseStream extends DelegatingWriter{
    public final WriteSession owner;

    public GuardedCloseStream(WriteSession owner, FileWriter2 delegate){
        super(delegate);
        this.owner=owner;
    }
    
    @Override public void close() {
        synchronized (owner.state) {
            if (owner.closed) {
                return; // Already closed.
            }
            owner.closed = true;
            owner.state.openCount++;
        }

        super.delegate.close();
        owner.tracker.release();
    }

}
