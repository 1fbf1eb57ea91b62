package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;

import com.hippo.ehviewer.EhApplication;

public final class MessageDialogRunnable implements Runnable {
    public final Activity activity;
    public final String message;

    public MessageDialogRunnable(Activity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Activity activity = this.activity;
        String text = this.message;
        EhApplication ehApplication = EhApplication.instance;
        DialogBuilder dialog2 = new DialogBuilder(activity);
        // The message is parsed as HTML, so markup in it is rendered rather than shown literally.
        Spanned spanned = HtmlUtils.fromHtml(text);
        dialog2.params.message = spanned;
        dialog2.setPositiveButton(android.R.string.ok, null);
        Dialog dialog = dialog2.create();
        dialog.setOnShowListener(new DialogShowListener(dialog, 0));
        // Any failure from show() is swallowed, so this runnable never throws; the dialog is
        // simply not shown.
        try {
            dialog.show();
        } catch (Throwable ignored) {
        }
    }
}
