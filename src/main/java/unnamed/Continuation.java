package unnamed;

/**
 * The continuation that a suspended call resumes.
 */
public interface Continuation {
}
