/*
 * State inherited by DialogBuilder: the last dialog it created and an optional dismiss listener.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Owns a created dialog and the listener told when it has been dismissed.
 */
public class DialogHost {
    public DialogInterface.OnDismissListener dismissListener;
    public DialogHolder dialog;
}
