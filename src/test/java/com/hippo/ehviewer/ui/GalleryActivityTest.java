/*
 * Opens the gallery reader against a local gallery server and checks it end to end under
 * Robolectric: page loading, settings, insets, touch, mouse wheel, GL drawing and saved reading
 * progress. setUp serves a four-page gallery and waits until the first page shows an image. Tests
 * then send events through the GL root view and move time forward by drawing frames and idling the
 * main looper.
 */
package com.hippo.ehviewer.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.*;

import android.widget.*;

import com.hippo.ehviewer.R;
import com.hippo.ehviewer.widget.GalleryHeader;
import com.hippo.glview.view.GLRootView;
import com.hippo.image.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL11;

import unnamed.AppSettings;
import unnamed.GalleryInfo;
import unnamed.GalleryLayout;
import unnamed.GLRootViewDelegateTest;
import unnamed.GalleryPageLoaderTest;
import unnamed.GuideView;
import unnamed.GallerySiteServer;
import unnamed.PageDownloader;
import unnamed.PageHolder;
import unnamed.PageTouchController;
import unnamed.TiledImageDrawable;
import unnamed.ZoomImageView;
import unnamed.ZoomImageViewTest;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    /**
     * Each setUp takes the next value, so a gallery id does not repeat while this class stays
     * loaded.
     */
    private static long gid = 200;
    private GallerySiteServer server;
    private GalleryActivity activity;
    private Intent intent;

    @Before
    public void setUp() throws Exception {
        server = new GallerySiteServer();
        GalleryInfo info = new GalleryInfo();
        info.gid = gid++;
        info.token = "t";
        // One 40x80 PNG serves as every present page; the scale arithmetic in the tests depends on
        // this size.
        byte[] page = ZoomImageViewTest.png(40, 80);
        // Four pages, the second missing
        server.putGallery(info.gid, "t", "Title", page, null, page, page);
        AppSettings.putString(PageDownloader.SITE_KEY, server.address());
        intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra(GalleryActivity.KEY_GALLERY_INFO, info);
        activity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().visible().get();
        // Waits until the current page holds an image, so every test begins with page 1 on screen.
        GalleryPageLoaderTest.waitFor(() -> image(activity) != null);
    }

    /** The image the reader shows, or null. */
    private static TiledImageDrawable image(GalleryActivity reader) {
        PageHolder page = reader.galleryLayout.layoutManager.currentPage;
        return page == null ? null : page.imageView.image;
    }

    @After
    public void tearDown() throws Exception {
        // The activity is finished before the server closes; when a test replaces activity, only
        // the last one is finished here.
        activity.finish();
        server.close();
    }

    private ZoomImageView page() {
        return activity.galleryLayout.layoutManager.currentPage.imageView;
    }

    /** Draws the reader's frames, as the display would, for ms milliseconds. */
    private void frames(int ms) {
        View root = activity.glRootView;
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // One draw for each 16 ms step, with t running up to and including ms: frames(0) draws
        // once and frames(500) draws 32 times, and the looper advances 16 ms after each draw.
        for (int t = 0; t <= ms; t += 16) {
            root.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** A finger goes down at (x, y), moves steps times by (dx, dy) and lifts, 10 ms apart. */
    private void swipe(float x, float y, float dx, float dy, int steps) {
        long down = SystemClock.uptimeMillis();
        View root = activity.glRootView;
        // All events share the down time. For swipe(100, 100, 20, 0, 3) the moves reach x 120, 140
        // and 160 at 10, 20 and 30 ms, and the finger lifts at 160 after 40 ms.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= steps; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE,
                    x + dx * i, y + dy * i, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * steps + 10, MotionEvent.ACTION_UP,
                x + dx * steps, y + dy * steps, 0));
    }

    private void scroll(float v) {
        MotionEvent.PointerProperties pp = new MotionEvent.PointerProperties();
        MotionEvent.PointerCoords pc = new MotionEvent.PointerCoords();
        // Only the vertical scroll axis is set; as the tests below show, a negative value turns
        // forward.
        pc.setAxisValue(MotionEvent.AXIS_VSCROLL, v);
        activity.glRootView.dispatchGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_SCROLL,
                1, new MotionEvent.PointerProperties[] {pp}, new MotionEvent.PointerCoords[] {pc},
                0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_MOUSE, 0));
    }

    @Test
    public void theGuideShowsUntilGoneThrough() throws Exception {
        // The overlays are siblings of the GL root view in its parent; on a first run, child 2 is
        // the guide.
        ViewGroup root = (ViewGroup) activity.glRootView.getParent();
        // The scrim colour comes from the app theme's attribute.
        assertEquals(0x99000000, ((GuideView) root.getChildAt(2)).backgroundColor);
        AppSettings.putBoolean("guide_gallery", false);
        GalleryActivity again = Robolectric.buildActivity(GalleryActivity.class, intent).setup().visible().get();
        // With guide_gallery off, the second reader's parent holds only two children because no
        // guide is added.
        assertEquals(2, ((ViewGroup) again.glRootView.getParent()).getChildCount());
        // A second reader shares the downloader, whose page list is already loaded.
        GalleryPageLoaderTest.waitFor(() -> image(again) != null);
    }

    @Test
    public void theMouseWheelTurnsPagesByLayout() {
        assertEquals(1, activity.layout);
        scroll(-1f);
        assertEquals(1, activity.viewer.layoutManager.getCurrentIndex());
        activity.layoutMode = 0;
        activity.onLayoutModeChanged();
        // A frame is drawn after the mode change before scrolling again; in mode 0 too, each notch
        // moves one page, forward for -1 and back for +1.
        frames(0);
        scroll(-1f);
        assertEquals(2, activity.viewer.layoutManager.getCurrentIndex());
        scroll(1f);
        assertEquals(1, activity.viewer.layoutManager.getCurrentIndex());
    }

    @Test
    public void theSettingsDialogShowsStoredValuesAndOkAppliesThem() {
        AppSettings.putIntToStr("page_scaling", 0);
        AlertDialog dialog = activity.showSettingsDialog();
        Spinner scaling = dialog.findViewById(R.id.page_scaling_spinner);
        // A stored 0 shows as spinner position 3, so stored values and positions differ; the loop
        // at the end checks that each conversion is its own inverse.
        assertEquals(3, scaling.getSelectedItemPosition());
        Switch volume = dialog.findViewById(R.id.volume_switch);
        View reserve = dialog.findViewById(R.id.reserve_volume_switch);
        Switch lightness = dialog.findViewById(R.id.custom_screen_lightness_switch);
        SeekBar bar = dialog.findViewById(R.id.screen_lightness_seek_bar);
        assertFalse(reserve.isEnabled() || bar.isEnabled());
        volume.setChecked(true);
        lightness.setChecked(true);
        assertTrue(reserve.isEnabled() && bar.isEnabled());

        bar.setProgress(30);
        dialog.<Spinner>findViewById(R.id.screen_rotation_spinner).setSelection(2);
        dialog.<Spinner>findViewById(R.id.reading_direction_spinner).setSelection(2);
        scaling.setSelection(1);
        dialog.<Switch>findViewById(R.id.keep_screen_on_switch).setChecked(true);
        dialog.<Switch>findViewById(R.id.clock_switch).setChecked(false);
        // OK applies the choices; idling the looper and drawing one frame let the posted work and
        // the relayout finish before the checks.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        frames(0);

        // Reading direction position 2 is stored as 2, and it also shows as layout 2 and in
        // galleryLayout.attributes[14].
        assertEquals(2, AppSettings.getReadingDirection());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(2, activity.layout);
        assertEquals(2, activity.galleryLayout.attributes[14]);
        assertEquals(1, page().scaleMode);
        assertEquals(activity.getResources().getDimensionPixelOffset(2131165390), activity.galleryLayout.attributes[22]);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(View.GONE, activity.clockView.getVisibility());
        // Seek bar progress 30 becomes a window brightness of 0.3.
        assertEquals(0.3f, activity.getWindow().getAttributes().screenBrightness, 1e-4f);
        assertFalse(activity.isDestroyed());
        for (int i = 0; i < 6; i++) {
            // Applying each conversion twice returns the input for 0 through 5.
            assertEquals(i, GalleryLayout.convertScaleMode(GalleryLayout.convertScaleMode(i)));
            assertEquals(i, GalleryLayout.convertStartPosition(GalleryLayout.convertStartPosition(i)));
        }
    }

    @Test
    public void aThemeChangeRecreatesTheReader() {
        AlertDialog dialog = activity.showSettingsDialog();
        dialog.<Spinner>findViewById(R.id.theme_spinner).setSelection(0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, AppSettings.getReadTheme());
        // isChangingConfigurations shows the destruction was a recreation and not a plain finish.
        assertTrue(activity.isDestroyed() && activity.isChangingConfigurations());
    }

    @Test
    public void theHeaderFollowsTheTopInsetOrTheCutout() {
        GalleryHeader header = new GalleryHeader(activity);
        WindowInsets insets = new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 24, 0, 0)).build();
        // The header consumes a 24-pixel status bar inset, stores it as topInset, and asks for a
        // layout.
        assertTrue(header.dispatchApplyWindowInsets(insets).isConsumed());
        assertEquals(24, header.topInset);
        assertTrue(header.isLayoutRequested());
        header.measure(0, 0);
        header.layout(0, 0, 100, 50);
        header.dispatchApplyWindowInsets(insets);
        // Once measured and laid out, the header leaves no layout pending when it receives the
        // same insets again.
        assertFalse(header.isLayoutRequested());

        // With display_cutout on, a 30-pixel top cutout is kept and a layout requested; later
        // insets without a cutout clear it to null.
        AppSettings.putBoolean("display_cutout", true);
        DisplayCutout cutout = new DisplayCutout(Insets.of(0, 30, 0, 0), null, new Rect(40, 0, 60, 30), null, null);
        header.dispatchApplyWindowInsets(new WindowInsets.Builder().setDisplayCutout(cutout).build());
        assertEquals(cutout, header.displayCutout.cutout);
        assertTrue(header.isLayoutRequested());
        header.dispatchApplyWindowInsets(insets);
        assertNull(header.displayCutout);
    }

    @Test
    public void touchZoomsOnLongPressReleasesAndFollowsThePageSize() {
        PageTouchController touch = activity.galleryLayout.touchController;
        View root = activity.glRootView;
        int w = root.getWidth(), h = root.getHeight();
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(touch.active);
        assertEquals(w, touch.size.width);

        root.layout(0, 0, w / 2, h);
        // After the root is laid out at half width and the looper idles, the controller and its
        // scroller both see the new size.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(w / 2, touch.size.width);
        assertEquals(touch.size, touch.scroller.size);

        // Waiting out the long-press timeout zooms in. For example, if the half view is 160x470,
        // the 40x80 page fits at min(4, 5.875) = 4, so the scale becomes 8.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
        // The 40x80 page fits the half-wide view, then doubles.
        assertEquals(2 * Math.min(w / 2 / 40f, h / 80f), page().scale, 1e-4f);

        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(touch.active);
        assertNull(touch.scroller.currentPage);
    }

    @Test
    public void aDragAfterALongPressZoomMovesThePage() throws Exception {
        activity.galleryLayout.layoutManager.currentPage.setData(
                Image.decode(new ByteArrayInputStream(ZoomImageViewTest.png(60, 40))), null);
        frames(0);
        View root = activity.glRootView;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 200, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
        float left = page().imageRect.left;
        root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 130, 200, 0));
        // After the long-press zoom, moving the finger 30 pixels left moves the image's left edge
        // 30 pixels left, within one pixel.
        assertEquals(left - 30, page().imageRect.left, 1);
        root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 130, 200, 0));
    }

    @Test
    public void aDragPastTheNextPageShowsIt() {
        int w = activity.glRootView.getWidth();
        int gap = activity.getResources().getDimensionPixelOffset(2131165388);
        assertEquals("1/4", activity.progressView.getText().toString());
        // Right to left: the next page lies on the left, so the finger goes right, past the page
        // and its gap by 6 pixels, which spring back.
        swipe(0, 100, (w + gap + 6) / 3f, 0, 3);
        // For example, with w 320 and gap 16, each of the three steps is 114 pixels, 342 in all.
        // The index changes at once, but the progress text updates only after 500 ms of frames.
        assertEquals(1, activity.galleryLayout.layoutManager.getCurrentIndex());
        frames(500);
        assertEquals("2/4", activity.progressView.getText().toString());
    }

    @Test
    public void aPageListCutToTheCurrentPageDropsTheNextOne() {
        PageDownloader downloader = activity.provider.downloader;
        assertNotNull(activity.galleryLayout.layoutManager.nextPage);
        // With the list cut to one entry, index 0 is the last page, so laying out again leaves no
        // next page.
        downloader.pages = Arrays.copyOf(downloader.pages, 1);
        activity.galleryLayout.layoutManager.layoutPages();
        assertNull(activity.galleryLayout.layoutManager.nextPage);
    }

    @Test
    public void aFlingTurnsAPage() {
        // Three 20-pixel moves 10 ms apart make a short, fast swipe; the index stays 0 until
        // frames let the page settle, then becomes 1 with no offset pending.
        swipe(100, 100, 20, 0, 3);
        assertEquals(0, activity.galleryLayout.layoutManager.getCurrentIndex());
        frames(500);
        assertEquals(1, activity.galleryLayout.layoutManager.getCurrentIndex());
        assertEquals(0, activity.galleryLayout.layoutManager.pendingOffset);
    }

    @Test
    public void aFlingMovesAZoomedPageWithinItsOverflow() {
        frames(0);
        // Filling the width, the 40x80 page runs past the bottom.
        page().applyScaleMode(1, 0, 1f);
        // Two moves of -40 drag the page up 80 pixels, which puts its top at -80; the frames after
        // that keep it moving up until its bottom meets the view's bottom.
        swipe(100, 300, 0, -40, 2);
        float top = page().imageRect.top;
        assertEquals(-80, top, 1);
        frames(1000);
        assertTrue(page().imageRect.top < top);
        assertEquals(page().getHeight(), page().imageRect.bottom, 1);
    }

    @Test
    public void aDoubleTapZoomsInAndASecondOneBack() throws Exception {
        View root = activity.glRootView;
        int w = root.getWidth(), h = root.getHeight();
        // A page as large as the view fits at scale 1; the stops are 1 and 2.
        activity.galleryLayout.layoutManager.currentPage.setData(
                Image.decode(new ByteArrayInputStream(ZoomImageViewTest.png(w, h))), null);
        frames(0);
        // At scale 1, the first double tap zooms to 2 and the second returns to 1; each is checked
        // after 400 ms of frames.
        assertEquals(1f, page().scale, 1e-4f);
        for (float scale : new float[] {2f, 1f}) {
            long t = SystemClock.uptimeMillis();
            for (int i = 0; i < 2; i++) {
                // Two down-up pairs at the same point, 100 ms apart and each pressed for 50 ms,
                // make one double tap.
                root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_DOWN, 50, 50, 0));
                root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i + 50, MotionEvent.ACTION_UP, 50, 50, 0));
            }
            frames(400);
            assertEquals(scale, page().scale, 1e-4f);
        }
    }

    @Test
    public void aDragBackOnTheFirstPagePullsTheGlowAndLiftingReleasesIt() {
        // A 100-pixel drag backward on the first page turns no page, so the index stays 0 and edge
        // 3's glow is pulled; lifting the finger releases it.
        swipe(200, 100, -100, 0, 1);
        // Released (3) is reached from pulled only.
        assertEquals(3, activity.galleryLayout.overscrollEdgeEffect.edges[3].state);
        assertEquals(0, activity.galleryLayout.layoutManager.getCurrentIndex());
    }

    @Test
    public void theMissingPageShowsItsError() throws Exception {
        PageHolder missing = activity.galleryLayout.findPage(1);
        // The second page is missing from the server, so its loader ends with the 404 error text
        // and no image.
        GalleryPageLoaderTest.waitFor(() -> missing.errorView.text != null);
        assertEquals("HTTP 404", missing.errorView.text);
        assertNull(missing.imageView.image);
        frames(0);
        assertNotNull(missing.errorView.textTile);
    }

    @Test
    public void aGlFrameDrawsTheReadersPage() {
        GLRootView root = activity.glRootView;
        List<String> calls = new ArrayList<>();
        GL11 gl = GLRootViewDelegateTest.gl(calls);
        root.onSurfaceCreated(gl, null);
        root.onSurfaceChanged(gl, root.getWidth(), root.getHeight());
        // The surface is created and sized before one frame is drawn, in the renderer's usual call
        // order; the drawn page appears as a glDrawTexfOES call.
        root.onDrawFrame(gl);
        assertTrue(calls.contains("glDrawTexfOES"));
    }

    @Test
    public void aReaderOpenedAgainStartsWhereTheLastOneStopped() throws Exception {
        scroll(-1f);
        scroll(-1f);
        frames(0);
        assertEquals("3/4", activity.progressView.getText().toString());
        String key = PageDownloader.readProgressKey(activity.galleryInfo.gid);
        // Progress is stored as the zero-based index, and not at once, so the test waits until it
        // reads 2.
        GalleryPageLoaderTest.waitFor(() -> AppSettings.getInt(key, 0) == 2);
        activity.finish();
        // Assigning the field means tearDown finishes this second activity; the first was finished
        // just above.
        activity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().visible().get();
        assertEquals(2, activity.galleryLayout.layoutManager.getCurrentIndex());
        assertEquals("3/4", activity.progressView.getText().toString());
    }
}
