package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

public class PopupTouchListener implements View.OnTouchListener {

    public PopupTouchListener(PopupController popup) {
        this.popup = popup;
    }

    public final PopupController popup;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        PopupWindow popupWindow;
        // A down inside the popup's size schedules touchRunnable after 250 ms. An up cancels it,
        // so it runs only on a hold.
        if (action == MotionEvent.ACTION_DOWN && (popupWindow = popup.popupWindow) != null && popupWindow.isShowing()
                && x >= 0 && x < popup.popupWindow.getWidth()
                && y >= 0 && y < popup.popupWindow.getHeight()) {
            popup.handler.postDelayed(popup.touchRunnable, 250L);
        }
        if (action == MotionEvent.ACTION_UP) {
            popup.handler.removeCallbacks(popup.touchRunnable);
        }
        // Returns false so the view still handles the event.
        return false;
    }
}
