/*
 * Holds the page a touch is working on and the rectangle that bounds how far it may move, rebuilt
 * from the page view's overflows by refresh. PageTouchController sets currentPage and size on each
 * down and then calls refresh. releaseCurrentPage clears both the page and the target.
 */
package unnamed;

import android.graphics.Rect;

/**
 * The current page view and how far it may scroll within its overflow. Mode 0 covers both axes,
 * mode 1 only the horizontal one.
 */
public class PageScroller {
    public boolean enabled = true;
    public int mode;
    public PageHolder currentPage;
    /** How far the page may move: left/top overflow and right/bottom overflow (negative). */
    public Rect target;
    public PageSizeInfo size;

    public Rect createTarget(ZoomImageView view, int mode) {
        Rect r = new Rect(view.getLeftOverflow(), view.getTopOverflow(), view.getRightOverflow(),
                view.getBottomOverflow());
        // Mode 1 zeroes top and bottom, so no vertical range is reported in that mode; any other
        // mode keeps all four sides.
        if (mode == 1) {
            r.top = 0;
            r.bottom = 0;
        }
        return r;
    }

    public void releaseCurrentPage() {
        currentPage = null;
        target = null;
    }

    /** Recomputes the target of the current page; redraws it when invalidate is set. */
    public void refresh(boolean invalidate) {
        if (currentPage == null) {
            return;
        }
        target = createTarget(currentPage.imageView, mode);
        if (invalidate) {
            currentPage.imageView.invalidate();
        }
    }
}
