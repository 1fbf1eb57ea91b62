/*
 * Builds a FilterBase request for a cancellable page handle.
 */
package unnamed;

public interface PageRequestFactory {
    FilterBase createRequest(CancellableHandle page);
}
