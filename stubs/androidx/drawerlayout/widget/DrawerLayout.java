// Stands in for androidx.drawerlayout.widget.DrawerLayout: a frame whose first child is the content
// and whose later children are the drawer, shown while the drawer is open.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.DrawerInsetsListener;

public class DrawerLayout extends FrameLayout {

    /** The last window insets applied to the layout. */
    public Object mLastInsets;
    public boolean mDrawStatusBarBackground;
    public boolean open;

    public DrawerLayout(Context context) {
        super(context);
        setOnApplyWindowInsetsListener(new DrawerInsetsListener(this));
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (indexOfChild(child) > 0) {
            child.setVisibility(open ? VISIBLE : GONE);
        }
    }

    public void openDrawer() {
        setDrawersShown(true);
    }

    /** Closes the drawer. */
    public void closeDrawers(boolean peekingOnly) {
        // peekingOnly is ignored; the library then closes only drawers that are peeking.
        setDrawersShown(false);
    }

    private void setDrawersShown(boolean shown) {
        open = shown;
        for (int i = 1; i < getChildCount(); i++) {
            // Toggles visibility instead of sliding.
            getChildAt(i).setVisibility(shown ? VISIBLE : GONE);
        }
    }
}
