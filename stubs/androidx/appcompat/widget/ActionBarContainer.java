// Stands in for appcompat's ActionBarContainer, whose "transitioning" flag is the obfuscated
// field b_3 in the library.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class ActionBarContainer extends FrameLayout {
    /** Whether the container is in a show or hide transition. */
    public boolean b_3;

    public ActionBarContainer(Context context) {
        super(context);
    }
}
