// Stands in for material's SnackbarContentLayout, whose message and action views are the
// obfuscated fields a_2 and a in the library.
package com.google.android.material.snackbar;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SnackbarContentLayout extends LinearLayout {
    /** The action button. */
    public final Button a;
    /** The message. */
    public final TextView a_2;

    public SnackbarContentLayout(Context context) {
        super(context);
        a_2 = new TextView(context);
        a = new Button(context);
        addView(a_2);
        addView(a);
    }
}
