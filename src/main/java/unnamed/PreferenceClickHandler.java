/*
 * A one-method callback for preference clicks; returning true marks the click as handled.
 */
package unnamed;

import androidx.preference.Preference;

/**
 * Told when a preference is clicked; true means the click was handled.
 */
public interface PreferenceClickHandler {
    boolean onPreferenceClick(Preference preference);
}
