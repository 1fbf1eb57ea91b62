package unnamed;

/**
 * Options a stream is opened with.
 */
public class StreamOptions {
}
