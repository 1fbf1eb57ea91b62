/*
 * Shows a single-choice dialog of the entries with the stored setting checked, and writes
 * selectedIndex under the key when onClick gets the positive button.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A setting picked from a list: a tap on an entry stores its position under the key (as a
 * string) and closes the dialog.
 */
public class ChoiceDialogHandler implements DialogInterface.OnClickListener {
    public final String key;
    public final CharSequence[] entries;
    public int selectedIndex;

    public ChoiceDialogHandler(String key, CharSequence[] entries) {
        this.key = key;
        this.entries = entries;
        // Read from a setting stored as a string; -1 when it is missing, which leaves no entry
        // checked.
        selectedIndex = Settings.getIntFromStr(key, -1);
    }

    public AlertDialog show(Context context) {
        // Clicks go through a DialogClickForwarder built on this handler.
        return new AlertDialog.Builder(context)
                .setSingleChoiceItems(entries, selectedIndex, new DialogClickForwarder(this))
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button together with a chosen index writes the setting; a negative
        // index stores nothing.
        if (which == DialogInterface.BUTTON_POSITIVE && selectedIndex >= 0) {
            Settings.putIntToStr(key, selectedIndex);
        }
    }
}
