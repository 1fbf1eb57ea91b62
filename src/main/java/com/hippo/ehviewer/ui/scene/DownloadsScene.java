/*
 * Builds the default-label chooser from the download manager's current labels, with two fixed
 * entries placed before them. It preselects the entry that matches the stored default, or the
 * first entry when no default is set.
 */
package com.hippo.ehviewer.ui.scene;

import com.hippo.ehviewer.EhApplication;
import com.hippo.ehviewer.dao.DownloadLabel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChoiceDialog;
import unnamed.DefaultDownloadLabelListener;
import unnamed.GuidePrefs;
import unnamed.R;

/**
 * The downloads list, grouped by label.
 */
public class DownloadsScene extends BaseScene {

    public static int classInit;

    /** The user's download labels, read from the download manager. */
    public final List<String> labels = new ArrayList<>();

    /** Lets the user pick the label new downloads get by default, or turn the default off. */
    public ChoiceDialog showDefaultLabelDialog() {
        // Cleared first, so calling the method again refills the list instead of appending a
        // second copy of the labels.
        labels.clear();
        for (Object label : EhApplication.getDownloadManager(getActivity()).labels) {
            labels.add(((DownloadLabel) label).label);
        }
        // Two fixed entries come first, so label i sits at items[i + 2].
        String[] items = new String[labels.size() + 2];
        items[0] = getString(R.string.ask_every_time);
        items[1] = getString(R.string.default_download_label_name);
        for (int i = 0; i < labels.size(); i++) {
            items[i + 2] = labels.get(i);
        }
        // Index 0, ask every time, stays selected when no default label is stored.
        int selected = 0;
        if (GuidePrefs.getBoolean("has_default_download_label", false)) {
            // indexOf gives -1 for a stored label that no longer exists, so -1 + 2 = 1 selects the
            // default-name entry. A stored label at list index 3 gives 3 + 2 = 5.
            selected = Math.max(1, labels.indexOf(
                    GuidePrefs.getString("default_download_label", null)) + 2);
        }
        ChoiceDialog dialog = new ChoiceDialog(getActivity(), items, selected,
                new DefaultDownloadLabelListener(items));
        dialog.setTitle(R.string.default_download_label);
        dialog.show();
        return dialog;
    }
}
