package com.hippo.ehviewer.dao;

/**
 * A gallery in the download list.
 */
public class DownloadInfo {
    public long gid;
}
