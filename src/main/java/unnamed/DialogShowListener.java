/*
 * An OnShowListener that makes the links in the dialog's standard message view respond to taps.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

/**
 * Once the dialog shows, makes the links in its message clickable.
 */
public class DialogShowListener implements DialogInterface.OnShowListener {
    public final Dialog dialog;

    public DialogShowListener(Dialog dialog, int kind) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface d) {
        // The lookup waits until the dialog is shown, when its views are in place. A layout
        // without the standard message view returns null, and that case is skipped.
        TextView message = dialog.findViewById(android.R.id.message);
        if (message != null) {
            message.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
