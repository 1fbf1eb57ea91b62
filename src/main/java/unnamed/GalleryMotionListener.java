/*
 * Turns mouse-wheel scroll events into page turns on the gallery viewer, with the direction
 * swapped when the layout is 1. It always returns false, so the event is never reported as
 * consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.hippo.ehviewer.ui.GalleryActivity;

public final class GalleryMotionListener implements View.OnGenericMotionListener {

    public final GalleryActivity activity;

    public GalleryMotionListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onGenericMotion(View v, MotionEvent event) {
        // Nothing happens when there is no viewer or when the action is not a scroll.
        if (activity.viewer != null && event.getAction() == MotionEvent.ACTION_SCROLL) {
            // A negative vertical axis value is a downward wheel turn; it pages left in layout 1
            // and right otherwise.
            if (event.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0.0f) {
                if (activity.layout == 1) {
                    activity.viewer.pageLeft();
                } else {
                    activity.viewer.pageRight();
                }
            } else {
                if (activity.layout == 1) {
                    activity.viewer.pageRight();
                } else {
                    activity.viewer.pageLeft();
                }
            }
        }
        return false;
    }
}
