/*
 * Picks an animation implementation once, at construction. API 30 and above gets
 * AnimationImplApi30 and older platforms get AnimationImplBase, each given the same type mask,
 * interpolator and duration.
 */
package unnamed;

import android.os.Build;
import android.view.animation.Interpolator;

public final class AnimationCompat {
    public AnimationImpl impl;

    public AnimationCompat(int typeMask, Interpolator interpolator, long durationMillis) {
        if (Build.VERSION.SDK_INT >= 30) {
            this.impl = new AnimationImplApi30(typeMask, interpolator, durationMillis);
        } else {
            this.impl = new AnimationImplBase(typeMask, interpolator, durationMillis);
        }
    }
}
