/*
 * Holds one list row, whose view is the check mark and text itself, together with the model it
 * shows.
 */
package unnamed;

import android.view.View;
import android.widget.CheckedTextView;

/**
 * A row of a choice list: one checkable line of text.
 */
public class ChoiceViewHolder extends ItemViewHolder {
    public final CheckedTextView checkedText;
    public ChoiceListModel model;

    public ChoiceViewHolder(View itemView) {
        super(itemView);
        // The row view must be a CheckedTextView, otherwise this cast throws ClassCastException.
        checkedText = (CheckedTextView) itemView;
    }
}
