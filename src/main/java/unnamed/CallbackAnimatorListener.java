/*
 * Forwards an animation's start to the owner's begin and its end to finish, ignoring which
 * animator fired; cancel and repeat are not forwarded.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class CallbackAnimatorListener extends AnimatorListenerAdapter  {
    public final AnimationCallbacks owner;

    public CallbackAnimatorListener(AnimationCallbacks owner){
        this.owner=owner;
    }

    @Override public void onAnimationStart(Animator animation) {
        owner.begin();
    }

    @Override public void onAnimationEnd(Animator animation) {
        owner.finish();
    }

}
