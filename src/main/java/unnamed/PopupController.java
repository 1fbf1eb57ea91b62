/*
 * Wraps a popup window whose touches pass first through an interceptor built around this
 * controller. touchRunnable holds the action for a held finger, and handler runs on the main
 * looper, so that action is scheduled on the UI thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Shows a popup; holding a finger on it runs the hold action.
 */
public class PopupController {
    public final PopupWindow popupWindow;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable touchRunnable;

    public PopupController(View content, int width, int height, Runnable onHold) {
        popupWindow = new PopupWindow(content, width, height);
        touchRunnable = onHold;
        popupWindow.setTouchInterceptor(new PopupTouchListener(this));
    }

    public void showAsDropDown(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }
}
