/*
 * Turns a list-item click into a positive-button click on ChoiceDialogHandler, then dismisses the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

public class DialogClickForwarder implements DialogInterface.OnClickListener {
        public final ChoiceDialogHandler owner;

        public DialogClickForwarder(ChoiceDialogHandler owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Stored first so the owner's handler sees the chosen index.
            owner.selectedIndex = which;
            owner.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            dialog.dismiss();
        }
    }
