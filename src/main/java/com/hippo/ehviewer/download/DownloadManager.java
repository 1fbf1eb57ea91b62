/*
 * Loads the labels and downloads from the database once, in the constructor, and keeps them in
 * memory. Later changes edit the in-memory download and then rewrite its row. Lookups scan the
 * list by gid. The start methods are synchronized on the manager; they set the wait state and save
 * each entry. Labels are read only here, ordered by ID.
 */
package com.hippo.ehviewer.download;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hippo.ehviewer.dao.DaoSession;
import com.hippo.ehviewer.dao.DownloadInfo;
import com.hippo.ehviewer.dao.DownloadLabel;
import com.hippo.ehviewer.dao.TableDao;

import java.util.ArrayList;
import java.util.List;

import unnamed.GalleryInfo;

/**
 * The app's downloads and their labels, read from the database's tables; a download's changes are
 * written back to its row.
 */
public class DownloadManager {

    /** The labels, as DownloadLabel, in the user's order. */
    public final List labels = new ArrayList<DownloadLabel>();
    /**
     * Holds the loaded rows in the table's natural order. A gid appears at most once, because
     * startDownload reuses an existing entry and GID is the table's key.
     */
    public final List<DownloadInfo> downloads = new ArrayList<>();
    public final TableDao downloadsDao;

    public DownloadManager(DaoSession session) {
        downloadsDao = session.getDownloadsDao();
        TableDao labelDao = session.getDownloadLabelDao();
        try (Cursor cursor = labelDao.database.query(labelDao.table, new String[]{"LABEL"},
                null, null, null, null, "ID")) {
            while (cursor.moveToNext()) {
                labels.add(new DownloadLabel(cursor.getString(0)));
            }
        }
        try (Cursor cursor = downloadsDao.database.query(downloadsDao.table,
                new String[]{"GID", "TOKEN", "LABEL", "STATE"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                GalleryInfo galleryInfo = new GalleryInfo();
                galleryInfo.gid = cursor.getLong(0);
                galleryInfo.token = cursor.getString(1);
                // Rows from the table supply only gid and token, so the favorite slot and name are
                // copied from a GalleryInfo that has only those two fields set.
                DownloadInfo info = new DownloadInfo(galleryInfo, cursor.getString(2));
                info.state = cursor.getInt(3);
                downloads.add(info);
            }
        }
    }

    /** Writes the download's row: its gallery, label and state. */
    private void save(DownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("GID", info.gid);
        values.put("TOKEN", info.token);
        values.put("LABEL", info.label);
        values.put("STATE", info.state);
        // Replace on conflict: a gid already in the table gets its whole row rewritten instead of
        // a second row being added.
        downloadsDao.database.insertWithOnConflict(downloadsDao.table, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized DownloadInfo getDownloadInfo(long gid) {
        // Linear scan that returns the first entry with a matching gid, or null for an unknown
        // gid.
        for (DownloadInfo info : downloads) {
            if (info.gid == gid) {
                return info;
            }
        }
        return null;
    }

    /**
     * True for any gallery in the list, whatever its state.
     */
    public boolean isDownloaded(long gid) {
        return getDownloadInfo(gid) != null;
    }

    public synchronized boolean containsLabel(String label) {
        for (Object o : labels) {
            // Exact, case-sensitive match on the label text.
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
            // The label is used only when a new entry is made, so a second call with a different
            // label leaves the existing label unchanged.
            info = new DownloadInfo(galleryInfo, label);
            downloads.add(info);
        }
        info.state = DownloadInfo.STATE_WAIT;
        save(info);
    }

    /**
     * Makes each listed download wait to run again.
     */
    public synchronized void startRangeDownload(List<Long> gids) {
        // Unknown gids are skipped, so this never adds entries; each one found is saved
        // separately.
        for (long gid : gids) {
            DownloadInfo info = getDownloadInfo(gid);
            if (info != null) {
                info.state = DownloadInfo.STATE_WAIT;
                save(info);
            }
        }
    }
}
