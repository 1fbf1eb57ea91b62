// Stands in for appcompat's ActionBarOverlayLayout, the decor layout that holds the action bar
// and the content; the code only asks it for insets.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class ActionBarOverlayLayout extends FrameLayout {
    public ActionBarOverlayLayout(Context context) {
        super(context);
    }
}
