package unnamed;

/**
 * A unit of work; {@link CancellableTask} adds cancelling.
 */
public interface BaseTask {
}
