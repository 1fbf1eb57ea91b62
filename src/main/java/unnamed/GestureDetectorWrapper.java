/*
 * Hands every touch event to a PlatformGestureDetector built with the given listener and handler;
 * the wrapper adds no logic of its own.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Detects taps, drags and flings for a listener; the platform's detector does the work.
 */
public class GestureDetectorWrapper {
    public final GestureDetectorImpl impl;

    public GestureDetectorWrapper(Context context, GestureDetector.OnGestureListener listener, Handler handler) {
        impl = new PlatformGestureDetector(context, listener, handler);
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Returns whatever the detector reports for the event.
        return impl.onTouchEvent(event);
    }
}
