package unnamed;

/**
 * HTTP/2 error codes a stream is closed with.
 */
public enum StreamErrorCode {
    REFUSED_STREAM
}
