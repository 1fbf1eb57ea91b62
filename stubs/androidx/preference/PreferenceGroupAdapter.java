// Stands in for androidx.preference.PreferenceGroupAdapter: the list of preferences a screen shows
// for a group, with an expand entry while some are hidden, each in a row of a title and a summary
// line.
package androidx.preference;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.WeakLockedStore;

public class PreferenceGroupAdapter extends BaseAdapter {

    private final PreferenceGroup group;
    /** The rows shown, in order. */
    public final List<Preference> visible = new ArrayList<>();

    public PreferenceGroupAdapter(PreferenceGroup group) {
        this.group = group;
        updatePreferences();
    }

    /** Rebuilds the rows after the group's hierarchy or expansion changed. */
    public void updatePreferences() {
        visible.clear();
        // Counts direct children only, not flattening nested groups or skipping invisible ones as
        // the library does.
        int count = Math.min(group.initialExpandedChildrenCount, group.children.size());
        visible.addAll(group.children.subList(0, count));
        if (count < group.children.size()) {
            Preference expand = new Preference(group.getContext());
            // A bare preference; the library's expand button also lists the hidden titles in its
            // summary.
            expand.setTitle("Advanced");
            expand.setOnPreferenceClickListener(new WeakLockedStore(this, group));
            visible.add(expand);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return visible.size();
    }

    @Override
    public Object getItem(int position) {
        return visible.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false);
        visible.get(position).bindView(row);
        return row;
    }
}
