/*
 * Keeps the values in the base fields and also builds a platform WindowInsetsAnimation from the
 * same three values.
 */
package unnamed;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

/**
 * The inset animation on SDK 30 and newer, backed by a platform WindowInsetsAnimation.
 */
public class AnimationImplApi30 extends AnimationImpl {
    public final WindowInsetsAnimation animation;

    public AnimationImplApi30(int typeMask, Interpolator interpolator, long durationMillis) {
        super(typeMask, interpolator, durationMillis);
        // WindowInsetsAnimation is a platform class added in SDK 30, so this constructor can only
        // run on SDK 30 or newer.
        animation = new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }
}
