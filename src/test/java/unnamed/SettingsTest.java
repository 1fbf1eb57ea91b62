/*
 * Checks that the settings helpers all write one shared preferences store. A value put through one
 * helper reads back through another, and it is kept in the application's default preferences file.
 * A stored string that does not parse as a number yields the caller's default.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.hippo.ehviewer.EhApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void allNamesShareOneStoreKeptInThePreferencesFile() {
        AppSettings.putIntToStr("read_theme", 2);
        GuidePrefs.putBoolean("volume_page", true);
        assertEquals(2, Settings.getReadTheme());
        assertEquals(true, GuidePrefs.getVolumePage());
        // A new preferences object (as after a restart) reads the same file.
        assertEquals("2", EhApplication.instance.getSharedPreferences(
                EhApplication.instance.getPackageName() + "_preferences", 0)
                .getString("read_theme", null));
    }

    @Test
    public void unreadableNumberGivesTheDefault() {
        Settings.putString("page_scaling", "wide");
        // The string wide is not an integer, so the read returns the default 3 rather than
        // throwing.
        assertEquals(3, AppSettings.getIntFromStr("page_scaling", 3));
    }
}
