package com.hippo.ehviewer.download;

import com.hippo.ehviewer.dao.DownloadInfo;
import com.hippo.ehviewer.dao.DownloadLabel;

import java.util.ArrayList;
import java.util.List;

import unnamed.GalleryInfo;

/**
 * The app's downloads and their labels.
 */
public class DownloadManager {

    /** The labels, as DownloadLabel, in the user's order. */
    public final List labels = new ArrayList<DownloadLabel>();
    public final List<DownloadInfo> downloads = new ArrayList<>();

    public synchronized DownloadInfo getDownloadInfo(long gid) {
        for (DownloadInfo info : downloads) {
            if (info.gid == gid) {
                return info;
            }
        }
        return null;
    }

    public boolean isDownloaded(long gid) {
        return getDownloadInfo(gid) != null;
    }

    public synchronized boolean containsLabel(String label) {
        for (Object o : labels) {
            if (((DownloadLabel) o).label.equals(label)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the gallery to the downloads under the label (null: the default list), waiting to run;
     * a gallery already there only waits again.
     */
    public synchronized void startDownload(GalleryInfo galleryInfo, String label) {
        DownloadInfo info = getDownloadInfo(galleryInfo.gid);
        if (info == null) {
            info = new DownloadInfo(galleryInfo, label);
            downloads.add(info);
        }
        info.state = DownloadInfo.STATE_WAIT;
    }

    /**
     * Makes each listed download wait to run again.
     */
    public synchronized void startRangeDownload(List<Long> gids) {
        for (long gid : gids) {
            DownloadInfo info = getDownloadInfo(gid);
            if (info != null) {
                info.state = DownloadInfo.STATE_WAIT;
            }
        }
    }
}
