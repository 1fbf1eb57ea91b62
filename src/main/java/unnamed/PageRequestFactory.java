package unnamed;

public interface PageRequestFactory {
    /**
     * Builds the request object for the given page.
     */
    FilterBase createRequest(Cancellable2 page);
}
