package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A dialog listing items with a check box under them; a tapped item goes to the listener, which
 * can read the check box, and closes the dialog.
 */
public class CheckBoxDialogBuilder extends Dialog2 {

    public final ListView listView;
    public final CheckBox checkBox;
    public DialogHolder alert;

    public CheckBoxDialogBuilder(Context context, String[] items, DialogResultListener listener,
                                 String checkText, boolean checked) {
        super(context);
        listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new DialogItemClickListener(this, listener));
        checkBox = new CheckBox(context);
        checkBox.setText(checkText);
        checkBox.setChecked(checked);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(listView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        layout.addView(checkBox);
        setView(layout);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public DialogHolder create() {
        alert = super.create();
        return alert;
    }
}
