/*
 * Relays touch down, with its coordinates, and touch up to the listener of the GestureHandler it
 * was built for; the marker argument is not kept.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * Hands the start and the end of a {@link GestureHandler}'s touches to its callback.
 */
public class FlingCallback {
    public final GestureHandler handler;

    public FlingCallback(GestureHandler handler, AccessMarker marker) {
        this.handler = handler;
    }

    public void onDown(MotionEvent event) {
        handler.listener.onDown(event.getX(), event.getY());
    }

    public void onUp() {
        handler.listener.onUp();
    }
}
