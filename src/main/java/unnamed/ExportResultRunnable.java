/*
 * Replaces the export dialog's message with a done or failed string, formatted with the target
 * Uri.
 */
package unnamed;

import android.net.Uri;

import com.hippo.ehviewer.ui.fragment.AdvancedFragment;

/**
 * Tells the export's dialog whether the data went to the chosen file.
 */
public final class ExportResultRunnable implements Runnable {
    public final AdvancedFragment fragment;
    public final DialogHolder dialog;
    public final boolean ok;
    public final Uri uri;

    public ExportResultRunnable(AdvancedFragment fragment, DialogHolder dialog, boolean ok, Uri uri) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.ok = ok;
        this.uri = uri;
    }

    @Override
    public void run() {
        // The Uri fills a format argument of either string. setMessage updates a view, so this
        // runnable must run on the main thread.
        dialog.setMessage(fragment.getString(ok ? R.string.export_done : R.string.export_failed, uri));
    }
}
