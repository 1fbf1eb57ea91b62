/*
 * Handles clicks for one of two owners, chosen by the constructor. For an action-mode view, a
 * click finishes the mode. For a toolbar wrapper, a click sends a home menu item to the window
 * callback. The type field picks the branch in onClick and decides how owner and item are cast.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.ActionBarContextView;

public class ActionClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object item;
    public final int type;

    /**
     * Type 0: the item is the action mode that a click finishes.
     */
    public ActionClickListener(ActionBarContextView owner, ActionModeBase item) {
        type = 0;
        this.owner = owner;
        this.item = item;
    }

    public ActionClickListener(ToolbarWrapper owner) {
        type = 1;
        this.owner = owner;
        this.item = new SimpleMenuItem(owner.toolbar.getContext(), 0, android.R.id.home, 0, owner.title);
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                ((ActionModeBase) item).finish();
                break;
            default:
                Window.Callback callback = ((ToolbarWrapper) owner).windowCallback;

                // Nothing is sent when no callback is attached or until the wrapper has set
                // menuPrepared.
                if (callback != null && ((ToolbarWrapper) owner).menuPrepared) {
                    callback.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL,(SimpleMenuItem) item);
                }
                break;
        }
    }
}
