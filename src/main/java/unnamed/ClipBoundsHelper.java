/*
 * Passes the rectangle straight to View.setClipBounds, so a null rectangle removes the clip.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * Sets a view's clip bounds; null clears them.
 */
public class ClipBoundsHelper {
    public static void setClipBounds(View view, Rect clipBounds) {
        view.setClipBounds(clipBounds);
    }
}
