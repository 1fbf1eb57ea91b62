/*
 * Bridges page holders to a PageProvider. The count comes straight from the provider, and binding
 * records the index and owner on the holder before asking the provider for that page.
 */
package unnamed;

/**
 * Hands the pages of its pool, a {@link PageProvider}, to a layout manager's page holders.
 */
public class PageAdapter {
    public final PageProvider pool;

    public PageAdapter(PageProvider pool) {
        this.pool = pool;
    }

    /** The pool's page count: -1 while the page list loads, below -1 on an error. */
    public int getCount() {
        return pool.getPageCount();
    }

    /** Binds the holder to the page and asks the pool for it; the page comes as a pool event. */
    public void bindPage(PageHolder page, int index) {
        page.index = index;
        page.setOwner(this);
        pool.onPageRequested(index);
    }
}
