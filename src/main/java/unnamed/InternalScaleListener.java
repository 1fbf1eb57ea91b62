/*
 * Pinch callback that passes the focus point and scale factor to a GestureHandler's listener.
 */
package unnamed;

import android.view.ScaleGestureDetector;

/**
 * Hands a {@link GestureHandler}'s pinches to its callback.
 */
public class InternalScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final GestureHandler handler;

    public InternalScaleListener(GestureHandler handler, AccessMarker marker) {
        this.handler = handler;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        handler.listener.onScale(detector.getFocusX(), detector.getFocusY(), detector.getScaleFactor());
        // Returning true makes the detector treat this event as the new base, so the next scale
        // factor is relative to this one, not to the start of the pinch.
        return true;
    }
}
