/*
 * A static holder of the database session and the application context, both set by initialize,
 * which must run before the other methods. It also makes named folders, deletes local favourites
 * by gid and copies a table's rows.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;

import com.hippo.ehviewer.dao.DaoSession;
import com.hippo.ehviewer.dao.TableDao;

import java.io.File;

/**
 * Holds the app's database session and its folders.
 */
public final class DaoHolder {

    public static DaoSession daoSession;
    public static Context context;

    public static synchronized void initialize(Context context) {
        // The application context is kept so that the static field does not hold on to a
        // shorter-lived context.
        DaoHolder.context = context.getApplicationContext();
        daoSession = new DaoSession(DaoHolder.context, "app.db");
    }

    /**
     * The app's folder of this name in external storage (internal when there is none), made when
     * missing; null when it cannot be made.
     */
    public static File getDir(String name) {
        // getExternalFilesDir returns null when external storage is unavailable, and the internal
        // files folder is used instead.
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, name);
        // An existing folder skips mkdirs; when mkdirs cannot create the folder it returns false,
        // and the result is null.
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }

    /**
     * Locked like initialize, so it cannot run while the session is being replaced.
     */
    public static synchronized void removeLocalFavorite(GalleryInfo info) {
        // The favourite's gid is the row key.
        daoSession.getLocalFavoritesDao().deleteByKey(info.gid);
    }

    /** Copies every row of from's table into to's table; false when a row cannot be copied. */
    public static boolean copyRows(TableDao from, TableDao to) {
        // Null columns and filters read every column of every row; try-with-resources closes the
        // cursor on every return.
        try (Cursor cursor = from.database.query(from.table, null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                ContentValues values = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, values);
                // A -1 from insert stops the copy; rows already inserted stay, since no
                // transaction is opened here.
                if (to.database.insert(to.table, null, values) == -1) {
                    return false;
                }
            }
            return true;
        } catch (SQLException e) {
            // Any SQLException during reading or inserting also gives false.
            return false;
        }
    }
}
