package unnamed;

/**
 * A unit of work that can be cancelled.
 */
public interface BaseTask {
}
