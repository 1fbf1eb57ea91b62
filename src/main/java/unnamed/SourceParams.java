package unnamed;

/**
 * Marks the parameters a source is opened with.
 */
public interface SourceParams {
}
