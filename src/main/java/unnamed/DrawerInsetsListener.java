/*
 * Applies window insets to a drawer layout: it stores them on the layout, turns on status-bar
 * background drawing when there is a top inset, then requests a new layout and consumes the system
 * window insets.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerInsetsListener implements View.OnApplyWindowInsetsListener {
    public DrawerInsetsListener(DrawerLayout drawerLayout) {
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        boolean drawStatusBarBackground;
        DrawerLayout drawerLayout = (DrawerLayout) view;
        if (insets.getSystemWindowInsetTop() > 0) {
            drawStatusBarBackground = true;
        } else {
            drawStatusBarBackground = false;
        }
        drawerLayout.mLastInsets = insets;
        drawerLayout.mDrawStatusBarBackground = drawStatusBarBackground;
        // Drawing is skipped only when there is neither a status-bar background nor a view
        // background to paint; any top inset above 0 turns it on.
        drawerLayout.setWillNotDraw(!drawStatusBarBackground && drawerLayout.getBackground() == null);
        drawerLayout.requestLayout();
        return insets.consumeSystemWindowInsets();
    }
}
