/*
 * Wraps platform WindowInsets in an Impl so listeners receive this type, then turns the wrapper a
 * listener returns back into platform insets for the view.
 */
package unnamed;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;

/**
 * Window insets as the app's listeners see them.
 */
public class WindowInsetsWrapper {
    public static final WindowInsetsWrapper CONSUMED = new WindowInsetsWrapper(WindowInsets.CONSUMED);

    public final Impl impl;

    public WindowInsetsWrapper(WindowInsets insets) {
        impl = new Impl(insets);
    }

    /** The insets of the given types (WindowInsets.Type bits, 1 is the status bar). */
    public Insets getInsets(int typeMask) {
        return impl.insets.getInsets(typeMask);
    }

    /** Has the view hand its insets to the listener. */
    public static void setListener(View view, InsetsListener listener) {
        // The listener's returned wrapper is unwrapped, so whatever insets it returns, consumed or
        // not, go back to the view.
        view.setOnApplyWindowInsetsListener((v, insets) ->
                listener.onApplyWindowInsets(v, new WindowInsetsWrapper(insets)).impl.insets);
    }

    public static class Impl {
        public final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        /** The display cutout, or null when there is none. */
        public CutoutInfo getDisplayCutout() {
            // Each call wraps the platform cutout anew, so two calls give two different CutoutInfo
            // objects.
            return insets.getDisplayCutout() == null ? null : new CutoutInfo(insets.getDisplayCutout());
        }
    }
}
