/*
 * Opens a SQLite database whose schema is built and changed by running per-version SQL scripts
 * from a migrations map. Creation runs the scripts for versions 1 to the target. An upgrade runs
 * the scripts after the old version. A downgrade drops every user table and rebuilds from version
 * 0, so the existing rows are lost.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A SQLiteOpenHelper with the ability to run migration scripts on upgrades
 */
public class MigratingDatabaseHelper extends SQLiteOpenHelper {
    public final int version;
    public final DatabaseMigrations migrations;

    public MigratingDatabaseHelper(Context context, String dbName, int migrationTarget,
                                   DatabaseMigrations migrationStrategy) {
        super(context, dbName, null, migrationTarget);
        this.version = migrationTarget;
        this.migrations = migrationStrategy;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Creation is treated as an upgrade from version 0.
        onUpgrade(sqLiteDatabase, 0, version);
    }

    @Override
    public void onDowngrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        List<String> tables = new ArrayList<>();
        Cursor cursor = sqLiteDatabase
                .rawQuery("SELECT * FROM sqlite_master WHERE type='table';", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Column 1 of sqlite_master holds the object name.
            String table = cursor.getString(1);
            // Skips the tables that Android and SQLite maintain themselves.
            if (!table.equals("android_metadata") && !table.equals("sqlite_sequence")) {
                tables.add(table);
            }
            cursor.moveToNext();
        }
        cursor.close();

        // The names were collected and the cursor closed before any table is dropped.
        for (String table : tables) {
            String sql = StringHelper.concat("DROP TABLE IF EXISTS ", table);
            // A failed drop is ignored so that the remaining tables are still dropped.
            try {
                sqLiteDatabase.execSQL(sql);
            } catch (SQLException e) {
                // Ignore
            }
        }
        onUpgrade(sqLiteDatabase, 0, version);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int targetVersion) {
        int currentVersion = oldVersion;

        // Collect the scripts of every version after the old one up to the target
        List<String> migrateScript = new ArrayList<>();
        // Example: old version 2 and target 4 collect the scripts of 3, then 4. Versions without
        // scripts are skipped.
        while (++currentVersion <= targetVersion) {
            List<String> scripts = migrations.scriptsByVersion.get(currentVersion);
            if (scripts != null) {
                migrateScript.addAll(scripts);
            }
        }

        // Statements run in the order collected; the first one that throws stops the rest.
        for (String sql : migrateScript) {
            sqLiteDatabase.execSQL(sql);
        }
    }
}
