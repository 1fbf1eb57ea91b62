/*
 * An animator listener that, when the animation ends, runs the end action of the FadeListener held
 * in the owner's secondary field.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.microsoft.appcenter.utils.context.UserIdContext;

/**
 * Tells the fade listener held by the animator's owner when the animation ends.
 */
public class FadeAnimatorListener extends AnimatorListenerAdapter {
    public final UserIdContext owner;

    public FadeAnimatorListener(UserIdContext owner) {
        this.owner = owner;
    }

    /**
     * secondary must hold a FadeListener when the animation ends, or the cast throws
     * ClassCastException.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        ((FadeListener) owner.secondary).onAnimationEnd();
    }
}
