/*
 * Pairs a database with a table name, so callers can run queries against that table.
 */
package com.hippo.ehviewer.dao;

import android.database.sqlite.SQLiteDatabase;

/**
 * One table of a database.
 */
public class TableDao {

    public final SQLiteDatabase database;
    public final String table;

    public TableDao(SQLiteDatabase database, String table) {
        this.database = database;
        this.table = table;
    }
}
