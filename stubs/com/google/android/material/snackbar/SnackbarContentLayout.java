// Stands in for material's SnackbarContentLayout: a snackbar's message and its action button.
package com.google.android.material.snackbar;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SnackbarContentLayout extends LinearLayout {
    /** The action button. */
    public final Button actionView;
    /** The message. */
    public final TextView messageView;

    /**
     * The library finds these two views in its inflated layout; here they are made and added at
     * once.
     */
    public SnackbarContentLayout(Context context) {
        super(context);
        messageView = new TextView(context);
        actionView = new Button(context);
        addView(messageView);
        addView(actionView);
    }
}
