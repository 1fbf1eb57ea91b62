/*
 * A reader page view whose content is a ZoomImageView, with a PlaceholderState over it for errors;
 * both children have the holder as parent. setData wraps a new image in an acquired ImageHolder
 * and a TiledImageDrawable and swaps it into the view. The old drawable's tiles are recycled after
 * the swap, and the error text is then set.
 */
package unnamed;

import com.hippo.image.Image;

/**
 * A page of the reader: the image view that fills it, and over it the error of a page that
 * failed. index is the page's index, -1 while the holder is unbound.
 */
public class PageHolder extends BaseView {
    public int index = -1;
    public final ZoomImageView imageView = new ZoomImageView();
    public final PlaceholderState errorView = new PlaceholderState();
    /** The adapter that bound the page. */
    public Object owner;

    public PageHolder() {
        contentView = imageView;
        imageView.parent = this;
        errorView.parent = this;
    }

    public void setOwner(Object owner) {
        this.owner = owner;
    }

    /** Shows the image (which the page takes) or else the error; nulls clear the page. */
    public void setData(Image image, String error) {
        TiledImageDrawable old = imageView.image;
        TiledImageDrawable drawable = null;
        if (image != null) {
            ImageHolder holder = new ImageHolder(image);
            holder.acquire();
            drawable = new TiledImageDrawable(holder);
        }
        imageView.setImage(drawable);
        // The old tiles are recycled only after the view holds the new drawable, so it no longer
        // draws them.
        if (old != null) {
            old.recycleTiles();
        }
        errorView.setText(error);
    }

    @Override
    public void onLayout(int left, int top, int right, int bottom) {
        super.onLayout(left, top, right, bottom);
        // The error view fills the holder in its own coordinates from 0,0; example: bounds
        // 100..400 by 50..650 give a 300 by 600 error view.
        errorView.layout(0, 0, right - left, bottom - top);
    }

    @Override
    public void onDraw(GLCanvas canvas) {
        // Only the error view is drawn in this method.
        errorView.render(canvas);
    }
}
