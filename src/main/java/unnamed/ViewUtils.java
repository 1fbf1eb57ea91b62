/*
 * Both methods end in View.invalidate; invalidate only calls refresh, so the two behave the same.
 */
package unnamed;

import android.view.View;

/**
 * Small view calls.
 */
public class ViewUtils {
    /** Asks for the view to be drawn again. */
    public static void refresh(View view) {
        view.invalidate();
    }

    /** The same as refresh. */
    public static void invalidate(View view) {
        refresh(view);
    }
}
