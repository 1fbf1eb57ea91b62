package com.hippo.ehviewer.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database and its tables.
 */
public class DaoSession {

    public final SQLiteDatabase database;
    private final LocalFavoritesDao localFavoritesDao;

    public DaoSession(Context context, String name) {
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL(LocalFavoritesDao.CREATE_TABLE);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Version 1 is the first; any other starts the tables afresh
                db.execSQL("DROP TABLE IF EXISTS " + LocalFavoritesDao.TABLE);
                onCreate(db);
            }
        };
        database = helper.getWritableDatabase();
        localFavoritesDao = new LocalFavoritesDao(database);
    }

    public LocalFavoritesDao getLocalFavoritesDao() {
        return localFavoritesDao;
    }
}
