/*
 * Saves the choice made in a dialog's item list as the default download label preferences.
 */
package unnamed;

import android.content.DialogInterface;

public final class DefaultDownloadLabelListener implements DialogInterface.OnClickListener {
    public final String[] items;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Choice 0 turns the default label off, choice 1 turns it on with a null label, and any
        // later choice stores items[which], so items is read only for choices 2 and up.
        if (which == 0) {
            GuidePrefs.putBoolean("has_default_download_label", false);
            return;
        }
        GuidePrefs.putBoolean("has_default_download_label", true);
        GuidePrefs.putString("default_download_label", which == 1 ? null : items[which]);
    }

    public DefaultDownloadLabelListener(String[] items) {
        this.items = items;
    }
}
