/*
 * Serves gallery pages to the base provider through a PageDownloader that is obtained in onStart
 * and dropped in onStop. Downloader callbacks become notify calls for percent, failure, success,
 * wait and data changes. Reads of cached pages go through the downloader's image store, which also
 * picks a file extension by decoding only the image header to learn its MIME type. The downloader
 * field is the shared state: each method copies it to a local and falls back to a default when it
 * is null, so calls before onStart or after onStop do nothing useful. Read position is loaded by
 * getCurrentPageIndex and cached in readProgressRef, and setCurrentPage saves only while that
 * reference holds a value.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.webkit.MimeTypeMap;

import com.hippo.image.Image;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

public class GalleryPageLoader extends PageProvider
        implements PageDownloadListener {

    public final Context context;
    public final GalleryInfo galleryInfo;

    /**
     * Null before onStart and after onStop. Each method reads it once into a local, so it keeps
     * one instance even if onStop clears the field meanwhile.
     */
    public PageDownloader downloader;

    public GalleryPageLoader(Context context, GalleryInfo galleryInfo) {
        this.context = context;
        this.galleryInfo = galleryInfo;
    }

    @Override
    public StorageFile saveImage(int index, StorageFile dstFolder, String dstName) {
        PageDownloader downloader = this.downloader;
        StorageFile file = null;
        // State 2: the page is available in the image store
        if (downloader != null && 2 == downloader.getPageState(index)) {
            // Null when the store has no source for this page; then nothing is written and null is
            // returned.
            CachedImageSource holder = downloader.imageStore.getImageSource(index);
            if (holder != null) {
                OutputStream os = null;
                try {
                    // Each obtain is paired with the release in the finally block.
                    holder.obtain();

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Only the header is decoded to fill outMimeType; no pixel memory is
                    // allocated.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(holder.openInputStream(), null, options);
                    // The header read advanced the first stream, so the copy below opens a new
                    // one.
                    holder.close();
                    String extension = MimeTypeMap.getSingleton()
                            .getExtensionFromMimeType(options.outMimeType);
                    // Example: MIME type image/jpeg gives extension jpg, so dstName "p1" becomes
                    // "p1.jpg". When no extension is found the name stays bare.
                    String fileName = extension != null ? dstName + "." + extension : dstName;

                    file = dstFolder.createFile(fileName);
                    os = file.openOutputStream();

                    GuidePrefs.copyStream(holder.openInputStream(), os);
                } catch (IOException e) {
                    // Any I/O failure makes the method return null.
                    file = null;
                } finally {
                    holder.close();
                    holder.release();
                    // os is still null if the failure came before the output stream was opened.
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException ex) {
                            // Ignore
                        }
                    }
                }
            }
        }
        return file;
    }

    @Override
    public boolean writeImage(int index, StorageFile dst) {
        PageDownloader downloader = this.downloader;
        boolean success = false;
        // Same guard as saveImage; if either check fails the result stays false.
        if (downloader != null && 2 == downloader.getPageState(index)) {
            CachedImageSource holder = downloader.imageStore.getImageSource(index);
            if (holder != null) {
                OutputStream os = null;
                try {
                    holder.obtain();
                    // Copies the raw bytes to the caller's file with no extension lookup.
                    os = dst.openOutputStream();
                    GuidePrefs.copyStream(holder.openInputStream(), os);
                    success = true;
                } catch (IOException e) {
                    success = false;
                } finally {
                    holder.close();
                    holder.release();
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException ex) {
                            // Ignore
                        }
                    }
                }
            }
        }
        return success;
    }

    @Override
    public void onPageError(int index, String error, int finished, int downloaded, int total) {
        // A per-page error and an outright failure both surface as a failed page.
        notifyPageFailed(index, error);
    }

    @Override
    public void onDownloadProgress(int index, long totalBytes, long readBytes, int bytesRead) {
        // Unknown totals are skipped, which also avoids dividing by zero. Example: 512 of 2048
        // bytes reports 0.25.
        if (totalBytes > 0) {
            notifyPagePercent(index, (float) readBytes / totalBytes);
        }
    }

    @Override
    public void onPageFailure(int index, String error) {
        notifyPageFailed(index, error);
    }

    @Override
    public void onPageStarted(int index) {
        // A page start refreshes all data rather than a single page.
        notifyDataChanged();
    }

    @Override
    public void onPageSkipped(int finished, int downloaded, int total) {
    }

    @Override
    public void onPageReady(int index, Image image) {
        notifyPageSucceed(index, image);
    }

    @Override
    public void onPageProgress(int index, int finished, int downloaded, int total) {
        // Sends a CHANGED event for the page with zero percent and no payload.
        notifyEvent(CHANGED, index, 0.0f, null, null);
    }

    @Override
    public String getError() {
        PageDownloader downloader = this.downloader;
        // Returns null while the downloader has details, and the fixed text "Error" when there is
        // no downloader or its details are null.
        if (downloader != null && downloader.details != null) {
            return null;
        } else {
            return "Error";
        }
    }

    @Override
    public void removePage(int index) {
        PageDownloader downloader = this.downloader;
        if (downloader != null && downloader.details != null) {
            // Each queue is locked on its own monitor, one after the other.
            synchronized (downloader.requestQueue) {
                // The index is boxed so that remove(Object) drops that element instead of removing
                // by position.
                downloader.requestQueue.remove(Integer.valueOf(index));
            }
            synchronized (downloader.forceRequestQueue) {
                downloader.forceRequestQueue.remove(Integer.valueOf(index));
            }
        }
    }

    @Override
    public void onPageRequested(int index) {
        PageDownloader downloader = this.downloader;
        if (downloader != null) {
            // A Float result reports progress, a String reports an error, and null means wait; any
            // other type is ignored.
            Object result = downloader.request(index, true, true, false);
            if (result instanceof Float) {
                notifyPagePercent(index, (Float) result);
            } else if (result instanceof String) {
                notifyPageFailed(index, (String) result);
            } else if (result == null) {
                notifyPageWait(index);
            }
        }
    }

    @Override
    public void onPageRetrieved(int index) {
        PageDownloader downloader = this.downloader;
        if (downloader != null) {
            // Differs from onPageRequested only in the last two flags; the results map to
            // notifications the same way.
            Object result = downloader.request(index, true, false, true);
            if (result instanceof Float) {
                notifyPagePercent(index, (Float) result);
            } else if (result instanceof String) {
                notifyPageFailed(index, (String) result);
            } else if (result == null) {
                notifyPageWait(index);
            }
        }
    }

    @Override
    public void onPageUnused(int index) {
    }

    @Override
    public int getPageCount() {
        PageDownloader downloader = this.downloader;
        if (downloader != null && downloader.details != null) {
            // Returns -1 when details exist but pages are null, and -2 when there is no downloader
            // or no details.
            return downloader.pages == null ? -1 : downloader.pages.length;
        } else {
            return -2;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The downloader is registered as a listener under its own lock so that its callbacks
        // reach this loader.
        PageDownloader downloader = PageDownloader.obtain(context,
                galleryInfo, 0);
        this.downloader = downloader;
        synchronized (downloader.listeners) {
            downloader.listeners.add(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        PageDownloader downloader = this.downloader;
        if (downloader != null) {
            downloader.removeListener(this);
            // After unregistering, a runnable holding the downloader is posted to the main handler
            // 3000 ms later. The field is read here before the next line clears it.
            MainHandler.get().postDelayed(new IndexedRunnable(this.downloader, 2), 3000L);
            this.downloader = null;
        }
    }

    @Override
    public String getPageKey(int index) {
        // Example: gid 123, token "abc" and index 0 give "123-abc-00000001". The page number is
        // one-based and zero-padded to eight digits.
        return String.format(Locale.US, "%d-%s-%08d",
                galleryInfo.gid, galleryInfo.token, index + 1);
    }

    @Override
    public String getPageFilename(int index) {
        PageDownloader downloader = this.downloader;
        if (downloader != null) {
            String extension = null;
            // The extension lookup mirrors saveImage. On any failure the name falls back to the
            // bare key below.
            if (2 == downloader.getPageState(index)) {
                CachedImageSource holder = downloader.imageStore.getImageSource(index);
                if (holder != null) {
                    try {
                        holder.obtain();

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeStream(holder.openInputStream(), null, options);
                        holder.close();
                        extension = MimeTypeMap.getSingleton()
                                .getExtensionFromMimeType(options.outMimeType);
                    } catch (IOException e) {
                        // Ignore
                    } finally {
                        holder.close();
                        holder.release();
                    }
                }
            }

            if (extension != null) {
                return String.format(Locale.US, "%d-%s-%08d.%s",
                        galleryInfo.gid, galleryInfo.token, index + 1, extension);
            }
        }
        // Same format as getPageKey.
        return String.format(Locale.US, "%d-%s-%08d",
                galleryInfo.gid, galleryInfo.token, index + 1);
    }

    @Override
    public int getCurrentPageIndex() {
        PageDownloader downloader = this.downloader;
        int index = 0;
        if (downloader != null) {
            // The index stays 0 when there is no downloader or no saved progress.
            ReadProgress progress = downloader.loadReadProgress();
            if (progress != null) {
                // Caches the loaded progress so that setCurrentPage can update and save it.
                downloader.readProgressRef.lazySet(progress);
                index = progress.page;
            }
        }
        return index;
    }

    @Override
    public void setCurrentPage(int index) {
        PageDownloader downloader = this.downloader;
        if (downloader != null) {
            // Without a stored progress object the new page is not saved.
            ReadProgress progress = downloader.readProgressRef.get();
            if (progress != null) {
                progress.page = index;
                // Saving runs on the background executor, so the caller does not wait for it.
                new SaveReadProgressTask(downloader, progress)
                        .executeOnExecutor(AsyncExecutors.background, new Void[0]);
            }
        }
    }
}
