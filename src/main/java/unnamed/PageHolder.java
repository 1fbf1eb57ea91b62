package unnamed;

/**
 * A page of the reader and the view that shows it.
 */
public class PageHolder {
    public final int index;
    public final ZoomImageView view;

    public PageHolder(int index, ZoomImageView view) {
        this.index = index;
        this.view = view;
    }
}
