/*
 * When run, clears the listener's pending callbacks and then acts only if the source view is
 * enabled and the listener accepts forwarding. It then stops ancestors from intercepting the
 * gesture, feeds the view a synthetic cancel, and marks the listener as forwarding.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

/**
 * Runs after the long-press delay of a touch: forwarding starts if the listener agrees, and the
 * source view gets a cancel for its own handling.
 */
public class LongPressRunnable implements Runnable {
    public final PopupForwardingListener listener;

    public LongPressRunnable(PopupForwardingListener listener, int type) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.cancelPendingCallbacks();
        View src = listener.srcView;
        if (!src.isEnabled() || !listener.onForwardingStarted()) {
            return;
        }
        if (src.getParent() != null) {
            // Keeps parents such as scrolling containers from taking over the rest of the gesture.
            src.getParent().requestDisallowInterceptTouchEvent(true);
        }
        long now = SystemClock.uptimeMillis();
        // The cancel ends the view's own handling of the gesture in progress, and the event is
        // recycled right after use.
        MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0);
        src.onTouchEvent(cancel);
        cancel.recycle();
        listener.forwarding = true;
    }
}
