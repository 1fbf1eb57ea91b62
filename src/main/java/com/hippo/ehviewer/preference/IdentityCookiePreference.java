/*
 * Takes the user through two dialogs: a text field for the cookie text, then a confirmation. The
 * text is stored in cookieText when the first dialog's OK is pressed. The confirm dialog's OK goes
 * to a CookieClearConfirmListener that is given this preference, while Cancel comes back to
 * onClick here, which only records the button.
 */
package com.hippo.ehviewer.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.preference.Preference;

import com.hippo.ehviewer.ui.SettingsActivity;

import unnamed.CookieClearConfirmListener;
import unnamed.R;
import unnamed.TextInputDialog;

/**
 * The setting that signs in with cookie text the user pastes; the current cookies are replaced
 * once the user confirms.
 */
public class IdentityCookiePreference extends Preference implements DialogInterface.OnClickListener {
    /**
     * The host for both dialogs, passed separately from the context so it can be used as a
     * SettingsActivity.
     */
    public final SettingsActivity activity;
    public String cookieText;
    /** The button that closed the confirm dialog last. */
    public int whichButtonClicked;

    public IdentityCookiePreference(Context context, SettingsActivity activity) {
        super(context);
        this.activity = activity;
    }

    /** Opens a field to paste the cookie text into; its OK asks to confirm. */
    @Override
    public void performClick(View view) {
        TextInputDialog input = new TextInputDialog(activity, "",
                activity.getString(R.string.identity_cookie));
        input.setPositiveButton(android.R.string.ok,
                (dialog, which) -> confirm(input.getText())).show();
    }

    /** Asks before replacing the current cookies with the text. */
    public AlertDialog confirm(String text) {
        // Stored before the confirm dialog is shown, so the listener for its OK can read the text
        // from this preference.
        cookieText = text;
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.identity_cookie_confirm)
                .setPositiveButton(android.R.string.ok, new CookieClearConfirmListener(this))
                .setNegativeButton(android.R.string.cancel, this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A Cancel press arrives here as DialogInterface.BUTTON_NEGATIVE.
        whichButtonClicked = which;
    }
}
