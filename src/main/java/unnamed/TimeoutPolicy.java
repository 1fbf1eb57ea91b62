package unnamed;

/**
 * How long the operations of a stream may take.
 */
public class TimeoutPolicy {
}
