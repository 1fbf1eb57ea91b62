/*
 * Exposes a page request, its entry and a timestamp through getters that subclasses implement.
 */
package unnamed;

/**
 * A page request with its entry and when it was made.
 */
public abstract class AbstractPageRequestInfo {
    public abstract long getTimestamp();

    public abstract PageEntry getEntry();

    public abstract PageRequest getRequest();
}
