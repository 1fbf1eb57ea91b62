/*
 * Drives the main screen's navigation drawer and scene stack through Robolectric. Each test gets a
 * freshly set-up activity whose stack already holds the homepage gallery list. pick opens the
 * drawer and clicks a navigation item, and top resolves the newest scene fragment from the
 * activity's ordered tag list. The tests cover which scene each item opens, reuse of a scene class
 * already on the stack, whether the drawer closes, window-inset handling, and which scenes draw,
 * and in what order, during a transition.
 */
package com.hippo.ehviewer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.hippo.ehviewer.R;
import com.hippo.ehviewer.ui.scene.DownloadsScene;
import com.hippo.ehviewer.ui.scene.FavoritesScene;
import com.hippo.ehviewer.ui.scene.GalleryListScene;
import com.hippo.ehviewer.ui.scene.HistoryScene;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The drawer is opened first so each test can see whether the click closed it again.
     */
    private void pick(int id) {
        activity.drawerLayout.openDrawer();
        activity.navigationView.findViewById(id).performClick();
    }

    /**
     * The last entry of orderedTags names the newest scene, so its fragment is the top one. The
     * started activity already holds the homepage scene, so the list is never empty here.
     */
    private Fragment top() {
        return activity.getFragmentManager().findFragmentByTag(activity.orderedTags.get(activity.orderedTags.size() - 1));
    }

    @Test
    public void drawerItemsOpenTheirScenes() {
        assertEquals("action_homepage", top().getArguments().getString("action"));
        // ids and actions are parallel arrays: the item at index i must open a gallery list whose
        // action argument is actions[i]. Homepage comes last, so the loop also leaves the first
        // scene and returns to it.
        int[] ids = {R.id.nav_subscription, R.id.nav_whats_hot, R.id.nav_top_list, R.id.nav_homepage};
        String[] actions = {"action_subscription", "action_whats_hot", "action_top_list", "action_homepage"};
        for (int i = 0; i < ids.length; i++) {
            pick(ids[i]);
            assertTrue(top() instanceof GalleryListScene);
            assertEquals(actions[i], top().getArguments().getString("action"));
            // Picking an item that is not checked closes the drawer.
            assertFalse(activity.drawerLayout.open);
        }
        int[] sceneIds = {R.id.nav_favourite, R.id.nav_history, R.id.nav_downloads};
        Class[] scenes = {FavoritesScene.class, HistoryScene.class, DownloadsScene.class};
        for (int i = 0; i < sceneIds.length; i++) {
            pick(sceneIds[i]);
            assertSame(scenes[i], activity.getTopSceneClass());
        }
        // A scene of a class already stacked comes back to the top instead of a new one.
        int count = activity.records.size();
        pick(R.id.nav_favourite);
        assertSame(FavoritesScene.class, activity.getTopSceneClass());
        assertEquals(count, activity.records.size());
    }

    @Test
    public void checkedItemDoesNothingAndSettingsLeavesTheDrawerOpen() {
        // Homepage is already the checked item, so picking it pushes no scene and leaves the
        // drawer open.
        pick(R.id.nav_homepage);
        assertEquals(1, activity.records.size());
        assertTrue(activity.drawerLayout.open);

        // Settings starts a separate activity instead of a scene, so the drawer stays open.
        // shadowOf reads the intent that the activity tried to start.
        pick(R.id.nav_settings);
        assertEquals(SettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.drawerLayout.open);
    }

    @Test
    public void clickOnSceneViewOpensItsScene() {
        // The homepage view is kept before history is pushed, so it can be clicked while hidden.
        // The click brings the existing gallery list back to the top, and the stack still holds
        // two records instead of three.
        View home = top().getView();
        pick(R.id.nav_history);
        home.performClick();
        assertSame(GalleryListScene.class, activity.getTopSceneClass());
        assertEquals(2, activity.records.size());
    }

    @Test
    public void insetsReachTheDrawer() {
        // A 24-pixel top system inset makes the drawer keep the insets and draw a status-bar
        // background. The returned insets have their top consumed, so 0 reaches the children.
        WindowInsets insets = new WindowInsets.Builder()
                .setSystemWindowInsets(android.graphics.Insets.of(0, 24, 0, 0)).build();
        WindowInsets result = activity.drawerLayout.dispatchApplyWindowInsets(insets);
        assertSame(insets, activity.drawerLayout.mLastInsets);
        assertTrue(activity.drawerLayout.mDrawStatusBarBackground);
        assertFalse(activity.drawerLayout.willNotDraw());
        assertEquals(0, result.getSystemWindowInsetTop());

        // Empty insets turn the status-bar background off and set willNotDraw again.
        activity.drawerLayout.dispatchApplyWindowInsets(new WindowInsets.Builder().build());
        assertFalse(activity.drawerLayout.mDrawStatusBarBackground);
        assertTrue(activity.drawerLayout.willNotDraw());
    }

    /** Records the order in which it is drawn. */
    static class Probe extends View {
        /**
         * One list is shared by all probes, so it records the draw order across scenes.
         */
        final List<String> log;
        final String tag;

        Probe(Context context, List<String> log, String tag) {
            super(context);
            this.log = log;
            this.tag = tag;
            // Bounds are set directly because the probe joins views that have already been laid
            // out.
            layout(0, 0, 10, 10);
        }

        @Override
        public void draw(Canvas canvas) {
            // Overrides draw entirely: the tag is logged and nothing is painted.
            log.add(tag);
        }
    }

    @Test
    public void leavingSceneAnimatesOutAndShownScenesDrawInStackOrder() {
        List<String> log = new ArrayList<>();
        // The window manager's part: the host never makes the app's window visible.
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        pick(R.id.nav_history);
        // Idling for a second lets the history push finish its transition before the next pick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pick(R.id.nav_favourite);
        // A probe goes into every stacked scene. The asserts show that history is tagged scene:1
        // and favorites is tagged scene:2.
        for (String tag : activity.orderedTags) {
            View view = activity.getFragmentManager().findFragmentByTag(tag).getView();
            ((ViewGroup) view).addView(new Probe(activity, log, tag));
        }
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // The history scene fades out under the favorites scene; the hidden homepage is not drawn.
        activity.sceneContainer.draw(canvas);
        // Mid-transition, the leaving scene and the entering scene both draw, older first.
        assertEquals(List.of("scene:1", "scene:2"), log);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        log.clear();
        activity.sceneContainer.draw(canvas);
        // Once the fade has finished, only the top scene draws.
        assertEquals(List.of("scene:2"), log);
    }
}
