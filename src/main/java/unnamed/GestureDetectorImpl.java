/*
 * Lets the wrapper hold any detector that consumes motion events and returns a boolean for each.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * The detector behind a {@link GestureDetectorWrapper}.
 */
public interface GestureDetectorImpl {
    boolean onTouchEvent(MotionEvent event);
}
