/*
 * Maps a download to its directory in app-private storage.
 */
package unnamed;

import com.hippo.ehviewer.EhApplication;
import com.hippo.ehviewer.dao.DownloadInfo;

import java.io.File;

/**
 * Where downloaded galleries are kept: one directory per gallery, named by its gid, under
 * the app's "download" directory.
 */
public final class DownloadPaths {

    public static StorageFile getDownloadDir(DownloadInfo info) {
        File root = new File(EhApplication.instance.getFilesDir(), "download");
        // For a gid of 123 the wrapped file is getFilesDir()/download/123.
        return new StorageFile(new File(root, Long.toString(info.gid)));
    }
}
