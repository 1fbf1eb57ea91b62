package unnamed;

import android.graphics.Rect;

/**
 * Scrolls the current page view within its overflow. Mode 0 scrolls both axes, mode 1 only the
 * horizontal one.
 */
public class PageScroller {
    public boolean enabled = true;
    public int mode;
    public PageHolder currentPage;
    /** How far the page may move: left/top overflow and right/bottom overflow (negative). */
    public Rect target;
    public PageSizeInfo size;
    private final int[] consumed = new int[2];

    public Rect createTarget(ZoomImageView view, int mode) {
        Rect r = new Rect(view.getLeftOverflow(), view.getTopOverflow(), view.getRightOverflow(),
                view.getBottomOverflow());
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
        target = createTarget(currentPage.view, mode);
        if (invalidate) {
            currentPage.view.invalidate();
        }
    }

    /** Moves the current page by (dx, dy); returns the part that was not used. */
    public int[] scrollBy(int dx, int dy) {
        if (currentPage == null) {
            consumed[0] = dx;
            consumed[1] = dy;
        } else {
            currentPage.view.clampScroll(dx, mode == 1 ? 0 : dy, consumed);
            refresh(false);
        }
        return consumed;
    }
}
