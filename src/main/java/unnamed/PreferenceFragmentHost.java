package unnamed;

import android.app.Fragment;
import android.content.Intent;

import androidx.preference.Preference;

/**
 * A settings page that passes activity results and preference changes on to its listener.
 */
public class PreferenceFragmentHost extends Fragment {
    public PreferenceResultListener listener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (listener != null) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void notifyPreferenceChanged(Preference preference) {
        if (listener != null) {
            listener.onPreferenceChanged(this, preference);
        }
    }
}
