/*
 * Adapts a Runnable to AnimatorCallback, running it each time a fade ends.
 */
package unnamed;

/**
 * Runs its action when a fade ends.
 */
public class FadeListener implements AnimatorCallback {
    public final Runnable onEnd;

    public FadeListener(Runnable onEnd) {
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationEnd() {
        onEnd.run();
    }
}
