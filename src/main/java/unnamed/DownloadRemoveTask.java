/*
 * Removes one DownloadManager entry by id off the main thread; the context is kept only to look up
 * the download service in doInBackground.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.os.AsyncTask;

/**
 * 移除 {@link DownloadManager} 下载任务的异步任务.
 */
public class DownloadRemoveTask extends AsyncTask<Void, Void, Void> {

    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public final long downloadId;

    public DownloadRemoveTask(final Context context, final long downloadId) {
        this.context = context;
        this.downloadId = downloadId;
    }

    @Override
    public Void doInBackground(final Void... nothing) {
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).remove(downloadId);

        return null;
    }

}
