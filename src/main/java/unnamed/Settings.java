/*
 * Reads and writes typed values in the application's shared preferences, looked up again on every
 * call. Writes use apply, which updates memory at once and saves to disk in the background. Named
 * getters wrap the generic ones with a fixed key and default, and values from list preferences go
 * through the string helpers.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.hippo.ehviewer.EhApplication;

/**
 * The app's settings, kept in the default SharedPreferences of the running application. AppSettings
 * and GuidePrefs extend this class, so their static calls reach the same store.
 */
public class Settings {

    public static SharedPreferences getPreferences() {
        // Uses the application context, so no caller needs to pass one.
        Context context = EhApplication.instance;
        // The package name plus "_preferences" in private mode names the same file as the
        // platform's default shared preferences, so preference screens and this class share
        // values.
        return context.getSharedPreferences(context.getPackageName() + "_preferences",
                Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * Reads an int stored as a string (as list preferences store it); a missing or unparsable
     * value gives the default.
     */
    public static int getIntFromStr(String key, int defValue) {
        try {
            // Example: a stored "2" gives 2; a missing key parses the default back; "abc" throws
            // and gives the default.
            return Integer.parseInt(getPreferences().getString(key, Integer.toString(defValue)));
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static void putIntToStr(String key, int value) {
        // Stored as text so that getIntFromStr and list preferences can read it.
        getPreferences().edit().putString(key, Integer.toString(value)).apply();
    }

    public static int getReadingDirection() {
        return getIntFromStr("reading_direction", 1);
    }

    public static int getReadTheme() {
        return getIntFromStr("read_theme", 1);
    }

    public static boolean getShowPageInterval() {
        return getBoolean("gallery_show_page_interval", true);
    }

    public static boolean getVolumePage() {
        return getBoolean("volume_page", false);
    }

    public static boolean getReadingFullscreen() {
        return getBoolean("reading_fullscreen", true);
    }

    public static boolean getCustomScreenLightness() {
        return getBoolean("custom_screen_lightness", false);
    }

    public static boolean useDisplayCutout() {
        return getBoolean("display_cutout", false);
    }

    /** Stores whether the guide under the key is still to be shown. */
    public static void setShown(String key, boolean value) {
        putBoolean(key, value);
    }

    /** The names of the ten favorite slots. */
    public static String[] getFavoriteNames() {
        String[] names = new String[10];
        for (int i = 0; i < names.length; i++) {
            // Keys run from favorite_name_0 to favorite_name_9; an unset slot is named "Favorites"
            // followed by its number.
            names[i] = getString("favorite_name_" + i, "Favorites " + i);
        }
        return names;
    }
}
