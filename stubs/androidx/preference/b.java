// Stands in for androidx.preference's group adapter (obfuscated as "b" in the published library):
// the list of preferences a screen shows for a group, with an expand entry while some are hidden.
package androidx.preference;

import java.util.ArrayList;
import java.util.List;

import unnamed.WeakLockedStore;

public class b {

    private final PreferenceGroup group;
    /** The rows shown, in order. */
    public final List<Preference> visible = new ArrayList<>();

    public b(PreferenceGroup group) {
        this.group = group;
        S();
    }

    /** Rebuilds the rows after the group's hierarchy or expansion changed. */
    public void S() {
        visible.clear();
        int count = Math.min(group.initialExpandedChildrenCount, group.children.size());
        visible.addAll(group.children.subList(0, count));
        if (count < group.children.size()) {
            Preference expand = new Preference(group.getContext());
            expand.setOnPreferenceClickListener(new WeakLockedStore(this, group));
            visible.add(expand);
        }
    }
}
