/*
 * Sets each floating button's visibility. On attach, the primary button always shows, and any
 * button shows while its layout is expanded. On a state change, state 1 shows the button and any
 * other state hides it.
 */
package unnamed;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hippo.widget.FabLayout;

/**
 * Shows the primary button always and a secondary one only while its layout is expanded (state
 * 1).
 */
public class FabVisibilityListener implements FabLayoutListener {
    @Override
    public void onFabAttached(FabLayout fabLayout, FloatingActionButton fab) {
        fab.setVisibility(fabLayout.expanded || fabLayout.isPrimary(fab) ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onFabStateChanged(FabLayout fabLayout, FloatingActionButton fab, int state) {
        // INVISIBLE, not GONE, so a hidden button keeps its space in the layout.
        fab.setVisibility(state == 1 ? View.VISIBLE : View.INVISIBLE);
    }
}
