/*
 * Stores the inset type mask, interpolator and duration for an inset animation, all set once in
 * the constructor.
 */
package unnamed;

import android.view.animation.Interpolator;

/**
 * An inset animation: the inset types it moves, its interpolator and duration.
 */
public abstract class AnimationImpl {
    public final int typeMask;
    public final Interpolator interpolator;
    public final long durationMillis;

    public AnimationImpl(int typeMask, Interpolator interpolator, long durationMillis) {
        this.typeMask = typeMask;
        this.interpolator = interpolator;
        this.durationMillis = durationMillis;
    }
}
