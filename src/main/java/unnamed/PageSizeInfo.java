/*
 * Pairs a page index with a width and height, all final. The second constructor keeps the old
 * index and takes the page view's size at call time, so each resize needs a new instance.
 */
package unnamed;

/**
 * The page the touch controller works on and that page view's size.
 */
public class PageSizeInfo {
    public final int index;
    public final int width;
    public final int height;

    public PageSizeInfo(int index, int width, int height) {
        this.index = index;
        this.width = width;
        this.height = height;
    }

    /** The same page at the page view's current size. */
    public PageSizeInfo(PageSizeInfo old, PageHolder page) {
        this(old.index, page.imageView.getWidth(), page.imageView.getHeight());
    }
}
