package unnamed;

/**
 * Told when an animator built by WeakLockedStore has ended.
 */
public interface AnimatorCallback {
    void onAnimationEnd();
}
