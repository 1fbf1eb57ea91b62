/*
 * Reads MotionEvents and reports a gesture's first down and its end to a FlingCallback.
 */
package unnamed;

import android.view.MotionEvent;

/**
 * Tells its callback when a touch starts and when it ends, so that what the touch moved can be
 * flung to rest.
 */
public class Flinger {
    public final FlingCallback callback;
    public boolean down;

    public Flinger(FlingCallback callback) {
        this.callback = callback;
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down = true;
                callback.onDown(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // down guards against an up or cancel with no matching down, so onUp runs at most
                // once per onDown.
                if (down) {
                    down = false;
                    callback.onUp();
                }
                break;
            // Moves and extra pointers are ignored; only the start and end of the gesture are
            // reported.
            default:
                break;
        }
    }
}
