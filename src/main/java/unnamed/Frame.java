/*
 * Wraps a Menu and forwards item picks and closing to an optional MenuListener; with no listener
 * set, every pick reports unhandled and close does nothing.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuItem;

/**
 * A menu shown in a frame: it holds the items and tells its listener what is picked or closed.
 */
public class Frame {

    public final Menu menu;
    /**
     * May be null or replaced at any time; both methods read it at call time.
     */
    public MenuListener listener;

    public Frame(Menu menu) {
        this.menu = menu;
    }

    /** Reports the pick to the listener; a handled checkable item becomes checked (the
     * others of its single-choice group are unchecked). */
    public boolean performItemAction(MenuItem item) {
        // Short-circuits, so with no listener the item is neither reported nor checked, and false
        // is returned.
        boolean handled = listener != null && listener.onNavigationItemSelected(this, item);
        if (handled && item.isCheckable()) {
            item.setChecked(true);
        }
        return handled;
    }

    public void close() {
        if (listener != null) {
            listener.onItemDismissed(this);
        }
    }
}
