/*
 * Dispatches reader messages for a page touch controller by their what code. Code 1 runs a pending
 * long press with the stored event, code 2 releases the controller, and code 3 refreshes the
 * scroller when the current page's image view size differs from the recorded size.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

public class ReaderMessageHandler extends Handler {
    public PageTouchController host;
    public MotionEvent pendingEvent;

    public ReaderMessageHandler(PageTouchController controller) {
        host = controller;
    }

    /**
     * Drops any queued long-press message and recycles the held event, so it is not reused after
     * cancelling.
     */
    public void cancelPendingLongPress() {
        removeMessages(1);
        if (pendingEvent != null) {
            pendingEvent.recycle();
            pendingEvent = null;
        }
    }

    @Override
    public void handleMessage(Message message) {
        int messageKind = message.what;
        if (messageKind != 1) {
            if (messageKind != 2) {
                if (messageKind == 3) {
                    PageTouchController controller = host;
                    PageHolder page = controller.pageViews.findPage(controller.size.index);
                    if (page != null) {
                        if (page.imageView.getWidth() != controller.size.width ||
                            page.imageView.getHeight() != controller.size.height) {
                                // Records the new size first, so the scroller below, if enabled,
                                // is pointed at this page and refreshed with the current
                                // dimensions.
                                PageSizeInfo size = controller.size = new PageSizeInfo(controller.size, page);
                                PageScroller scroller = controller.scroller;
                                if (scroller.enabled) {
                                    if (scroller.currentPage != page) {
                                        scroller.releaseCurrentPage();
                                        scroller.currentPage = page;
                                    }
                                    scroller.target = scroller.createTarget(page.imageView, scroller.mode);
                                    scroller.size = size;
                                    scroller.refresh(true);
                                }
                            }
                    }
                }
            } else {
                this.host.release(true);
            }
        } else {
            PageTouchController controller = this.host;
            MotionEvent event = this.pendingEvent;
            // The long press runs only while the controller is active; the stored event is not
            // cleared here.
            if (controller.active) {
                controller.handleLongPress(controller.pageViews, event, false);
            }
        }
    }
}
