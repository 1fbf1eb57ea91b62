/*
 * When run, builds a dialog on the given activity with the message parsed as HTML and a single OK
 * button, then shows it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

public final class MessageDialogRunnable implements Runnable {
    public final Activity activity;
    public final String message;

    public MessageDialogRunnable(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DialogBuilder builder = new DialogBuilder(activity);
        builder.params.message = HtmlUtils.fromHtml(message);
        builder.setPositiveButton(android.R.string.ok, null);
        Dialog dialog = builder.create();
        dialog.setOnShowListener(new DialogShowListener(dialog, 0));
        // Any failure from show is swallowed, for example when the activity's window is no longer
        // valid, so running this never throws.
        try {
            dialog.show();
        } catch (Throwable ignored) {
        }
    }
}
