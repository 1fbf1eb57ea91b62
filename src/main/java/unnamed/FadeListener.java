package unnamed;

/**
 * Runs its action when a fade ends.
 */
public class FadeListener {
    public final Runnable onEnd;

    public FadeListener(Runnable onEnd) {
        this.onEnd = onEnd;
    }

    public void onFadeEnd() {
        onEnd.run();
    }
}
