package unnamed;

import android.widget.PopupWindow;

/**
 * An {@link PopupWindow.OnDismissListener} object to call
 * {@link PopupOwner#onPopupDismissed()} automatically
 * when current popup is dismissed
 */
public class PopupDismissListener implements PopupWindow.OnDismissListener {
    /**
     * Called on every dismissal; the constructor stores the owner as given, so a null owner only
     * throws once onDismiss runs.
     */
    public final PopupOwner owner;

    /**
     * Create a new {@link PopupWindow.OnDismissListener}
     * to call {@link PopupOwner#onPopupDismissed()} automatically
     *
     * @param owner The owner {@link PopupOwner} object
     */
    public PopupDismissListener(final PopupOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.onPopupDismissed();
    }
}
