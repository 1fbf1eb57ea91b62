package unnamed;

import android.content.Context;
import android.view.ScaleGestureDetector;

/**
 * Connects a gesture detector, a scale detector and a flinger to one GestureCallback.
 */
public class GestureHandler {
    public final GestureCallback listener;
    public final GestureDetectorWrapper gestureDetector;
    public final ScaleGestureDetector scaleDetector;
    public final Flinger flinger;

    public GestureHandler(Context context, GestureCallback listener) {
        this.listener = listener;
        InternalGestureListener simpleListener = new InternalGestureListener(this, null);
        // The underlying platform GestureDetector gets the same listener for double taps. The cast
        // requires the wrapper's impl to be the platform-backed one.
        this.gestureDetector = new GestureDetectorWrapper(context, simpleListener, null);
        ((PlatformGestureDetector) this.gestureDetector.impl).detector
                .setOnDoubleTapListener(simpleListener);
        this.scaleDetector = new ScaleGestureDetector(context, new InternalScaleListener(this, null));
        this.flinger = new Flinger(new FlingCallback(this, null));
    }

}
