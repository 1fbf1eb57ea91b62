/*
 * Adapts the platform gesture detector to the reader's detector interface, forwarding each event
 * and returning whether the detector used it.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A {@link GestureDetectorImpl} done by the platform's {@link GestureDetector}.
 */
public class PlatformGestureDetector implements GestureDetectorImpl {
    public final GestureDetector detector;

    /**
     * The platform detector posts its timed messages on this handler, so the handler sets the
     * thread those callbacks run on.
     */
    public PlatformGestureDetector(Context context, GestureDetector.OnGestureListener listener, Handler handler) {
        detector = new GestureDetector(context, listener, handler);
        // The reader's long press is its own; the platform's would swallow the moves after it
        detector.setIsLongpressEnabled(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
