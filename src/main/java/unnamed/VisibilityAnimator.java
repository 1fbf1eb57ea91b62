package unnamed;

/**
 * Animates a DecorToolbar to a visibility.
 */
public interface VisibilityAnimator {
}
