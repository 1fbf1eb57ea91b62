/*
 * Opens the hosts database each time its view is created, shows the hosts in a plain list, reloads
 * them from the table on demand, and opens a HostEditor when one is clicked.
 */
package unnamed;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The settings page that lists the user's hosts; a click on one opens its HostEditor.
 */
public class HostsFragment extends Fragment {
    public Hosts hosts;
    public ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A new Hosts, and so a new database handle, on every view creation.
        hosts = new Hosts(getActivity(), "hosts.db");
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        ListView list = new ListView(getActivity());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) ->
                new HostEditor(this).show(adapter.getItem(position)));
        // Loads the list before the view is returned.
        notifyHostsChanged(true);
        return list;
    }

    /** Reloads the list from the table; with notify, tells the list view it changed. */
    public void notifyHostsChanged(boolean notify) {
        // Off so that clear and addAll don't notify one by one; with notify false, the caller must
        // notify the list itself.
        adapter.setNotifyOnChange(false);
        adapter.clear();
        adapter.addAll(hosts.getHostList());
        if (notify) {
            adapter.notifyDataSetChanged();
        }
    }
}
