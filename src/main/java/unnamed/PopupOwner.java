/*
 * Shows a popup below the anchor and marks the anchor activated. The dismiss listener calls
 * onPopupDismissed, which drops the window and clears the mark. Each show makes a new window and
 * replaces the field.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Opens a popup under an anchor, which stays activated while the popup shows.
 */
public class PopupOwner {
    public final View anchor;
    public PopupWindow popupWindow;

    public PopupOwner(View anchor) {
        this.anchor = anchor;
    }

    public void show(View content, int width, int height) {
        popupWindow = new PopupWindow(content, width, height);
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        popupWindow.showAsDropDown(anchor);
        anchor.setActivated(true);
    }

    public void onPopupDismissed() {
        popupWindow = null;
        anchor.setActivated(false);
    }
}
