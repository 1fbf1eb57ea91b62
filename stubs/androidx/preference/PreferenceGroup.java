// Stands in for androidx.preference.PreferenceGroup: a preference holding children, of which only
// the first few are shown until it is expanded.
package androidx.preference;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PreferenceGroup extends Preference {

    final List<Preference> children = new ArrayList<>();
    int initialExpandedChildrenCount = Integer.MAX_VALUE;

    public PreferenceGroup(Context context) {
        super(context);
    }

    public void addPreference(Preference preference) {
        // Appends at the end, without the library's ordering, duplicate check or attaching.
        children.add(preference);
    }

    /** Sets how many children are shown before the group is expanded. */
    public void setInitialExpandedChildrenCount(int count) {
        initialExpandedChildrenCount = count;
    }
}
