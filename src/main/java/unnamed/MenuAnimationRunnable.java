/*
 * When run, removes the entry that followed the item's frame from the host's list and closes that
 * frame. It then performs the item through its own frame if the item is still enabled.
 */
package unnamed;

import android.view.MenuItem;

/**
 * The delayed pick of an item: closes the frame that followed the item's frame, then performs the
 * item in its frame.
 */
public class MenuAnimationRunnable implements Runnable {

    public final GLRootViewDelegate delegate;
    public final MenuEntry next;
    public final MenuItem item;
    public final Frame frame;

    public MenuAnimationRunnable(GLRootViewDelegate delegate, MenuEntry next, MenuItem item, Frame frame) {
        this.delegate = delegate;
        this.next = next;
        this.item = item;
        this.frame = frame;
    }

    @Override
    public void run() {
        // next is null when no frame followed; the cast requires the delegate's target to be a
        // MenuHost.
        if (next != null) {
            ((MenuHost) delegate.target).entries.remove(next);
            next.frame.close();
        }
        // Enabled is checked when this runs, not when it was scheduled.
        if (item.isEnabled()) {
            frame.performItemAction(item);
        }
    }
}
