/*
 * Immutable record that pairs a page request with its page entry and a timestamp, and exposes each
 * through the getters overridden from its abstract base.
 */
package unnamed;

public final class PageRequestInfo extends AbstractPageRequestInfo {
    public final PageRequest request;
    public final PageEntry entry;
    public final long timestamp;

    public PageRequestInfo(PageRequest request, PageEntry entry, long timestamp) {
        this.request = request;
        this.entry = entry;
        this.timestamp = timestamp;
    }

    @Override
    public long  getTimestamp() {
        return this.timestamp;
    }

    @Override
    public PageEntry getEntry() {
        return this.entry;
    }

    @Override
    public PageRequest getRequest() {
        return this.request;
    }
}
