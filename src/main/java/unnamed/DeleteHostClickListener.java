/*
 * Deletes the host typed into a dialog from the HOSTS table, tells the fragment the hosts changed,
 * and dismisses the dialog.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public final class DeleteHostClickListener implements View.OnClickListener {

    public final HostEditor owner;
    public final DialogHolder dialog;

    public DeleteHostClickListener(HostEditor owner, DialogHolder dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        TextView hostView = (TextView) dialog.findViewById(2131296526);
        // If the view is missing, nothing is deleted and the dialog stays open.
        if (hostView != null) {
            // Lowercasing under Locale.US keeps the key independent of the device locale; for
            // example, " Example.COM " becomes "example.com".
            String host = hostView.getText().toString().trim().toLowerCase(Locale.US);
            owner.fragment.hosts.db.delete("HOSTS", "HOST = ?", new String[]{host});
            owner.fragment.notifyHostsChanged(true);
            dialog.dismiss();
        }
    }
}
