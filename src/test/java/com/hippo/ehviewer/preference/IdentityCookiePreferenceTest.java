/*
 * Drives the identity cookie preference through its two dialogs, then checks the cookie store, the
 * toast, and which button the preference recorded.
 */
package com.hippo.ehviewer.preference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.hippo.ehviewer.ui.SettingsActivity;
import com.hippo.ehviewer.ui.SettingsActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.Utils;

@RunWith(RobolectricTestRunner.class)
public class IdentityCookiePreferenceTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own settings activity.
     */
    private final SettingsActivity activity =
            Robolectric.buildActivity(SettingsActivity.class).setup().get();

    /** Pastes the text into the preference's field, then clicks the confirm dialog's button. */
    private void paste(String text, int button) {
        SettingsActivityTest.click(activity.list, "Identity cookie");
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(unnamed.R.id.edit_text)).setText(text);
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the posted work, so the confirm dialog exists before it is
        // fetched below.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String cookies() {
        return Utils.cookieManager.getCookieStore().get(Utils.siteUri()).toString();
    }

    @Test
    public void pastedCookiesReplaceTheOldOnOkAndStayOnCancel() {
        // This cookie must be gone after the paste, which shows the new text replaces the old
        // cookies and does not add to them.
        Utils.handleIdentityCookie("old=1");
        // Parsed as member=42 and pass=abc; "=skip" has a blank name and "junk" has no '=', so
        // both are dropped.
        paste("member=42; pass = abc ; =skip; junk", DialogInterface.BUTTON_POSITIVE);
        assertEquals("[member=42, pass=abc]", cookies());
        assertEquals("Cookies applied", ShadowToast.getTextOfLatestToast());
        assertEquals(DialogInterface.BUTTON_POSITIVE, activity.identityCookie.whichButtonClicked);

        paste("other=1", DialogInterface.BUTTON_NEGATIVE);
        // Cancelling the confirmation leaves the store as the first paste left it.
        assertEquals("[member=42, pass=abc]", cookies());
        assertEquals(DialogInterface.BUTTON_NEGATIVE, activity.identityCookie.whichButtonClicked);
    }
}
