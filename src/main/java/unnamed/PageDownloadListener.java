/*
 * Callbacks from PageDownloader, made on its worker thread, or on the caller's thread for pages
 * delivered by request with notify. Index -1 in onPageProgress and onPageFailure refers to the
 * page list itself.
 */
package unnamed;

import com.hippo.image.Image;

/**
 * Hears a {@link PageDownloader}: page starts, byte progress, ready images and failures.
 */
public interface PageDownloadListener {
    void onPageError(int index, String error, int finished, int downloaded, int total);

    void onDownloadProgress(int index, long totalBytes, long readBytes, int bytesRead);

    void onPageFailure(int index, String error);

    void onPageStarted(int index);

    void onPageSkipped(int finished, int downloaded, int total);

    void onPageReady(int index, Image image);

    void onPageProgress(int index, int finished, int downloaded, int total);
}
