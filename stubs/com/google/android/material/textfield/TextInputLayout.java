// Stands in for material's TextInputLayout: a vertical layout around an EditText that shows a hint
// on the field and an error line below it.
package com.google.android.material.textfield;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextInputLayout extends LinearLayout {

    private TextView errorView;

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Sets the hint shown on the field. */
    public void setHint(CharSequence hint) {
        // Puts the hint on each EditText child, whereas the library, with hints enabled, draws it
        // as its own floating label.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setHint(hint);
            }
        }
    }

    /** Shows the message under the field; null hides it. */
    public void setError(CharSequence error) {
        if (errorView == null) {
            if (error == null) {
                return;
            }
            errorView = new TextView(getContext());
            addView(errorView);
        }
        errorView.setText(error);
        errorView.setVisibility(error == null ? GONE : VISIBLE);
    }
}
