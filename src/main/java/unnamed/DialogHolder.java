/*
 * An AlertDialog that also counts as a DialogHandle; its dismiss() is Dialog's own.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The shown dialog that DialogBuilder creates.
 */
public class DialogHolder extends AlertDialog implements DialogHandle {

    public DialogHolder(Context context) {
        super(context);
    }
}
