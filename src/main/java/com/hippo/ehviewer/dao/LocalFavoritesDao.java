/*
 * Names the local favorites table, supplies its create script to DaoMaster's list, and deletes
 * rows by gid.
 */
package com.hippo.ehviewer.dao;

import android.database.sqlite.SQLiteDatabase;

/**
 * The local favorites table: the galleries kept on this device, keyed by gid.
 */
public class LocalFavoritesDao extends TableDao {

    public static final String TABLE = "LOCAL_FAVORITES";
    static final String CREATE_TABLE = "CREATE TABLE " + TABLE
            + " (GID INTEGER PRIMARY KEY)";

    public LocalFavoritesDao(SQLiteDatabase database) {
        super(database, TABLE);
    }

    public void deleteByKey(long gid) {
        // Deleting a gid that has no row changes nothing.
        database.delete(TABLE, "GID = ?", new String[]{Long.toString(gid)});
    }
}
