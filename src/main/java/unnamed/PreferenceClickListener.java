/*
 * Forwards a view click to a preference by passing the clicked view to its performClick, so the
 * preference handles the tap.
 */
package unnamed;

import android.view.View;

import androidx.preference.Preference;

public class PreferenceClickListener implements View.OnClickListener {
    public final Preference mPreference;

    public PreferenceClickListener(Preference preference)
    {
        mPreference = preference;
    }

        @Override
        public void onClick(View view)
        {
            mPreference.performClick(view);
        }
}
