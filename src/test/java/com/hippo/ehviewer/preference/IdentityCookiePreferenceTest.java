package com.hippo.ehviewer.preference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import com.hippo.ehviewer.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpCookie;
import java.util.List;

import unnamed.Utils;

@RunWith(RobolectricTestRunner.class)
public class IdentityCookiePreferenceTest {

    @Test
    public void confirmReplacesCookiesShowsTipAndPassesClickOn() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Utils.handleIdentityCookie("old=1");
        IdentityCookiePreference preference = new IdentityCookiePreference(activity, activity);
        preference.confirm("member=42;\n pass = abc ; =skip; junk")
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<HttpCookie> cookies = Utils.cookieManager.getCookieStore().get(Utils.siteUri());
        assertEquals("[member=42, pass=abc]", cookies.toString());
        assertEquals("Cookies applied", ShadowToast.getTextOfLatestToast());
        assertEquals(DialogInterface.BUTTON_POSITIVE, preference.whichButtonClicked);
    }
}
