/*
 * Callbacks for a FabLayout: one fires when a button is attached, the other when a button's
 * integer state changes.
 */
package unnamed;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hippo.widget.FabLayout;

public interface FabLayoutListener
{
    void onFabAttached(final FabLayout fabLayout, final FloatingActionButton fab);
    
    void onFabStateChanged(final FabLayout fabLayout, final FloatingActionButton fab, final int state);
}
