/*
 * When run, asks the source view's parent of the held PopupForwardingListener to stop intercepting
 * touch events.
 */
package unnamed;

/**
 * Runs after the tap timeout of a forwarding touch: the source view's parents may no longer
 * intercept the gesture.
 */
public class TapPressRunnable implements Runnable {
    public final PopupForwardingListener listener;

    public TapPressRunnable(PopupForwardingListener listener, int type) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // A detached view has no parent, so the request is skipped.
        if (listener.srcView.getParent() != null) {
            listener.srcView.getParent().requestDisallowInterceptTouchEvent(true);
        }
    }
}
