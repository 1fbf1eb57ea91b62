/*
 * Reads the action and extras of each start command and passes them to the shared manager obtained
 * from the application. An unknown action, a null intent, or a missing extra does nothing.
 */
package com.hippo.ehviewer.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.hippo.ehviewer.EhApplication;

import java.util.List;

import unnamed.GalleryInfo;

/**
 * Takes download commands: "start" (extras "gallery_info" and "label") and "start_range" (extra
 * "gid_list"), and hands them to the app's download manager.
 */
public class DownloadService extends Service {

    @Override
    @SuppressWarnings("unchecked")
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        // Fetched for every command, including unknown ones, so the first command of any kind
        // builds the manager and loads the database.
        DownloadManager manager = EhApplication.getDownloadManager(this);
        if ("start".equals(action)) {
            GalleryInfo info = intent.getParcelableExtra("gallery_info");
            if (info != null) {
                manager.startDownload(info, intent.getStringExtra("label"));
            }
        } else if ("start_range".equals(action)) {
            List<Long> gids = (List<Long>) intent.getSerializableExtra("gid_list");
            if (gids != null) {
                manager.startRangeDownload(gids);
            }
        }
        // Not sticky: if the process is killed, Android does not restart the service with a null
        // intent.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Commands come by startService only
        return null;
    }
}
