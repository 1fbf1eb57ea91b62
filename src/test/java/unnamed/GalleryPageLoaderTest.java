package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class GalleryPageLoaderTest {
    private static long nextGid = 100;
    private GallerySiteServer server;
    private GalleryPageLoader loader;
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final byte[] page1 = ZoomImageViewTest.png(30, 20);

    /** Waits while running the main thread's messages. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Before
    public void setUp() throws Exception {
        server = new GallerySiteServer();
        GalleryInfo info = new GalleryInfo();
        info.gid = nextGid++;
        info.token = "abc";
        server.putGallery(info.gid, "abc", "Title", page1, null);
        Settings.putString(PageDownloader.SITE_KEY, server.address());
        loader = new GalleryPageLoader(RuntimeEnvironment.getApplication(), info);
        loader.listeners.add((kind, index, percent, image, error) ->
                events.add(kind + ":" + index + (error != null ? ":" + error : "")));
    }

    @After
    public void tearDown() throws Exception {
        loader.onStop();
        server.close();
    }

    @Test
    public void startLoadsThePagesAndReportsThem() throws Exception {
        assertEquals(-2, loader.getPageCount());
        assertEquals("Error", loader.getError());
        loader.onStart();
        assertTrue(loader.downloader.listeners.contains(loader));
        waitFor(() -> loader.getPageCount() == 2);
        assertNull(loader.getError());
        assertEquals(loader.getPageKey(0), loader.getPageFilename(0));

        loader.onPageRequested(0);
        waitFor(() -> events.contains("3:0"));
        assertTrue(events.contains("2:0"));
        assertEquals(loader.getPageKey(0) + ".png", loader.getPageFilename(0));
        assertEquals(loader.galleryInfo.gid + "-abc-00000002", loader.getPageKey(1));
    }

    @Test
    public void aMissingPageFailsAndIsRetriedOnlyWhenRetrieved() throws Exception {
        loader.onStart();
        waitFor(() -> loader.getPageCount() == 2);
        loader.onPageRequested(1);
        waitFor(() -> events.contains("4:1:HTTP 404"));
        events.clear();
        loader.onPageRequested(1);
        waitFor(() -> events.contains("4:1:HTTP 404"));
        assertEquals(3, loader.downloader.getPageState(1));

        loader.onPageRequested(7);
        waitFor(() -> events.contains("4:7:No page 8"));

        server.putGallery(loader.galleryInfo.gid, "abc", "Title", page1, page1);
        loader.onPageRetrieved(1);
        waitFor(() -> events.contains("3:1"));
    }

    @Test
    public void storedPagesAreSavedAndWritten() throws Exception {
        File dir = Files.createTempDirectory("pages").toFile();
        loader.onStart();
        waitFor(() -> loader.getPageCount() == 2);
        assertNull(loader.saveImage(0, new StorageFile(dir), "page1"));
        loader.onPageRequested(0);
        waitFor(() -> events.contains("3:0"));

        StorageFile saved = loader.saveImage(0, new StorageFile(dir), "page1");
        assertEquals("page1.png", saved.file.getName());
        assertArrayEquals(page1, Files.readAllBytes(saved.file.toPath()));
        File out = new File(dir, "copy");
        assertTrue(loader.writeImage(0, new StorageFile(out)));
        assertArrayEquals(page1, Files.readAllBytes(out.toPath()));
        assertFalse(loader.writeImage(1, new StorageFile(out)));
    }

    @Test
    public void theCurrentPageIsStoredAndTheDownloaderReleased() throws Exception {
        loader.onStart();
        waitFor(() -> loader.getPageCount() == 2);
        assertEquals(0, loader.getCurrentPageIndex());
        String key = PageDownloader.readProgressKey(loader.galleryInfo.gid);
        Settings.putInt(key, 1);
        assertEquals(1, loader.getCurrentPageIndex());
        loader.setCurrentPage(0);
        waitFor(() -> Settings.getInt(key, -1) == 0);

        loader.downloader.requestQueue.add(1);
        loader.removePage(1);
        assertFalse(loader.downloader.requestQueue.contains(1));

        PageDownloader first = loader.downloader;
        loader.onStop();
        assertFalse(first.listeners.contains(loader));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        loader.onStart();
        assertNotSame(first, loader.downloader);
    }
}
