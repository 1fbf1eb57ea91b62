// Stands in for androidx.preference.Preference (its members are obfuscated in the published
// library): an entry of a settings screen that shows its title and summary in its row and tells its
// click handler when it is clicked.
package androidx.preference;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import unnamed.PreferenceClickHandler;
import unnamed.PreferenceClickListener;
import unnamed.SummaryProvider;

public class Preference {

    private final Context context;
    private PreferenceClickHandler clickHandler;
    private CharSequence title;
    private SummaryProvider summaryProvider;

    public Preference(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setOnPreferenceClickListener(PreferenceClickHandler handler) {
        clickHandler = handler;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setSummaryProvider(SummaryProvider provider) {
        summaryProvider = provider;
    }

    /** The summary the provider gives, or null without one. */
    public CharSequence getSummary() {
        return summaryProvider == null ? null : summaryProvider.provideSummary(this);
    }

    /** Shows the preference in its row view's title and summary lines; the row passes clicks on. */
    public void bindView(View view) {
        ((TextView) view.findViewById(android.R.id.text1)).setText(title);
        ((TextView) view.findViewById(android.R.id.text2)).setText(getSummary());
        view.setOnClickListener(new PreferenceClickListener(this));
    }

    /** Handles a click on the preference's row view. */
    public void performClick(View view) {
        // The view is ignored, and unlike the library there is no enabled check, onClick or intent
        // launch.
        if (clickHandler != null) {
            clickHandler.onPreferenceClick(this);
        }
    }
}
