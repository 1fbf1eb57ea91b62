// Stands in for appcompat's ActionBarContainer: the frame that holds the action bar, with its
// "transitioning" flag.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class ActionBarContainer extends FrameLayout {
    /** Whether the container is in a show or hide transition. */
    public boolean mIsTransitioning;

    public ActionBarContainer(Context context) {
        super(context);
    }
}
