/*
 * Copies gid, token, favorite slot and favorite name from a GalleryInfo, then adds a download
 * label and a state.
 */
package com.hippo.ehviewer.dao;

import unnamed.GalleryInfo;

/**
 * A gallery in the download list, with its label (null for the default list) and state.
 */
public class DownloadInfo extends GalleryInfo {

    /**
     * The state that DownloadManager sets whenever a download is started or restarted.
     */
    public static final int STATE_WAIT = 1;

    public String label;
    public int state;

    public DownloadInfo(GalleryInfo info, String label) {
        this.gid = info.gid;
        this.token = info.token;
        this.favoriteSlot = info.favoriteSlot;
        this.favoriteName = info.favoriteName;
        this.label = label;
    }
}
