// Stands in for androidx.preference.Preference (its members are obfuscated in the published
// library): an entry of a settings screen that tells its click handler when it is clicked.
package androidx.preference;

import android.content.Context;
import android.view.View;

import unnamed.PreferenceClickHandler;
import unnamed.PreferenceClickListener;

public class Preference {

    private final Context context;
    private PreferenceClickHandler clickHandler;

    public Preference(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setOnPreferenceClickListener(PreferenceClickHandler handler) {
        clickHandler = handler;
    }

    /** Shows the preference in its row view, which then passes clicks to it. */
    public void bindView(View view) {
        view.setOnClickListener(new PreferenceClickListener(this));
    }

    /** Handles a click on the preference's row view. */
    public void performClick(View view) {
        if (clickHandler != null) {
            clickHandler.onPreferenceClick(this);
        }
    }
}
