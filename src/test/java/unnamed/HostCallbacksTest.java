/*
 * Covers several host-side helpers under Robolectric with native graphics, so the Bitmap pixels
 * drawn here are real. Database export seeds the app's DAO session tables, runs
 * ExportDatabaseRunnable to a content Uri backed by a cache file, then reopens that file and
 * counts rows. The host callbacks are checked to hold their activity and a main-looper handler.
 * ViewOffsetBehavior is laid out twice, and ListEdgeEffectHelper is drawn into a 100 by 100 bitmap
 * with fake edge effects to see which side gets painted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.EdgeEffect;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.hippo.ehviewer.EhApplication;
import com.hippo.ehviewer.ui.MainActivity;
import com.hippo.ehviewer.ui.SettingsActivity;
import com.hippo.ehviewer.ui.fragment.AdvancedFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostCallbacksTest {

    @Test
    public void exportCopiesEveryTableToTheUriAndReports() throws Exception {
        // Rows go straight into the shared DAO database so the export has to carry them: two
        // labels and three favorites.
        SQLiteDatabase db = DaoHolder.daoSession.database;
        for (String label : new String[]{"art", "comics"}) {
            db.execSQL("INSERT INTO DOWNLOAD_LABELS (LABEL) VALUES (?)", new Object[]{label});
        }
        for (long gid = 1; gid <= 3; gid++) {
            db.execSQL("INSERT INTO LOCAL_FAVORITES (GID) VALUES (?)", new Object[]{gid});
        }
        Activity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        for (long gid = 1; gid <= 2; gid++) {
            GalleryInfo info = new GalleryInfo();
            info.gid = gid;
            // Two downloads under the label art; the exported DOWNLOADS table is expected to hold
            // both with STATE 1.
            EhApplication.getDownloadManager(activity).startDownload(info, "art");
        }
        AdvancedFragment fragment = new AdvancedFragment();
        activity.getFragmentManager().beginTransaction().add(fragment, "advanced").commitNow();
        DialogHolder dialog = new DialogHolder(activity);
        File file = new File(activity.getCacheDir(), "export.db");
        Uri uri = Uri.parse("content://documents/export.db");
        // Registering an output stream for this Uri makes the content resolver write into the
        // cache file, which is then opened as a database.
        shadowOf(activity.getContentResolver()).registerOutputStream(uri, new FileOutputStream(file));

        new ExportDatabaseRunnable(fragment, uri, dialog).run();
        assertEquals("Data exported to " + uri, shadowOf(dialog).getMessage().toString());
        try (SQLiteDatabase exported = SQLiteDatabase.openDatabase(file.getPath(), null, 0)) {
            assertEquals(2, DatabaseUtils.queryNumEntries(exported, "DOWNLOAD_LABELS"));
            assertEquals(3, DatabaseUtils.queryNumEntries(exported, "LOCAL_FAVORITES"));
            assertEquals(2, DatabaseUtils.queryNumEntries(exported, "DOWNLOADS", "LABEL = ? AND STATE = ?",
                    new String[]{"art", "1"}));
        }

        // A Uri with no registered stream makes the export fail, and the same dialog then shows
        // the failure message.
        new ExportDatabaseRunnable(fragment, Uri.parse("content://nowhere/export.db"), dialog).run();
        assertEquals("The data could not be exported", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void hostCallbacksHoldTheActivityAndAMainHandler() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BaseViewHolderActivity callbacks = activity.hostCallbacks;
        assertSame(activity, callbacks.activity);
        assertSame(activity, callbacks.context);
        assertSame(Looper.getMainLooper(), callbacks.handler.getLooper());
        try {
            // A null activity is rejected with a NullPointerException whose message is "context ==
            // null".
            new HostActivity.HostCallbacks(null);
            throw new AssertionError("a null activity was taken");
        } catch (NullPointerException e) {
            assertEquals("context == null", e.getMessage());
        }
    }

    @Test
    public void offsetBehaviorKeepsItsOffsetAcrossLayouts() {
        CoordinatorLayout parent = new CoordinatorLayout(RuntimeEnvironment.getApplication());
        View child = new View(parent.getContext());
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(50, 20);
        ViewOffsetBehavior behavior = new ViewOffsetBehavior();
        params.behavior = behavior;
        parent.addView(child, params);
        // An offset of 30 has to survive a second layout pass, so child.getTop() is checked after
        // each pass.
        behavior.setOffset(30);
        layout(parent);
        assertEquals(30, child.getTop());
        layout(parent);
        assertEquals(30, child.getTop());
    }

    private static void layout(View view) {
        // requestLayout comes first so that each call does a fresh pass at 100 by 100.
        view.requestLayout();
        view.measure(MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 100);
    }

    @Test
    public void edgeGlowDrawsOnItsSideUntilFinished() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setBackgroundColor(Color.WHITE);
        list.setLayoutManager(new RecyclerView.LayoutManager());
        ListEdgeEffectHelper helper = new ListEdgeEffectHelper(list);
        list.addItemDecoration(helper);
        layout(list);
        // Direction 1 on the start edge puts the glow at the top: row 1 turns red while row 98
        // stays white.
        helper.startDirection = 1;
        helper.startEdge = pulledEdge(list, 1);
        Bitmap top = draw(list);
        assertEquals(Color.RED, top.getPixel(50, 1));
        assertEquals(Color.WHITE, top.getPixel(50, 98));
        // While the edge is unfinished, drawing invalidates the list; after finish() nothing is
        // painted and no invalidation happens.
        assertTrue(shadowOf(list).wasInvalidated());
        helper.startEdge.finish();
        assertEquals(Color.WHITE, draw(list).getPixel(50, 1));
        assertFalse(shadowOf(list).wasInvalidated());

        // Direction 2 on the end edge draws along the right side: pixel (98, 50) is red while the
        // top and left stay white.
        helper.endDirection = 2;
        helper.endEdge = pulledEdge(list, 2);
        Bitmap right = draw(list);
        assertEquals(Color.RED, right.getPixel(98, 50));
        assertEquals(Color.WHITE, right.getPixel(50, 1));
        assertEquals(Color.WHITE, right.getPixel(1, 50));
    }

    /**
     * A pulled edge that draws a strip along its top until it is finished: the host's EdgeEffect
     * draws nothing.
     */
    private static EdgeEffect pulledEdge(RecyclerView list, int direction) {
        // Fixes the edge's state and drawing: it keeps only the width from setSize, stays
        // unfinished until finish(), and paints a red strip 4 pixels tall from the canvas origin
        // across that width.
        EdgeEffect edge = new EdgeEffect(list.getContext()) {
            int width;
            boolean finished;

            @Override
            public void setSize(int width, int height) {
                this.width = width;
            }

            @Override
            public boolean isFinished() {
                return finished;
            }

            @Override
            public void finish() {
                finished = true;
            }

            @Override
            public boolean draw(Canvas canvas) {
                Paint paint = new Paint();
                paint.setColor(Color.RED);
                // The strip is drawn in the canvas's own coordinates, so where it lands in the
                // bitmap shows the transform the helper applies for that side.
                canvas.drawRect(0, 0, width, 4, paint);
                return true;
            }
        };
        // The strip's length comes from whatever size setEdgeSize gives the edge for this list and
        // direction.
        EdgeEffectHelper.setEdgeSize(list, edge, direction);
        return edge;
    }

    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // Clears the invalidation flag before drawing, so wasInvalidated reflects only this draw.
        shadowOf(view).clearWasInvalidated();
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
