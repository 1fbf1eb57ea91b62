/*
 * Drives the EhUtils job helpers end to end against a real MainActivity, the app's download
 * manager and database, and a local gallery-site server. The server's address is written into
 * preferences before each test. Download requests end up as service intents, which
 * runStartedServices replays through DownloadService so their effect on the manager can be
 * asserted. Favorite calls report to a shared StageListener that appends to heard. Asynchronous
 * network results are awaited with waitFor, which also runs main-looper work.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.hippo.ehviewer.EhApplication;
import com.hippo.ehviewer.dao.DownloadInfo;
import com.hippo.ehviewer.dao.DownloadLabel;
import com.hippo.ehviewer.download.DownloadManager;
import com.hippo.ehviewer.download.DownloadService;
import com.hippo.ehviewer.ui.MainActivity;
import com.hippo.ehviewer.ui.scene.DownloadsScene;
import com.hippo.ehviewer.ui.scene.GalleryListScene;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EhUtilsJobsTest {

    private MainActivity activity;
    private DownloadManager manager;
    private GallerySiteServer server;
    /**
     * Records listener callbacks in arrival order as "ok", "failed" or "closed"; tests assert on
     * its size and positions.
     */
    private final List<Object> heard = new java.util.ArrayList<>();
    /**
     * Holds the most recent value passed to onResult.
     */
    private Object answer;
    private final StageListener listener = new StageListener() {
        @Override
        public void onResult(Object result) {
            answer = result;
            heard.add("ok");
        }

        @Override
        public void onFailure(Exception e) {
            heard.add("failed");
        }

        @Override
        public void onCancel() {
            heard.add("closed");
        }
    };

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh activity and the download manager the application hands out for
        // it.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        manager = EhApplication.getDownloadManager(activity);
        server = new GallerySiteServer();
        // Points every gallery-site request at the local server, so favorite calls in the tests
        // reach it.
        GuidePrefs.putString("gallery_site_url", server.address());
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /**
     * The token is derived from the gid, so gallery 9 gets "t9", which the database reload test
     * checks.
     */
    private static GalleryInfo gallery(long gid) {
        GalleryInfo info = new GalleryInfo();
        info.gid = gid;
        info.token = "t" + gid;
        return info;
    }

    /** Runs each intent that was sent to the download service through the service. */
    private int runStartedServices() {
        int count = 0;
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedService()) != null) {
            assertEquals(DownloadService.class.getName(), intent.getComponent().getClassName());
            Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, ++count);
        }
        return count;
    }

    @Test
    public void crashHandlerLogsTheSectionsAndTraces() throws Exception {
        new CrashLogHandler(EhApplication.instance, null)
                .uncaughtException(Thread.currentThread(), new IllegalStateException("outer", new RuntimeException("inner")));
        // Exactly one crash log is expected in the crash directory after a single uncaught
        // exception.
        File[] logs = DaoHolder.getDir("crash").listFiles();
        assertEquals(1, logs.length);
        assertTrue(logs[0].getName().matches("crash-[-0-9]+\\.log"));
        String log = new String(Files.readAllBytes(logs[0].toPath()));
        // The log must hold the package, the top activity and scene, the device-info section, and
        // both the outer exception and its cause.
        for (String part : new String[]{"PackageName=com.hippo.ehviewer", "TopActivity=" + MainActivity.class.getName(), "TopScene=" + GalleryListScene.class.getName(),
                "======== DeviceInfo ========", "MEMORY_TOTAL=", "java.lang.IllegalStateException: outer",
                "java.lang.RuntimeException: inner"}) {
            assertTrue(part, log.contains(part));
        }
    }

    @Test
    public void noMediaFileIsMadeAndRemoved() throws Exception {
        StorageFile dir = new StorageFile(DaoHolder.getDir("download"));
        EhUtils.createNoMedia(dir);
        // The marker file is created empty, so its length is 0.
        assertEquals(0, new File(dir.file, ".nomedia").length());
        assertTrue(dir.findFile(".nomedia").exists());
        EhUtils.deleteNoMedia(dir);
        assertNull(dir.findFile(".nomedia"));
        // A null directory must be accepted without throwing.
        EhUtils.deleteNoMedia(null);
        // The host has no logcat command, so the dump reports failure and writes nothing.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        assertFalse(EhUtils.dumpLogcat(os));
        assertEquals(0, os.size());
    }

    @Test
    public void newGalleriesStartInTheDefaultListAndOldOnesRestart() {
        EhUtils.downloadGallery(activity, gallery(1), false);
        assertEquals(1, runStartedServices());
        assertTrue(manager.isDownloaded(1));
        // With no default label stored, a new download gets a null label, that is the default
        // list.
        assertNull(manager.getDownloadInfo(1).label);
        assertEquals("Added to the download list", ShadowToast.getTextOfLatestToast());

        // The state is forced to 0 so that restarting the existing gallery can be seen as it
        // changing to 1. Gallery 2 is new and also sends an intent, giving 2.
        manager.getDownloadInfo(1).state = 0;
        EhUtils.downloadGalleries(activity, Arrays.asList(gallery(1), gallery(2)), true);
        assertEquals(2, runStartedServices());
        assertEquals(1, manager.getDownloadInfo(1).state);
        assertNull(manager.getDownloadInfo(2).label);
    }

    @Test
    public void storedDefaultLabelIsUsedWhileItExists() {
        manager.labels.add(new DownloadLabel("Later"));
        GuidePrefs.putBoolean("has_default_download_label", true);
        GuidePrefs.putString("default_download_label", "Later");
        EhUtils.downloadGallery(activity, gallery(3), false);
        runStartedServices();
        assertEquals("Later", manager.getDownloadInfo(3).label);

        // The stored default names a label that is not in manager.labels, so no intent is sent and
        // a dialog is shown instead.
        GuidePrefs.putString("default_download_label", "Deleted");
        EhUtils.downloadGallery(activity, gallery(4), false);
        assertEquals(0, runStartedServices());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void labelChooserStartsUnderThePickedLabelAndRemembersIt() {
        manager.labels.add(new DownloadLabel("Later"));
        // No default label is stored and one label exists, so the chooser dialog appears.
        EhUtils.downloadGallery(activity, gallery(5), false);
        DialogHolder dialog = (DialogHolder) ShadowDialog.getLatestDialog();
        // Ticking the box makes the pick the stored default, which the preferences checks below
        // confirm.
        find(dialog, CheckBox.class).setChecked(true);
        // Position 1 selects the label "Later" added above.
        find(dialog, ListView.class).performItemClick(null, 1, 1);
        runStartedServices();
        assertEquals("Later", manager.getDownloadInfo(5).label);
        assertFalse(dialog.isShowing());
        assertTrue(GuidePrefs.getBoolean("has_default_download_label", false));
        assertEquals("Later", GuidePrefs.getString("default_download_label", null));
    }

    @Test
    public void downloadsAndLabelsComeBackFromTheDatabase() {
        EhUtils.downloadGallery(activity, gallery(8), false);
        EhUtils.downloadGallery(activity, gallery(9), true);
        runStartedServices();
        // The label row is written straight to the database, so only a manager rebuilt from it can
        // know the label.
        DaoHolder.daoSession.database.execSQL("INSERT INTO DOWNLOAD_LABELS (LABEL) VALUES (?)", new Object[]{"art"});
        // The app starts again: its download manager is made anew from the database.
        EhApplication.instance.downloadManager = null;
        manager = EhApplication.getDownloadManager(activity);
        assertEquals(2, manager.downloads.size());
        assertEquals("t9", manager.getDownloadInfo(9).token);
        assertEquals(DownloadInfo.STATE_WAIT, manager.getDownloadInfo(8).state);

        EhUtils.downloadGallery(activity, gallery(10), false);
        ListView list = find((DialogHolder) ShadowDialog.getLatestDialog(), ListView.class);
        assertEquals("art", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
        DownloadsScene scene = new DownloadsScene();
        // commitNow attaches the scene at once, so showDefaultLabelDialog runs on an attached
        // fragment.
        activity.getFragmentManager().beginTransaction().add(scene, "downloads").commitNow();
        scene.showDefaultLabelDialog();
        assertEquals(Arrays.asList("art"), scene.labels);
    }

    /**
     * Searches breadth-first from the dialog's decor view, queueing each ViewGroup's children,
     * until the head of the queue has the wanted type. It returns the first such view in that
     * order.
     */
    private static <T> T find(DialogHolder dialog, Class<T> type) {
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>();
        views.add(dialog.getWindow().getDecorView());
        while (!type.isInstance(views.peek())) {
            View view = views.poll();
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                views.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return type.cast(views.peek());
    }

    /**
     * Polls up to 1000 times with 20 ms sleeps, about 20 s in all, and drains the main looper each
     * time so posted callbacks can run. The final check is exact, so extra callbacks fail too.
     */
    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 1000 && heard.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, heard.size());
    }

    private long localFavorites(long gid) {
        // Counts rows in LOCAL_FAVORITES for the gid; 0 means the gallery is not a local favorite.
        return DatabaseUtils.queryNumEntries(DaoHolder.daoSession.database, "LOCAL_FAVORITES", "GID = ?",
                new String[]{Long.toString(gid)});
    }

    @Test
    public void defaultSlotsRemoveLocallyOrGoToTheSite() throws Exception {
        GalleryInfo info = gallery(7);
        DaoHolder.daoSession.database.execSQL("INSERT INTO LOCAL_FAVORITES (GID) VALUES (?)", new Object[]{7L});
        // A stored default of -1 removes the gallery from local favorites at once, with no dialog
        // and no request. So "ok" is heard before the call returns.
        GuidePrefs.putInt("default_favorite_2", -1);
        EhUtils.showFavoriteDialog(activity, info, listener, false);
        assertEquals(0, localFavorites(7));
        assertEquals(-1, info.favoriteSlot);
        assertEquals(Arrays.asList("ok"), heard);

        GuidePrefs.putInt("default_favorite_2", 4);
        // A stored default of 4 sends a request to the server. The reply is awaited as the second
        // callback.
        EhUtils.showFavoriteDialog(activity, info, listener, false);
        waitFor(2);
        assertEquals("4", server.favorites.get(7L));
        assertEquals("gid=7&slot=4", answer);
        assertEquals(4, info.favoriteSlot);
        assertEquals("Favorites 4", info.favoriteName);

        // Removal clears the row locally and the entry on the server, and sets the slot to -2.
        EhUtils.removeFavorite(activity, info, listener);
        waitFor(3);
        assertEquals(0, localFavorites(7));
        assertNull(server.favorites.get(7L));
        assertEquals(-2, info.favoriteSlot);

        EhUtils.favoriteGallery(activity, info, 10, new FavoriteCallback(listener, info, null, 10));
        // Slot 10 fails before the call returns, since the fourth entry is read without waiting.
        assertEquals("failed", heard.get(3));
        // Pointing the site at a path the server does not serve makes the request itself fail.
        GuidePrefs.putString("gallery_site_url", server.address() + "missing/");
        EhUtils.favoriteGallery(activity, info, 2, listener);
        waitFor(5);
        assertEquals("failed", heard.get(4));
    }

    @Test
    public void favoriteChooserSendsThePickedSlot() throws Exception {
        GalleryInfo info = gallery(8);
        // With the flag set, the chooser dialog is shown, since no default slot is stored in this
        // test.
        EhUtils.showFavoriteDialog(activity, info, listener, true);
        DialogHolder dialog = (DialogHolder) ShadowDialog.getLatestDialog();
        find(dialog, CheckBox.class).setChecked(true);
        // The box is ticked first, so the pick becomes the stored default_favorite_2 checked at
        // the end.
        find(dialog, ListView.class).performItemClick(null, 3, 3);
        waitFor(2);
        assertEquals("2", server.favorites.get(8L));
        // The request's success and the dialog's closing both report; their order is not fixed
        // here.
        assertTrue(heard.contains("ok") && heard.contains("closed"));
        assertEquals(2, GuidePrefs.getInt("default_favorite_2", -2));
    }
}
