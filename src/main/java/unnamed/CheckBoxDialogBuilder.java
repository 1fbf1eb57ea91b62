/*
 * Extends the choice dialog by putting its item list and a check box in a vertical layout. Taps
 * reach onResult, which hands the result to the listener together with this builder, so the
 * listener can call isChecked.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

/**
 * A choice dialog with a check box under its items; the tapped item goes to the listener, which
 * can read the check box, and closes the dialog.
 */
public class CheckBoxDialogBuilder extends ChoiceDialog {

    public final DialogResultListener choiceListener;
    public final CheckBox checkBox;

    public CheckBoxDialogBuilder(Context context, String[] items, DialogResultListener listener,
                                 String checkText, boolean checked) {
        // -1 leaves no item checked; the null click listener is never called, because onResult is
        // overridden below.
        super(context, items, -1, null);
        choiceListener = listener;
        checkBox = new CheckBox(context);
        checkBox.setText(checkText);
        checkBox.setChecked(checked);
        // The list that the superclass built, read back from params.view.
        View list = params.view;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 gives the list the space left over after the check box, so a long
        // list cannot push the box out of view.
        layout.addView(list, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        layout.addView(checkBox);
        // Replaces the plain list with the layout that holds both the list and the check box.
        setView(layout);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void onResult(ChoiceDialog dialog, DialogHolder dialogHolder, int result) {
        // Passes this builder rather than the given dialog, so the listener can reach the check
        // box.
        choiceListener.onResult(this, dialogHolder, result);
    }
}
