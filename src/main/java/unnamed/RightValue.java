package unnamed;

/**
 * The right side of a TaskPair.
 */
public interface RightValue {
}
