/*
 * Gesture detector callback that turns a GestureHandler's scroll, fling and double-tap events into
 * calls on its listener, returning true to consume each one.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Hands a {@link GestureHandler}'s drags, flings and double taps to its callback.
 */
public class InternalGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final GestureHandler handler;

    public InternalGestureListener(GestureHandler handler, AccessMarker marker) {
        this.handler = handler;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // The detector may pass a null first event; e2 then takes its place, so the total offset
        // is 0 and the start point is the current touch point.
        MotionEvent start = e1 != null ? e1 : e2;
        handler.listener.onScroll(distanceX, distanceY, e2.getX() - start.getX(), e2.getY() - start.getY(),
                start.getX(), start.getY());
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        handler.listener.onFling(velocityX, velocityY);
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        handler.listener.onDoubleTap(e.getX(), e.getY());
        return true;
    }
}
