/*
 * Joins a page provider, a pager layout manager and gesture input into the reader pane. The
 * constructor seeds the scale mode and start position, builds the layout manager from them,
 * attaches an adapter over the provider and registers for provider events. Layout positions the
 * pager once at the provider's page and reports later page changes back to it; provider events
 * trigger a relayout or hand loaded images to visible pages; gestures go straight to the layout
 * manager.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.hippo.image.Image;

/**
 * The reader's pane on the GL root: its {@link PagerLayoutManager} lays out the pages of its
 * provider and turns them by the touches that its {@link GestureHandler} reads. Integer
 * attributes: 14 reading direction (0 left to right, 1 right to left, 2 top to bottom), 18 scale
 * mode, 19 start position, 21 and 22 the page interval.
 */
public class GalleryLayout extends RecyclerHost implements PageProvider.Listener, GestureCallback {
    /**
     * Indexed by attribute key; only keys 14, 18, 19 and 21 change the layout, and any other key
     * is just stored.
     */
    public final int[] attributes = new int[23];
    public final PageProvider provider;
    public final PagerLayoutManager layoutManager;
    public final GestureHandler gestureHandler;
    public final PageTouchController touchController = new PageTouchController(this);
    /** Runs when another page is the current one. */
    public Runnable pageChangeListener;
    /**
     * Index last reported as current; -1 until the first layout that finds a current page, which
     * is what limits the initial positioning in onLayout to a single time.
     */
    private int shownIndex = -1;

    public GalleryLayout(Context context, PageProvider provider) {
        this.provider = provider;
        // Set before the layout manager is built, since its constructor takes these two values:
        // scale mode 3 and start position 1.
        attributes[18] = 3;
        attributes[19] = 1;
        emptyText = context.getString(R.string.gallery_no_pages);
        defaultText = context.getString(R.string.gallery_error);
        layoutManager = new PagerLayoutManager(context, this, attributes[18], attributes[19], 1f, 0);
        layoutManager.attachAdapter(new PageAdapter(provider));
        gestureHandler = new GestureHandler(context, this);
        // Registered last, once the layout manager and findPage are ready for onPageEvent.
        provider.listeners.add(this);
    }

    /** Spinner position to scale mode and back: fit (0) and none (3) swap. */
    public static int convertScaleMode(int value) {
        // The swap undoes itself: 0 gives 3 and 3 gives 0 again; every other value passes through
        // unchanged.
        switch (value) {
            case 0:
                return 3;
            case 3:
                return 0;
            default:
                return value;
        }
    }

    /** Spinner position to start position and back: left and right swap on each row. */
    public static int convertStartPosition(int value) {
        // XOR with 1 flips the lowest bit, pairing 0 with 1 and 2 with 3, so 2 gives 3; values
        // outside 0 to 3 are left alone.
        return value >= 0 && value < 4 ? value ^ 1 : value;
    }

    /**
     * Right to left puts the next page on the left (orientation 1), the other directions the
     * previous one; the scale mode and start position apply to the pages from now on and to the
     * current one; the interval is the gap between pages.
     */
    public void setIntAttribute(int key, int value) {
        attributes[key] = value;
        if (key == 14) {
            // Only direction 1 gives orientation 1; left to right and top to bottom both give 0.
            layoutManager.setOrientation(value == 1 ? 1 : 0);
        } else if (key == 18 || key == 19) {
            // Both values are copied whichever key changed, so the manager never holds one new and
            // one stale value.
            layoutManager.scaleMode = attributes[18];
            layoutManager.alignMode = attributes[19];
            if (layoutManager.currentPage != null) {
                // Only the current page is updated immediately, and a redraw is requested.
                layoutManager.currentPage.imageView.applyScaleMode(attributes[18], attributes[19], 1f);
                invalidate();
            }
        } else if (key == 21) {
            layoutManager.pageGap = value;
            requestRelayout();
        }
    }

    public PageHolder findPage(int index) {
        return layoutManager.findViewByPosition(index);
    }

    /** The page on the left, the forward page of either orientation. */
    public void pageLeft() {
        layoutManager.moveNext();
    }

    /**
     * The mirror of pageLeft, always stepping to the previous page.
     */
    public void pageRight() {
        layoutManager.movePrevious();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Posts message 3 to the touch controller's handler instead of acting inside the size
        // change.
        touchController.handler.sendEmptyMessage(3);
    }

    /**
     * Lays out the pages, the first time at the provider's current page, and tells the provider
     * and the listener of a new current page.
     */
    @Override
    public void onLayout(int left, int top, int right, int bottom) {
        // Runs only before any page has been shown and only once the provider has pages; with
        // none, the pager stays unpositioned until a later layout.
        if (shownIndex == -1 && layoutManager.currentPage == null && provider.getPageCount() > 0) {
            layoutManager.setCurrentPosition(provider.getCurrentPageIndex());
        }
        // The layout manager places pages before the superclass layout runs, and the current index
        // is read after both.
        layoutManager.layoutPages();
        super.onLayout(left, top, right, bottom);
        int index = layoutManager.getCurrentIndex();
        // Reports only a new index: repeated layouts on the same page notify no one, and a layout
        // with no current page leaves shownIndex unchanged.
        if (layoutManager.currentPage != null && index != shownIndex) {
            shownIndex = index;
            provider.setCurrentPage(index);
            if (pageChangeListener != null) {
                pageChangeListener.run();
            }
        }
    }

    /** Steps the animations, lays out what they moved and draws. */
    @Override
    public void onDraw(GLCanvas canvas) {
        // A true result requests another draw, so animations advance frame by frame until they
        // stop.
        if (layoutManager.advanceAnimations(SystemClock.uptimeMillis())) {
            invalidate();
        }
        update();
        super.onDraw(canvas);
    }

    @Override
    public void onPageEvent(int kind, int index, float percent, Image image, String error) {
        // Looked up before branching; null when the page is not laid out.
        PageHolder page = findPage(index);
        if (kind == PageProvider.CHANGED) {
            requestRelayout();
        } else if (kind == PageProvider.SUCCEED && page != null) {
            page.setData(image, null);
        } else if (kind == PageProvider.SUCCEED) {
            // A loaded image with no page to take it is recycled here rather than dropped.
            image.recycle();
        } else if (kind == PageProvider.FAILED && page != null) {
            // Failures for pages not laid out, and any other event kind, are ignored.
            page.setData(null, error);
        }
    }

    @Override
    public void onDown(float x, float y) {
        // Resets the superclass's firstScroll flag on each new touch, before the layout manager
        // hears of it.
        firstScroll = true;
        layoutManager.onInteractionStart();
    }

    @Override
    public void onUp() {
        layoutManager.startPendingAnimation();
    }

    @Override
    public void onScroll(float dx, float dy, float totalX, float totalY, float x, float y) {
        layoutManager.onScroll(dx, dy, totalX, totalY, y, x);
    }

    @Override
    public void onFling(float velocityX, float velocityY) {
        layoutManager.flingPages(velocityX, velocityY);
    }

    @Override
    public void onDoubleTap(float x, float y) {
        layoutManager.startZoomAt(x, y);
    }

    @Override
    public void onScale(float focusX, float focusY, float scale) {
        layoutManager.scaleBy(scale, focusX, focusY);
    }
}
