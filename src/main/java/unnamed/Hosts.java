/*
 * Opens or creates a private database, makes sure the hosts table exists, and reads the host names
 * in sorted order.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's host entries, in the HOSTS table (one row per HOST) of a database file.
 */
public class Hosts {
    public final SQLiteDatabase db;

    public Hosts(Context context, String name) {
        db = context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
        // IF NOT EXISTS makes reopening harmless; the primary key rejects a duplicate host.
        db.execSQL("CREATE TABLE IF NOT EXISTS HOSTS (HOST TEXT NOT NULL PRIMARY KEY)");
    }

    public List<String> getHostList() {
        List<String> hosts = new ArrayList<>();
        // Ordered by HOST; try-with-resources closes the cursor even if a read throws.
        try (Cursor cursor = db.query("HOSTS", new String[]{"HOST"}, null, null, null, null,
                "HOST")) {
            while (cursor.moveToNext()) {
                hosts.add(cursor.getString(0));
            }
        }
        return hosts;
    }
}
