/*
 * One end-of-animation notification with no arguments, called by AnimatorCallbackListener.
 */
package unnamed;

/**
 * Told when an animator built by WeakLockedStore or UserIdContext has ended.
 */
public interface AnimatorCallback {
    void onAnimationEnd();
}
