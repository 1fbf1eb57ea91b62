/*
 * Gathers the table-creating scripts into one fixed-size list and wraps an open database so it can
 * hand out sessions. DaoSession registers this same list as the scripts for database version 1.
 */
package com.hippo.ehviewer.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.List;

/**
 * Opens sessions on a database that holds the app's tables.
 */
public class DaoMaster {

    /** The scripts that make every table of the app's database. */
    public static final List<String> CREATE_TABLES = Arrays.asList(
            LocalFavoritesDao.CREATE_TABLE,
            "CREATE TABLE DOWNLOADS (GID INTEGER PRIMARY KEY, TOKEN TEXT, LABEL TEXT, STATE INTEGER)",
            "CREATE TABLE DOWNLOAD_LABELS (ID INTEGER PRIMARY KEY, LABEL TEXT)",
            "CREATE TABLE DOWNLOAD_DIRNAME (GID INTEGER PRIMARY KEY, DIRNAME TEXT)",
            "CREATE TABLE HISTORY (GID INTEGER PRIMARY KEY, TIME INTEGER)",
            "CREATE TABLE QUICK_SEARCH (ID INTEGER PRIMARY KEY, NAME TEXT, KEYWORD TEXT)",
            "CREATE TABLE BOOKMARKS (GID INTEGER PRIMARY KEY, PAGE INTEGER)",
            "CREATE TABLE FILTER (ID INTEGER PRIMARY KEY, MODE INTEGER, TEXT TEXT)");

    public final SQLiteDatabase database;

    public DaoMaster(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Each call builds a new session with its own set of table objects, all sharing this one
     * database.
     */
    public DaoSession newSession() {
        return new DaoSession(database);
    }
}
