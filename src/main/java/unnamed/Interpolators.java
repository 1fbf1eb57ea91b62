/*
 * A shared decelerating interpolator: quick at the start, slowing toward the end.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;

/**
 * Shared interpolators.
 */
public class Interpolators {
    public static final TimeInterpolator DEFAULT = new DecelerateInterpolator();
}
