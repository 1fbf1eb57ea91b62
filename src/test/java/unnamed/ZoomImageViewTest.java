/*
 * Tests the reader's tiled image drawing and its zoomable view under Robolectric: splitting a
 * decoded image into tiles, drawing them and recycling them into static pools, scaling, zooming
 * and scroll clamping in ZoomImageView, concurrent tile upload, decoder permits after an
 * interrupt, and GIF animation. The helpers make the inputs: png encodes a transparent bitmap of a
 * given size, holder decodes bytes into an ImageHolder that is already acquired, and attach puts a
 * page from a GalleryLayout on a GLRootView in a running activity, so the image view has a root to
 * invalidate.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View.MeasureSpec;

import com.hippo.glview.view.GLRootView;
import com.hippo.image.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZoomImageViewTest {

    public static byte[] png(int w, int h) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        return os.toByteArray();
    }

    /** A 1x1 GIF of two frames, 50 ms each. */
    static final byte[] GIF = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, 0, 0, 0, -1, -1, -1,
            0x21, (byte) 0xF9, 4, 0, 5, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0,
            0x21, (byte) 0xF9, 4, 0, 5, 0, 0, 0, 0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3B};

    static ImageHolder holder(byte[] bytes) throws Exception {
        ImageHolder holder = new ImageHolder(Image.decode(new ByteArrayInputStream(bytes)));
        holder.acquire();
        return holder;
    }

    /** A reader page's image view of the given size on a GL root in a window. */
    static ZoomImageView attach(int w, int h) {
        Activity activity = Robolectric.setupActivity(Activity.class);
        GLRootView root = new GLRootView(activity);
        activity.setContentView(root);
        root.layout(0, 0, w, h);
        GalleryLayout layout = new GalleryLayout(activity, new GalleryPageLoader(activity, new GalleryInfo()));
        root.setContentPane(layout);
        layout.update();
        PageHolder page = layout.obtainPage();
        layout.addChild(page);
        page.layout(0, 0, w, h);
        return page.imageView;
    }

    private static void assertRect(RectF r, float l, float t, float right, float b) {
        assertEquals(new RectF(l, t, right, b), r);
    }

    @Test
    public void anImageIsSplitIntoTilesThatDrawAndGoBackToThePools() throws Exception {
        ImageHolder holder = holder(png(600, 300));
        holder.complete();
        TiledImageDrawable d = new TiledImageDrawable(holder);
        assertEquals(3, d.tiles.length);
        Tile large = d.tiles[0], bottom = d.tiles[2];
        assertEquals(1, large.type);
        assertEquals(508, large.contentWidth);
        // 254 + 46 = 300, so the bottom tile ends at the image's lower edge.
        assertEquals(254, bottom.offsetY);
        assertEquals(46, bottom.contentHeight);

        Bitmap target = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        d.draw(new BitmapCanvas(new Canvas(target)), new RectF(0, 0, 600, 300), new RectF(0, 0, 600, 300));
        assertTrue(large.isUploaded() && bottom.isUploaded());

        // Recycling the tiles also recycles the holder, sets largeTilePool to the large tile and
        // makes the bottom tile available again from obtainTile.
        d.recycleTiles();
        assertTrue(holder.isRecycled());
        assertEquals(large, TiledImageDrawable.largeTilePool);
        assertEquals(bottom, TiledImageDrawable.obtainTile());
        assertFalse(holder.acquire());
    }

    @Test
    public void theViewScalesAlignsZoomsAndClampsScrolling() throws Exception {
        ZoomImageView view = attach(100, 50);
        view.setImage(new TiledImageDrawable(holder(png(200, 200))));

        // The width is exactly 100 and a height spec of 0 is unspecified, so the square image gets
        // a measured height of 100.
        view.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY), 0);
        assertEquals(100, view.measuredHeight);

        view.applyScaleMode(3, 1, 1f);
        // The 200x200 image is fitted to the 50 height here: 50x50, centred from x 25 to 75.
        assertRect(view.imageRect, 25, 0, 75, 50);
        view.applyScaleMode(1, 2, 1f);
        // Now the width is fitted, 100x100, with the image's bottom on the view's bottom, so its
        // top is at -50.
        assertRect(view.imageRect, 0, -50, 100, 50);
        view.onDraw(new BitmapCanvas(new Canvas(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888))));
        // Only view rows 0 to 50 show image; at 2 image pixels per view pixel that is rows
        // (0+50)*2 = 100 to (50+50)*2 = 200.
        assertRect(view.srcRect, 0, 100, 200, 200);

        view.applyScaleMode(3, 1, 1f);
        view.zoomAt(50, 25, 2f);
        // Doubling about (50, 25): left 50 + (25-50)*2 = 0, top 25 + (0-25)*2 = -25, right 100,
        // bottom 75.
        assertRect(view.imageRect, 0, -25, 100, 75);
        int[] consumed = new int[2];
        // A scroll of 40 moves the image up only until its bottom meets the view's bottom, 75 to
        // 50.
        view.clampScroll(0, 40, consumed);
        assertEquals(15, consumed[1]);
        assertRect(view.imageRect, 0, -50, 100, 50);
        assertEquals(50, view.getTopOverflow());
        assertEquals(0, view.getBottomOverflow());
        view.zoomAt(50, 25, 1000f);
        // The image was 100 units tall for 200 pixels, a scale of 0.5, so twenty times that caps
        // the zoom at 10.
        assertEquals(10f, view.scale, 0f);
        // Clamped to 20 times the old scale, the zoom keeps (50, 25) where it was.
        assertRect(view.imageRect, -950, -1475, 1050, 525);
    }

    @Test
    public void theLastTileIsUploadedOnceWhenTwoCallersWantIt() throws Exception {
        ImageHolder holder = holder(png(10, 10));
        holder.complete();
        TiledImageDrawable d = new TiledImageDrawable(holder);
        BitmapCanvas canvas = new BitmapCanvas(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        List<Object> results = Collections.synchronizedList(new ArrayList<>());
        List<Thread> threads = new ArrayList<>();
        // Each thread is started while this thread holds d.tiles and waited for until it is
        // BLOCKED, so both calls are pending together when the monitor is released.
        synchronized (d.tiles) {
            for (int i = 0; i < 2; i++) {
                Thread t = new Thread(() -> {
                    try {
                        results.add(TiledImageDrawable.uploadNextTile(d, canvas));
                    } catch (RuntimeException e) {
                        // An exception is recorded rather than lost in the thread, so it fails the
                        // list comparison.
                        results.add(e);
                    }
                });
                threads.add(t);
                t.start();
                GalleryPageLoaderTest.waitFor(() -> t.getState() == Thread.State.BLOCKED);
            }
        }
        for (Thread t : threads) {
            // The timeout keeps a stuck thread from hanging the test; the assertion then fails on
            // a short list.
            t.join(5000);
        }
        assertEquals(List.of(true, true), results);
    }

    @Test
    public void anInterruptedDecodeTakesNoDecoderPermit() throws Exception {
        ImageHolder holder = holder(png(10, 10));
        int permits = TiledImageDrawable.TILE_DECODER.availablePermits();
        // The queued task waits for the holder's monitor, so the loop below runs alone.
        synchronized (holder) {
            TiledImageDrawable d = new TiledImageDrawable(holder);
            // The flag is set before the task runs, so the decode meets an interrupted thread.
            Thread.currentThread().interrupt();
            new DispatchTask(d, null).run();
            // Thread.interrupted checks that the task kept the flag and clears it so later tests
            // do not inherit it.
            assertTrue(Thread.interrupted());
            assertEquals(permits, TiledImageDrawable.TILE_DECODER.availablePermits());
        }
    }

    @Test
    public void anAnimatedImageAdvancesAndTellsItsView() throws Exception {
        ZoomImageView view = attach(10, 10);
        ImageHolder holder = holder(GIF);
        TiledImageDrawable d = new TiledImageDrawable(holder);
        view.setImage(d);
        // Each pass clears the root's invalidated flag and waits for a new invalidation, once for
        // each of the two frames.
        for (int frame = 0; frame < 2; frame++) {
            shadowOf(view.getRoot()).clearWasInvalidated();
            GalleryPageLoaderTest.waitFor(() -> shadowOf(view.getRoot()).wasInvalidated());
        }
        assertTrue(d.isRunning());
        assertTrue(holder.isDone());
        view.setImage(null);
        assertFalse(d.isRunning());
        d.recycleTiles();
        assertTrue(holder.isRecycled());
    }
}
