/*
 * Receives gestures already read from raw touches: a down starts an interaction, drags, flings,
 * double taps and pinches follow, and an up ends it.
 */
package unnamed;

/**
 * What a {@link GestureHandler} reads from the touches of a view.
 */
public interface GestureCallback {
    /** A first finger went down. */
    void onDown(float x, float y);

    /** The last finger went up, or the touch was cancelled. */
    void onUp();

    /** A drag by (dx, dy), (totalX, totalY) since the drag began at (x, y). */
    void onScroll(float dx, float dy, float totalX, float totalY, float x, float y);

    void onFling(float velocityX, float velocityY);

    void onDoubleTap(float x, float y);

    /** Two fingers scaled the distance between them by scale around (focusX, focusY). */
    void onScale(float focusX, float focusY, float scale);
}
