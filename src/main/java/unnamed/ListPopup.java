/*
 * Shows an adapter's rows in a drop-down popup below an anchor view. The popup window wraps a
 * DropDownList, and a drag-to-open listener can open it from a press on another view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

/**
 * A list in a popup under an anchor view.
 */
public class ListPopup {
    public final View anchor;
    public final DropDownList listView;
    public final PopupWindow popupWindow;

    public ListPopup(View anchor, ListAdapter adapter) {
        this.anchor = anchor;
        listView = new DropDownList(anchor.getContext());
        listView.setAdapter(adapter);
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        // Places the popup below the anchor, aligned with its bottom-left corner.
        popupWindow.showAsDropDown(anchor);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public View getListView() {
        return listView;
    }

    /**
     * Lets a press on the given view open this popup after the long-press delay and drag on into
     * the list.
     */
    public PopupForwardingListener createDragToOpenListener(View src) {
        PopupForwardingListener listener = new PopupForwardingListener(src) {
            @Override
            public ListPopup getPopup() {
                return ListPopup.this;
            }

            @Override
            public boolean onForwardingStarted() {
                // Opens the popup only if it is closed, so a repeated start does not show it
                // twice.
                if (!isShowing()) {
                    show();
                }
                // Returning true lets forwarding continue into the list.
                return true;
            }
        };
        // Replaces any touch listener that src already had.
        src.setOnTouchListener(listener);
        return listener;
    }
}
