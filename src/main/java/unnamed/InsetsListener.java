/*
 * Callback that takes a view and its insets and returns the insets to pass on.
 */
package unnamed;

import android.view.View;

/**
 * Hears the window insets given to a view and returns what is left of them.
 */
public interface InsetsListener {
    WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets);
}
