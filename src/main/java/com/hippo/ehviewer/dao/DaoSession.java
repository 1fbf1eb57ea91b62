package com.hippo.ehviewer.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.Collections;

import unnamed.DatabaseMigrations;
import unnamed.MigratingDatabaseHelper;

/**
 * The app's database and its tables.
 */
public class DaoSession {

    public final SQLiteDatabase database;
    private final LocalFavoritesDao localFavoritesDao;

    public DaoSession(Context context, String name) {
        DatabaseMigrations migrations = new DatabaseMigrations();
        migrations.scriptsByVersion.put(1, Collections.singletonList(LocalFavoritesDao.CREATE_TABLE));
        database = new MigratingDatabaseHelper(context, name, 1, migrations).getWritableDatabase();
        localFavoritesDao = new LocalFavoritesDao(database);
    }

    public LocalFavoritesDao getLocalFavoritesDao() {
        return localFavoritesDao;
    }
}
