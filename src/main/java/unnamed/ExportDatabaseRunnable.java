/*
 * Exports the app's data to a caller-chosen Uri: under the DaoHolder class lock it builds a
 * temporary SQLite database, copies rows from eight DAOs of DaoHolder.daoSession into a new
 * session over it, then streams the closed database file to the Uri. The temporary database is
 * deleted before and after the export, and the success flag goes to ExportResultRunnable on the UI
 * thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.hippo.ehviewer.dao.DaoMaster;
import com.hippo.ehviewer.dao.DaoSession;
import com.hippo.ehviewer.ui.fragment.AdvancedFragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ExportDatabaseRunnable
implements Runnable {
    public final AdvancedFragment fragment;
    public final Uri uri;
    public final DialogHolder dialog;

    public ExportDatabaseRunnable(AdvancedFragment fragment, Uri uri, DialogHolder dialog) {
        this.fragment = fragment;
        this.uri = uri;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        Context context = fragment.getContext();
        // Stays false unless the file copy to the Uri finishes without an IOException; a failed
        // table copy also leaves it false.
        boolean ok = false;
        // The lock serializes runs, each of which creates and deletes the same fixed database
        // name.
        synchronized (DaoHolder.class) {
            // Removes any leftover file so the helper starts from an empty database.
            context.deleteDatabase("eh.export.db");
            SQLiteOpenHelper helper = new ExportDatabaseHelper(context.getApplicationContext(), "eh.export.db", null);
            try {
                boolean copied;
                try (SQLiteDatabase db = helper.getWritableDatabase()) {
                    DaoSession session = new DaoMaster(db).newSession();
                    // The && chain stops at the first copyRows that returns false, skipping the
                    // later tables and the file export.
                    copied = DaoHolder.copyRows(DaoHolder.daoSession.getDownloadsDao(), session.getDownloadsDao())
                            && DaoHolder.copyRows(DaoHolder.daoSession.getDownloadLabelDao(), session.getDownloadLabelDao())
                            && DaoHolder.copyRows(DaoHolder.daoSession.getDownloadDirnameDao(), session.getDownloadDirnameDao())
                            && DaoHolder.copyRows(DaoHolder.daoSession.getHistoryDao(), session.getHistoryDao())
                            && DaoHolder.copyRows(DaoHolder.daoSession.getQuickSearchDao(), session.getQuickSearchDao())
                            && DaoHolder.copyRows(DaoHolder.daoSession.getLocalFavoritesDao(), session.getLocalFavoritesDao())
                            && DaoHolder.copyRows(DaoHolder.daoSession.getBookmarksDao(), session.getBookmarksDao())
                            && DaoHolder.copyRows(DaoHolder.daoSession.getFilterDao(), session.getFilterDao());
                }
                if (copied) {
                    // The export database is closed now, so its file can be copied to the target
                    File databasePath = context.getDatabasePath("eh.export.db");
                    // A missing file leaves ok false, so failure is reported.
                    if (databasePath != null && databasePath.isFile()) {
                        FileInputStream is = null;
                        OutputStream outputStream = null;
                        try {
                            is = new FileInputStream(databasePath);
                            outputStream = context.getContentResolver().openOutputStream(uri);
                            StreamUtils.copy(is, outputStream);
                            ok = true;
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            // Each stream is closed in its own try, so one failing close does not
                            // skip the other; close errors don't change ok.
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException ignored) {
                                }
                            }
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    }
                }
            } finally {
                // Runs even when a copy throws, so no temporary database is left behind.
                context.deleteDatabase("eh.export.db");
            }
        }
        Activity activity = fragment.getActivity();
        // getActivity returns null once the fragment is detached, in which case no result is
        // delivered.
        if (activity != null) {
            activity.runOnUiThread(new ExportResultRunnable(fragment, dialog, ok, uri));
        }
    }
}
