/*
 * Example: t of 0 gives 0, 0.5 gives 0.96875 and 1 gives 1, so most of the motion comes early.
 */
package unnamed;

import android.view.animation.Interpolator;

/**
 * Settles quickly and then slowly: a quintic ease out.
 */
public class SettleInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float t) {
        t -= 1f;
        return t * t * t * t * t + 1f;
    }
}
