package unnamed;

import android.app.Fragment;

/**
 * A settings page, as a PreferenceResultListener hears of it.
 */
public class PreferenceFragmentHost extends Fragment {
}
