/*
 * Writes the gallery's page under its read-progress key on a background thread.
 */
package unnamed;

import android.os.AsyncTask;

/**
 * Stores a gallery's read progress in the settings, off the main thread.
 */
public class SaveReadProgressTask extends AsyncTask<Void, Void, Void> {
    public final ReadProgress progress;

    public SaveReadProgressTask(PageDownloader downloader, ReadProgress progress) {
        this.progress = progress;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // page is read when the task runs, not when it was made, so the value stored is the latest
        // one.
        Settings.putInt(PageDownloader.readProgressKey(progress.gid), progress.page);
        return null;
    }
}
