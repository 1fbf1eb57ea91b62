/*
 * Turns any dismissal of a dialog into onCancel on a StageListener.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Tells the listener that the favorites chooser has closed.
 */
public class DismissListener implements DialogInterface.OnDismissListener {

    public final StageListener listener;

    public DismissListener(StageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every dismissal, including one after a choice was made.
        listener.onCancel();
    }
}
