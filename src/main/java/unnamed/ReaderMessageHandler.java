package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

/**
 * Message 1 runs the pending long press, 2 releases the controller, and 3 re-syncs the stored page
 * size with the current page view. Other values are ignored.
 */
public class ReaderMessageHandler extends Handler {
    public PageTouchController host;
    public MotionEvent pendingEvent;

    public ReaderMessageHandler(PageTouchController inst) {
        host = inst;
    }

    /**
     * Drops any queued long-press message and recycles the held event, so that event must not be
     * used after this call.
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
                    PageTouchController inst = host;
                    PageHolder page = inst.pageViews.findPage(inst.size.index);
                    if (page != null) {
                        PageHolder oldPage = page;
                        // A new size is built only when the page view's width or height differs
                        // from the stored one. The scroller is retargeted only while it is
                        // enabled.
                        if (oldPage.imageView.getWidth() != inst.size.width ||
                            oldPage.imageView.getHeight() != inst.size.height) {
                                PageSizeInfo size = inst.size = new PageSizeInfo(inst.size, oldPage);
                                PageScroller scroller = inst.scroller;
                                if (scroller.enabled) {
                                    if (scroller.currentPage != oldPage) {
                                        scroller.releaseCurrentPage();
                                        scroller.currentPage = oldPage;
                                    }
                                    scroller.target = scroller.createTarget(oldPage.imageView, scroller.mode);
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
            PageTouchController inst = this.host;
            MotionEvent event = this.pendingEvent;
            // The long press is dropped if the controller is no longer active.
            if (inst.active) {
                inst.handleLongPress(inst.pageViews, event, false);
            }
        }
    }
}
