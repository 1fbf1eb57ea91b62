/*
 * Checks MigratingDatabaseHelper, which takes per-version SQL scripts from DatabaseMigrations and
 * applies them as the database version changes. The test opens the same m.db at versions 1, 3 and
 * 2 in turn. Creation runs the version 1 script, and upgrading to 3 runs the version 3 script
 * while keeping existing rows. Going back to 2 drops every user table, including one made outside
 * the scripts, and replays the scripts up to the new version.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MigratingDatabaseHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static DatabaseMigrations migrations() {
        DatabaseMigrations m = new DatabaseMigrations();
        // No script is registered for version 2, so a database at version 2 has only what version
        // 1 created.
        m.scriptsByVersion.put(1, Arrays.asList("CREATE TABLE a (x INTEGER)"));
        m.scriptsByVersion.put(3, Arrays.asList("CREATE TABLE b (y TEXT)", "INSERT INTO b VALUES ('v3')"));
        return m;
    }

    private static String tables(SQLiteDatabase db) {
        // Lists only the tables a, b and c, sorted, so the result reads as a short string such as
        // ab.
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name IN ('a','b','c') ORDER BY name", null);
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext()) {
            sb.append(c.getString(0));
        }
        c.close();
        return sb.toString();
    }

    @Test
    public void createsUpgradesAndRebuildsOnDowngrade() {
        SQLiteDatabase db = new MigratingDatabaseHelper(context, "m.db", 1, migrations()).getWritableDatabase();
        assertEquals("a", tables(db));
        db.execSQL("INSERT INTO a VALUES (7)");
        db.close();

        db = new MigratingDatabaseHelper(context, "m.db", 3, migrations()).getWritableDatabase();
        assertEquals("ab", tables(db));
        assertEquals(1, count(db, "a"));
        db.execSQL("CREATE TABLE c (z INTEGER)");
        db.close();

        // Back to version 2: every user table goes and version 1's script runs again
        db = new MigratingDatabaseHelper(context, "m.db", 2, migrations()).getWritableDatabase();
        assertEquals("a", tables(db));
        // The row inserted at version 1 is gone, so the table was recreated rather than kept.
        assertEquals(0, count(db, "a"));
        assertEquals(2, db.getVersion());
        db.close();
    }

    private static int count(SQLiteDatabase db, String table) {
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + table, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }
}
