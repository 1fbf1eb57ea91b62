/*
 * Downloads one gallery on its own daemon thread. It first fetches the page list, whose first line
 * is the title and the rest the page names. It then loops, taking indices from the force queue
 * before the normal queue and streaming each page into a file named by its index in the cache
 * folder. obtain and release share instances by counting users under the lock of the instances
 * map. request reads a page's state under this object's monitor and either answers at once or
 * queues the index and wakes the thread. Listeners are copied before each notification and called
 * with no lock held.
 */
package unnamed;

import android.content.Context;

import com.hippo.image.Image;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Fetches a gallery's page list and pages from the gallery site, whose address is the setting
 * {@link #SITE_KEY}, into an image store in the cache folder. One downloader per gallery, shared
 * through {@link #obtain} and {@link #release}. Page states: 0 none, 1 downloading, 2 stored,
 * 3 failed. Each request queue is also guarded by its own monitor, for the reader's provider.
 */
public class PageDownloader implements Runnable {
    /**
     * open reads this setting on every connection, so a changed site applies to the next request.
     */
    public static final String SITE_KEY = "gallery_site_url";
    /**
     * Keyed by info.gid and guarded by its own monitor in obtain and release.
     */
    private static final Map<Long, PageDownloader> instances = new HashMap<>();

    public final GalleryInfo info;
    public final File dir;
    public final List<PageDownloadListener> listeners = new ArrayList<>();
    public final ImageStore imageStore = new ImageStore();
    public final LinkedList<Integer> requestQueue = new LinkedList<>();
    public final LinkedList<Integer> forceRequestQueue = new LinkedList<>();
    public final AtomicReference<ReadProgress> readProgressRef = new AtomicReference<>();
    /** The gallery's title once its page list is loaded. */
    public volatile String details;
    /**
     * Null until loadPageList finishes; request then skips its range check, and loadReadProgress
     * returns null.
     */
    public volatile String[] pages;
    /**
     * states, percents and errors match pages in length, are created together, and are only
     * touched under this object's monitor.
     */
    private int[] states;
    private float[] percents;
    private String[] errors;
    /**
     * Changed only while the lock of the instances map is held.
     */
    private int refCount;
    /**
     * Although volatile, it is set under this monitor together with notifyAll, so a run loop
     * blocked in wait wakes and sees it.
     */
    private volatile boolean stopped;

    private PageDownloader(Context context, GalleryInfo info) {
        this.info = info;
        // Each gallery's pages go to pages/<gid> under the cache folder, one file per index.
        dir = new File(context.getCacheDir(), "pages/" + info.gid);
    }

    public static PageDownloader obtain(Context context, GalleryInfo info, int mode) {
        synchronized (instances) {
            PageDownloader downloader = instances.get(info.gid);
            if (downloader == null) {
                downloader = new PageDownloader(context, info);
                instances.put(info.gid, downloader);
                // The worker starts only when the first user creates the instance; later obtain
                // calls only add to refCount.
                Thread thread = new Thread(downloader, "PageDownloader-" + info.gid);
                thread.setDaemon(true);
                thread.start();
            }
            downloader.refCount++;
            return downloader;
        }
    }

    /** Drops one user; the last one stops the downloader. */
    public void release() {
        synchronized (instances) {
            // The identity check keeps a downloader that is no longer mapped from removing another
            // instance registered for the same gid.
            if (--refCount <= 0 && instances.get(info.gid) == this) {
                instances.remove(info.gid);
                // Locks are taken in the order instances map, then this downloader; code holding
                // this monitor must not take the map's.
                synchronized (this) {
                    stopped = true;
                    notifyAll();
                }
            }
        }
    }

    public void removeListener(PageDownloadListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Snapshot taken under the list's lock, so callbacks run without it and a listener may remove
     * itself while being called.
     */
    private List<PageDownloadListener> listeners() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }

    public static String readProgressKey(long gid) {
        return "read_progress_" + gid;
    }

    /** The stored read progress (page 0 when none is stored), or null until the page list is known. */
    public ReadProgress loadReadProgress() {
        // Example: with no stored value for this gid, the result is a ReadProgress at page 0.
        return pages != null ? new ReadProgress(info.gid, Settings.getInt(readProgressKey(info.gid), 0)) : null;
    }

    public synchronized int getPageState(int index) {
        // Indices out of range, or any index before the list is loaded, count as state 0.
        return states == null || index < 0 || index >= states.length ? 0 : states[index];
    }

    /**
     * Asks for a page. A stored page is decoded and handed to the listeners when notify is set
     * (the result is then TRUE); a failed one gives its error, one downloading its progress; any
     * other is queued (force first, and again after a failure) and the result is null.
     */
    public Object request(int index, boolean notify, boolean queue, boolean force) {
        synchronized (this) {
            // Example: with 10 pages, index 10 returns "No page 11"; before the list loads, any
            // index passes and run drops out-of-range ones.
            if (pages != null && (index < 0 || index >= pages.length)) {
                return "No page " + (index + 1);
            }
            int state = getPageState(index);
            // force skips the quick answers, so a downloading, failed or stored page is queued
            // again; unforced, a failed page returns its error until retried.
            if (!force && state == 1) {
                return percents[index];
            } else if (!force && state == 3) {
                return errors[index];
            } else if (state != 2 || force) {
                LinkedList<Integer> targetQueue = force ? forceRequestQueue : requestQueue;
                // With queue and force both false, a missing page yields null without being
                // queued.
                if (force || queue) {
                    synchronized (targetQueue) {
                        // Removing before adding keeps an index in the queue once, moving a
                        // repeated request to the back.
                        targetQueue.remove(Integer.valueOf(index));
                        targetQueue.add(index);
                    }
                    // This is reached only under this monitor, which notifyAll requires to wake
                    // the wait in run.
                    notifyAll();
                }
                return null;
            }
        }
        // Decoding happens outside the monitor, so a slow decode blocks neither the worker nor
        // other callers.
        if (notify) {
            deliver(index);
        }
        // TRUE is returned even if decoding failed; that failure reaches only the listeners.
        return Boolean.TRUE;
    }

    private void deliver(int index) {
        Image image = null;
        // An IOException, a missing file for instance, leaves image null and becomes "Bad image"
        // for every listener.
        try (InputStream is = new FileInputStream(imageStore.file(index))) {
            image = Image.decode(is);
        } catch (IOException e) {
            // Reported below
        }
        for (PageDownloadListener listener : listeners()) {
            if (image != null) {
                listener.onPageReady(index, image);
            } else {
                listener.onPageFailure(index, "Bad image");
            }
        }
    }

    private static HttpURLConnection open(String path) throws IOException {
        // The setting may end with a slash or not; exactly one slash ends up between site and
        // path.
        String site = Settings.getString(SITE_KEY, GalleryTask.DEFAULT_SITE_URL);
        HttpURLConnection connection = (HttpURLConnection) new URL(
                site.endsWith("/") ? site + path : site + "/" + path).openConnection();
        // getResponseCode performs the request, so a non-200 reply fails here before any body is
        // read.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        return connection;
    }

    @Override
    public void run() {
        try {
            // A failed list load ends the worker after telling listeners, with index -1.
            loadPageList();
        } catch (IOException e) {
            for (PageDownloadListener listener : listeners()) {
                listener.onPageFailure(-1, e.getMessage());
            }
            return;
        }
        while (true) {
            int index;
            boolean force;
            synchronized (this) {
                // Sleeps until request or release calls notifyAll under this monitor; the loop
                // recheck guards against wakeups with nothing to do.
                while (!stopped && forceRequestQueue.isEmpty() && requestQueue.isEmpty()) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (stopped) {
                    return;
                }
                // Forced requests always run before normal ones.
                force = !forceRequestQueue.isEmpty();
                LinkedList<Integer> targetQueue = force ? forceRequestQueue : requestQueue;
                Integer next;
                synchronized (targetQueue) {
                    next = targetQueue.poll();
                }
                index = next != null ? next : -1;
                // Skips indices outside the list and, unless forced, pages already stored;
                // example: with 5 pages, a queued 7 is polled and dropped.
                if (index < 0 || index >= states.length || states[index] == 2 && !force) {
                    index = -1;
                } else {
                    // Marking state 1 under the monitor makes later requests answer with progress
                    // instead of queueing again.
                    states[index] = 1;
                    percents[index] = 0f;
                }
            }
            // The transfer runs outside the monitor so requests are answered meanwhile.
            if (index >= 0) {
                download(index);
            }
        }
    }

    private void loadPageList() throws IOException {
        HttpURLConnection connection = open("g/" + info.gid + "/" + info.token);
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                lines.add(line);
            }
        }
        if (lines.isEmpty()) {
            throw new IOException("Empty page list");
        }
        // Example: 6 lines give the title plus 5 pages, indices 0 to 4.
        int pageCount = lines.size() - 1;
        // The arrays and pages are set together under the monitor, so no one sees pages without
        // states.
        synchronized (this) {
            states = new int[pageCount];
            percents = new float[pageCount];
            errors = new String[pageCount];
            pages = lines.subList(1, lines.size()).toArray(new String[0]);
            details = lines.get(0);
        }
        for (PageDownloadListener listener : listeners()) {
            listener.onPageProgress(-1, 0, 0, pageCount);
        }
    }

    private void download(int index) {
        for (PageDownloadListener listener : listeners()) {
            listener.onPageStarted(index);
        }
        try {
            HttpURLConnection connection = open("p/" + info.gid + "/" + info.token + "/" + pages[index]);
            // getContentLengthLong gives -1 when the length is unknown; percent then stays 0 while
            // bytes still count.
            long total = connection.getContentLengthLong();
            long read = 0;
            // Creates the cache folder on the first download; the result is not checked, and a
            // failure shows up when the file is opened.
            dir.mkdirs();
            try (InputStream is = connection.getInputStream();
                 OutputStream os = new FileOutputStream(imageStore.file(index))) {
                byte[] buffer = new byte[4096];
                for (int n; (n = is.read(buffer)) != -1; ) {
                    os.write(buffer, 0, n);
                    read += n;
                    synchronized (this) {
                        // Example: 2048 of 8192 bytes read gives 0.25.
                        percents[index] = total > 0 ? (float) read / total : 0f;
                    }
                    for (PageDownloadListener listener : listeners()) {
                        listener.onDownloadProgress(index, total, read, n);
                    }
                }
            }
            // State 2 is set only after the file is fully written and closed, so getImageSource
            // never returns a source for a page still being written.
            synchronized (this) {
                states[index] = 2;
            }
            // On success, delivery happens on the worker thread.
            deliver(index);
        } catch (IOException e) {
            synchronized (this) {
                // request returns this message for the page until a forced request retries it.
                states[index] = 3;
                errors[index] = e.getMessage();
            }
            for (PageDownloadListener listener : listeners()) {
                listener.onPageFailure(index, e.getMessage());
            }
        }
    }

    /** The stored pages, one file each. */
    public class ImageStore {
        /**
         * One CachedImageSource per index, made on first use and kept for the downloader's life.
         */
        private final Map<Integer, CachedImageSource> sources = new HashMap<>();

        File file(int index) {
            // Example: index 3 is stored as pages/<gid>/3 under the cache folder.
            return new File(dir, Integer.toString(index));
        }

        /** The stored page, or null while it is not stored. */
        public synchronized CachedImageSource getImageSource(int index) {
            // This store's monitor is held while getPageState takes the downloader's, so code
            // holding the downloader's monitor must not call into the store.
            if (getPageState(index) != 2) {
                return null;
            }
            CachedImageSource source = sources.get(index);
            if (source == null) {
                source = new CachedImageSource(file(index));
                sources.put(index, source);
            }
            return source;
        }
    }
}
