package com.hippo.ehviewer.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import unnamed.GalleryInfo;

/**
 * The local favorites table: the galleries kept on this device, keyed by gid.
 */
public class LocalFavoritesDao {

    public static final String TABLE = "LOCAL_FAVORITES";
    static final String CREATE_TABLE = "CREATE TABLE " + TABLE
            + " (GID INTEGER PRIMARY KEY, TOKEN TEXT, TIME INTEGER)";

    public final SQLiteDatabase database;

    public LocalFavoritesDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Adds the gallery, or renews its time when it is already there.
     */
    public void insertOrReplace(GalleryInfo info) {
        ContentValues values = new ContentValues();
        values.put("GID", info.gid);
        values.put("TOKEN", info.token);
        values.put("TIME", System.currentTimeMillis());
        database.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteByKey(long gid) {
        database.delete(TABLE, "GID = ?", new String[]{Long.toString(gid)});
    }
}
