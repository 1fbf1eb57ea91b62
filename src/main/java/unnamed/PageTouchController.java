/*
 * Routes each touch first to the shared gesture, fling and scale detectors, then tracks its own
 * long press. A down takes a snapshot of the current page into size and the scroller, then
 * schedules message 1 on handler after the platform's long-press timeout. Any movement cancels it;
 * up or cancel cancels it and sends message 2. handleLongPress zooms the page found by size.index,
 * and release clears active.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch on the reader's pages: every touch goes to the pane's {@link GestureHandler}; a long press
 * zooms the current page in at the pressed point. Timing goes through its
 * {@link ReaderMessageHandler}.
 */
public class PageTouchController implements View.OnTouchListener {
    public final GalleryLayout pageViews;
    public final PageScroller scroller = new PageScroller();
    public final ReaderMessageHandler handler = new ReaderMessageHandler(this);
    /**
     * Starts at index 0 with zero size, so a long press handled before any down looks up page 0.
     */
    public PageSizeInfo size = new PageSizeInfo(0, 0, 0);
    public boolean active;
    private float lastX, lastY;

    public PageTouchController(GalleryLayout pageViews) {
        this.pageViews = pageViews;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event reaches all three detectors before the switch, whatever the action, so they
        // see the full stream.
        GestureHandler gestures = pageViews.gestureHandler;
        // A touch starts before a double tap on its down zooms.
        gestures.flinger.onTouchEvent(event);
        gestures.gestureDetector.onTouchEvent(event);
        gestures.scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                active = true;
                lastX = event.getX();
                lastY = event.getY();
                PageHolder page = pageViews.layoutManager.currentPage;
                if (page != null) {
                    // The inner object only carries the index; the outer one keeps that index and
                    // reads the page view's current width and height.
                    size = new PageSizeInfo(new PageSizeInfo(page.index, 0, 0), page);
                    scroller.currentPage = page;
                    scroller.size = size;
                    scroller.refresh(false);
                }
                handler.cancelPendingLongPress();
                // pendingEvent holds a copy because the platform may reuse the passed event once
                // onTouch returns.
                handler.pendingEvent = MotionEvent.obtain(event);
                handler.sendEmptyMessageDelayed(1, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_MOVE:
                // Compared with the down position exactly, with no slop, so the slightest movement
                // drops the long press.
                if (lastX != event.getX() || lastY != event.getY()) {
                    handler.cancelPendingLongPress();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.cancelPendingLongPress();
                handler.sendEmptyMessage(2);
                return true;
            default:
                // Returning true for every action keeps the rest of the gesture coming to this
                // listener.
                return true;
        }
    }

    /** Zooms the page under the event in twice, at the pressed point. */
    public void handleLongPress(GalleryLayout pages, MotionEvent event, boolean cancel) {
        PageHolder page = pages.findPage(size.index);
        if (page != null && event != null && !cancel) {
            page.imageView.zoomAt(event.getX(), event.getY(), 2f);
        }
    }

    /** Ends the touch; with drop set, the scroller lets go of its page too. */
    public void release(boolean drop) {
        active = false;
        if (drop) {
            scroller.releaseCurrentPage();
        }
    }
}
