/*
 * Builds a list dialog from a ChoiceListModel and a ListView adapter. Item taps come back through
 * onResult, which forwards the position to the click listener, and create keeps the built dialog
 * in alert.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ListView;

/**
 * A dialog listing items with the selected one checked; a tap passes the item's position to the
 * click listener and closes the dialog.
 */
public class ChoiceDialog extends DialogBuilder implements DialogResultListener {
    public final ChoiceListModel model;
    public final DialogInterface.OnClickListener listener;
    public DialogHolder alert;

    public ChoiceDialog(Context context, CharSequence[] items, int selected,
                        DialogInterface.OnClickListener listener) {
        super(context);
        this.listener = listener;
        // Row 0 of the paddings is for single-line rows and row 1 for wrapped rows, matching the
        // model's layout modes.
        model = new ChoiceListModel(items, selected, new int[][]{
                {context.getResources().getDimensionPixelSize(R.dimen.choice_padding)},
                {context.getResources().getDimensionPixelSize(R.dimen.choice_padding_wrapped)}});
        ListView list = new ListView(context);
        list.setAdapter(new ChoiceListAdapter(model));
        // This dialog is passed twice, as the builder and as the result listener, so subclasses
        // can override onResult.
        list.setOnItemClickListener(new DialogItemClickListener(this, this));
        setView(list);
    }

    @Override
    public DialogHolder create() {
        // Kept in alert so that the built dialog can still be reached after create returns.
        alert = super.create();
        return alert;
    }

    @Override
    public void onResult(ChoiceDialog dialog, DialogHolder dialogHolder, int result) {
        // The holder is passed on as the DialogInterface; subclasses that pass a null listener, as
        // CheckBoxDialogBuilder does, override this method so it is never reached.
        listener.onClick(dialogHolder, result);
    }
}
