package unnamed;

/**
 * Runs when a completed value is cancelled before it is used.
 */
public interface CancellationHandler {
}
