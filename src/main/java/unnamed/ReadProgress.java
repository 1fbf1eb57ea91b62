/*
 * Pairs a gallery id with a page; page is volatile, so another thread sees its latest value.
 */
package unnamed;

/**
 * The page a gallery was last read at.
 */
public class ReadProgress {
    public final long gid;
    public volatile int page;

    public ReadProgress(long gid, int page) {
        this.gid = gid;
        this.page = page;
    }
}
