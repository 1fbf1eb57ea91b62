/*
 * Inflates the host dialog layout, fills in the host name, shows the dialog, and then wires the
 * delete button.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * The dialog showing one host of a HostsFragment, with a button that deletes it.
 */
public class HostEditor {
    public final HostsFragment fragment;

    public HostEditor(HostsFragment fragment) {
        this.fragment = fragment;
    }

    public DialogHolder show(String host) {
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.dialog_host, null);
        ((TextView) view.findViewById(R.id.host)).setText(host);
        DialogBuilder builder = new DialogBuilder(fragment.getActivity());
        builder.setView(view);
        DialogHolder dialog = builder.show();
        // Set only after show, because DeleteHostClickListener needs the dialog that was shown.
        view.findViewById(R.id.delete).setOnClickListener(new DeleteHostClickListener(this, dialog));
        return dialog;
    }
}
