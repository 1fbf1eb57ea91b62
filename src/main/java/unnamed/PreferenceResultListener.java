/*
 * Callbacks receiving an activity result, or a changed preference with its PreferenceFragmentHost.
 */
package unnamed;

import android.content.Intent;

import androidx.preference.Preference;

public interface PreferenceResultListener {
  void onActivityResult(int requestCode, int resultCode, Intent data);
  void onPreferenceChanged(PreferenceFragmentHost preferenceFragment, Preference pref);
}
