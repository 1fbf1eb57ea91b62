/*
 * Adds nothing to AnimationImpl. The values live only in the inherited fields, with no platform
 * animation object.
 */
package unnamed;

import android.view.animation.Interpolator;

/**
 * The inset animation before SDK 30, kept in its own fields.
 */
public class AnimationImplBase extends AnimationImpl {
    public AnimationImplBase(int typeMask, Interpolator interpolator, long durationMillis) {
        super(typeMask, interpolator, durationMillis);
    }
}
