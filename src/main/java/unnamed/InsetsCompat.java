/*
 * Static helper that forwards inset requests to the platform View method.
 */
package unnamed;

import android.view.View;

/**
 * Window inset calls.
 */
public class InsetsCompat {
    /** Asks for window insets to be dispatched to the view again. */
    public static void requestApplyInsets(View view) {
        view.requestApplyInsets();
    }
}
