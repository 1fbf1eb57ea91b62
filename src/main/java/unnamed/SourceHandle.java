package unnamed;

/**
 * Marks the source that a stream is read from.
 */
public interface SourceHandle {
}
