/*
 * Handles the label chooser's result: it starts one download service request per gallery, saves
 * the choice as the default if the box is ticked, and then shows a tip.
 */
package unnamed;

import android.content.Intent;

import com.hippo.ehviewer.download.DownloadManager;
import com.hippo.ehviewer.download.DownloadService;
import com.hippo.ehviewer.ui.MainActivity;

import java.util.List;

/**
 * Starts the new downloads under the label picked in the chooser (position 0: the default list)
 * and, with the check box ticked, keeps that label as the default.
 */
public class LabelChoiceListener implements DialogResultListener {

    public final String[] labels;
    public final List<GalleryInfo> list;
    public final MainActivity activity;

    public LabelChoiceListener(String[] labels, DownloadManager manager, List<GalleryInfo> list,
                               MainActivity activity) {
        this.labels = labels;
        this.list = list;
        this.activity = activity;
    }

    @Override
    public void onResult(ChoiceDialog dialog, DialogHolder dialogHolder, int result) {
        // labels[0] is never read: position 0 gives a null label, meaning the default list, while
        // position 2 gives labels[2].
        String label = result == 0 ? null : labels[result];
        for (GalleryInfo info : list) {
            Intent intent = new Intent(activity, DownloadService.class);
            intent.setAction("start");
            intent.putExtra("label", label);
            intent.putExtra("gallery_info", info);
            // One start request goes out per gallery, each carrying the same label.
            ServiceStarter.start(activity, intent);
        }
        // dialog must be a CheckBoxDialogBuilder, or the cast throws.
        if (((CheckBoxDialogBuilder) dialog).isChecked()) {
            GuidePrefs.putBoolean("has_default_download_label", true);
            // The saved label is null when the default list was picked.
            GuidePrefs.putString("default_download_label", label);
        }
        activity.showTip(2131755048, 0);
    }
}
