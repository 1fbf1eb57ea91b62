/*
 * One method maps a Preference to the summary text it displays.
 */
package unnamed;

import androidx.preference.Preference;

/**
 * Gives the summary text that a preference shows.
 */
public interface SummaryProvider {
    CharSequence provideSummary(Preference preference);
}
