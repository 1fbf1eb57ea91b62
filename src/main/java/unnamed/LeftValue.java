package unnamed;

/**
 * The left side of a TaskPair.
 */
public interface LeftValue {
}
