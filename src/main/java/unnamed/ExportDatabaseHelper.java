/*
 * A SQLiteOpenHelper at schema version 1 for an export file. Creating the file runs every
 * statement in DaoMaster.CREATE_TABLES, so the file gets the app's tables.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hippo.ehviewer.dao.DaoMaster;

/**
 * Opens an export file made with every table of the app's database.
 */
public class ExportDatabaseHelper extends SQLiteOpenHelper {

    public ExportDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when the file holds no database yet, inside a transaction that
        // SQLiteOpenHelper opens.
        for (String sql : DaoMaster.CREATE_TABLES) {
            db.execSQL(sql);
        }
    }

    /** An export file is made fresh each time, so it never holds an older version. */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
