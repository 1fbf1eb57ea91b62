package unnamed;

/**
 * How long a stream operation may take; 0 means no limit.
 */
public class TimeoutPolicy {

    public long timeoutNanos;
}
