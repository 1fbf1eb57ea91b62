/*
 * Dialog builder with one text field. The constructor inflates the input layout, pre-fills the
 * text with the cursor at its end and sets the hint. Pressing the keyboard's editor action clicks
 * the positive button. create must be called before that action has any effect, because create is
 * where the built dialog is stored.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public class TextInputDialog extends DialogBuilder implements TextView.OnEditorActionListener {
    public final TextInputLayout inputLayout;
    public final EditText editText;
    public DialogHolder dialog;

    @SuppressLint("InflateParams")
    public TextInputDialog(Context context, String text, String hint) {
        super(context);

        // The layout is inflated without a parent; its root must be the TextInputLayout, since
        // view is cast to it below.
        View view = LayoutInflater.from(super.params.context)
                .inflate(R.layout.dialog_text_input, null);
        
        setView(view);

        inputLayout = (TextInputLayout) view;
        editText = view.findViewById(R.id.edit_text);
        editText.setText(text);
        // Setting the selection to the text length puts the cursor after the pre-filled text, for
        // example at 5 for "hello".
        editText.setSelection(editText.getText().length());
        editText.setOnEditorActionListener(this);

        inputLayout.setHint(hint);
    }

    @Override
    public DialogHolder create() {
        dialog = super.create();
        return dialog;
    }

    public String getText() {
        return editText.getText().toString();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (dialog != null) {
            Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

            if (button != null) {
                button.performClick();
            }

            // The action is consumed even when there is no positive button. Before create, false
            // is returned so the EditText handles the action itself.
            return true;
        }

        return false;
    }
}
