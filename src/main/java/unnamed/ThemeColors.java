/*
 * Resolves a colour attribute of a theme and follows any resource reference to the colour itself.
 */
package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Theme look-ups.
 */
public class ThemeColors {

    /** The colour that the theme attribute gives; 0 (transparent) when the theme has none. */
    public static int resolveColor(Resources.Theme theme, int attr) {
        TypedValue value = new TypedValue();
        if (!theme.resolveAttribute(attr, value, true)) {
            return 0;
        }
        // A reference to a colour resource is looked up through the theme; otherwise data already
        // holds the colour value.
        return value.resourceId != 0 ? theme.getResources().getColor(value.resourceId, theme) : value.data;
    }
}
