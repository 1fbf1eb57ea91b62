/*
 * Callbacks a menu frame makes about its items and its dismissal, each passing the frame the event
 * came from.
 */
package unnamed;

import android.view.MenuItem;

/**
 * Hears what happens to the items of a menu frame.
 */
public interface MenuListener {

    void scheduleItemSelection(Frame frame, MenuItem menuItem);

    void onItemDismissed(Frame frame);

    boolean onNavigationItemSelected(Frame frame, MenuItem menuItem);

    void cancelItemSelection(Frame frame, MenuItem menuItem);
}
