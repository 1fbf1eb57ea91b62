/*
 * Opens or wraps the app's database and builds one table object per table, which callers reach
 * through getters. The context constructor gives a helper version 1 and a migration map whose only
 * entry maps version 1 to DaoMaster's create list, then takes the helper's writable database. The
 * other constructor accepts a database that is already open, as DaoMaster.newSession does.
 */
package com.hippo.ehviewer.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import unnamed.DatabaseMigrations;
import unnamed.MigratingDatabaseHelper;

/**
 * The app's database and its tables.
 */
public class DaoSession {

    public final SQLiteDatabase database;
    private final TableDao downloadsDao;
    private final TableDao downloadLabelDao;
    private final TableDao downloadDirnameDao;
    private final TableDao historyDao;
    private final TableDao quickSearchDao;
    private final LocalFavoritesDao localFavoritesDao;
    private final TableDao bookmarksDao;
    private final TableDao filterDao;

    public DaoSession(Context context, String name) {
        // Version 1 is the only key put into the migration map below, so the scripts registered
        // for it are the only ones the helper is given.
        this(new MigratingDatabaseHelper(context, name, 1, migrations()).getWritableDatabase());
    }

    public DaoSession(SQLiteDatabase database) {
        this.database = database;
        downloadsDao = new TableDao(database, "DOWNLOADS");
        downloadLabelDao = new TableDao(database, "DOWNLOAD_LABELS");
        downloadDirnameDao = new TableDao(database, "DOWNLOAD_DIRNAME");
        historyDao = new TableDao(database, "HISTORY");
        quickSearchDao = new TableDao(database, "QUICK_SEARCH");
        // Local favorites get their own class, which fixes the table name and adds a delete by
        // gid; every other table is a plain TableDao built on its name.
        localFavoritesDao = new LocalFavoritesDao(database);
        bookmarksDao = new TableDao(database, "BOOKMARKS");
        filterDao = new TableDao(database, "FILTER");
    }

    private static DatabaseMigrations migrations() {
        DatabaseMigrations migrations = new DatabaseMigrations();
        // The list object from DaoMaster is stored directly, so both classes share one set of
        // scripts.
        migrations.scriptsByVersion.put(1, DaoMaster.CREATE_TABLES);
        return migrations;
    }

    public TableDao getDownloadsDao() {
        return downloadsDao;
    }

    public TableDao getDownloadLabelDao() {
        return downloadLabelDao;
    }

    public TableDao getDownloadDirnameDao() {
        return downloadDirnameDao;
    }

    public TableDao getHistoryDao() {
        return historyDao;
    }

    public TableDao getQuickSearchDao() {
        return quickSearchDao;
    }

    public LocalFavoritesDao getLocalFavoritesDao() {
        return localFavoritesDao;
    }

    public TableDao getBookmarksDao() {
        return bookmarksDao;
    }

    public TableDao getFilterDao() {
        return filterDao;
    }
}
