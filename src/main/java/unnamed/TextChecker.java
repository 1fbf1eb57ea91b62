package unnamed;

/**
 * A holder of text measuring state.
 */
public interface TextChecker {
}
