/*
 * Item-click handler for a choice dialog: passes the clicked position, the dialog and its alert to
 * the optional result listener, then dismisses the alert whether or not a listener exists.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final DialogResultListener listener;
    public final ChoiceDialog dialog;

    public DialogItemClickListener(ChoiceDialog dialog, DialogResultListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int which, long id) {
        if (listener != null) listener.onResult(dialog, dialog.alert, which);
        dialog.alert.dismiss();
    }

}
