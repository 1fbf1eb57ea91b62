package unnamed;

import android.content.Intent;

import androidx.preference.Preference;

/**
 * Receives forwarded activity results and preference changes from a preference host.
 */
public interface PreferenceResultListener {
  void onActivityResult(int resultCode, int str, Intent result);
  void onPreferenceChanged(PreferenceFragmentHost preferenceFragment, Preference pref);
}
