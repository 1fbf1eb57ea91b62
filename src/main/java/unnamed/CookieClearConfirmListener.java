/*
 * On a dialog confirm, passes the preference's cookie text to the identity-cookie handler and
 * shows a tip, then hands the click to the preference's own dialog handler.
 */
package unnamed;

import android.content.DialogInterface;

import com.hippo.ehviewer.preference.IdentityCookiePreference;

public final class CookieClearConfirmListener implements DialogInterface.OnClickListener {

    public final IdentityCookiePreference preference;

    public CookieClearConfirmListener(IdentityCookiePreference preference) {
        this.preference = preference;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Utils.handleIdentityCookie(preference.cookieText);
        preference.activity.showTip(2131755129, 0);
        // Runs after the cookie step, so the preference's own handling comes last.
        preference.onClick(dialog, which);
    }
}
