/*
 * Keeps a stack of scene fragments in one container inside a drawer layout, with records and
 * fragment tags held as two parallel lists, bottom first. startScene hides the top fragment and
 * adds a new one under a fresh tag. openScene finds the topmost scene of a class and either moves
 * it to the top or removes everything above it. A fragment lifecycle callback gives each scene's
 * view a click listener built from its record. The first scene is the homepage gallery list.
 */
package com.hippo.ehviewer.ui;

import android.animation.LayoutTransition;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.hippo.ehviewer.R;
import com.hippo.ehviewer.ui.scene.GalleryListScene;

import java.util.ArrayList;

import unnamed.BundleHelper;
import unnamed.FragmentRecord;
import unnamed.MainActivityClickListener;
import unnamed.SceneHolder;
import unnamed.SceneHost;
import unnamed.SortedChildFrameLayout;

/**
 * The main screen: a stack of scenes in a container, and a drawer whose navigation menu opens
 * them. It starts on the homepage gallery list. A click on a scene's view opens that scene.
 */
public class MainActivity extends SceneHolder implements SceneHost {

    /** How many main screens are created and not yet destroyed. */
    public static int instanceCount;

    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public SortedChildFrameLayout sceneContainer;
    public ActivityResultLauncher activityLauncher;
    /** The records of the stacked scenes, bottom first, parallel to orderedTags. */
    public final ArrayList<FragmentRecord> records = new ArrayList<>();
    public int sceneCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counted up here and down in onDestroy, so it tracks how many instances are alive in the
        // process.
        instanceCount++;
        activityLauncher = new ActivityResultLauncher(this, 1);
        drawerLayout = new DrawerLayout(this);
        sceneContainer = new SortedChildFrameLayout(this, null);
        // The container needs an id because fragment transactions add scenes by container id.
        sceneContainer.setId(View.generateViewId());
        // A scene that is hidden or removed fades out as a disappearing child of the container.
        sceneContainer.setLayoutTransition(new LayoutTransition());
        drawerLayout.addView(sceneContainer);
        navigationView = new NavigationView(this);
        navigationView.inflateMenu(R.menu.nav_drawer);
        navigationView.listener = this;
        drawerLayout.addView(navigationView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.START));
        setContentView(drawerLayout);
        getFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                // Looked up by tag, so only fragments this activity added get a listener. The
                // record must already be in the lists when the view is created, which startScene
                // ensures by adding it before commitNow.
                int index = orderedTags.indexOf(f.getTag());
                if (index >= 0) {
                    v.setOnClickListener(new MainActivityClickListener(MainActivity.this, records.get(index)));
                }
            }
        }, false);

        FragmentRecord home = new FragmentRecord(GalleryListScene.class);
        home.arguments = BundleHelper.create("action", "action_homepage");
        startScene(home);
        navigationView.setCheckedItem(R.id.nav_homepage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instanceCount--;
    }

    /** Puts a new scene of the record on top of the stack. */
    public void startScene(FragmentRecord record) {
        Fragment scene;
        try {
            // The scene class needs a public no-argument constructor; if that fails, the error is
            // rethrown as an unchecked exception.
            scene = (Fragment) record.fragmentClass.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        scene.setArguments(record.arguments);
        // The counter never goes down, so tags stay unique even after scenes are removed: scene:0,
        // scene:1, and so on.
        String tag = "scene:" + sceneCount++;
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Only the current top is hidden; lower scenes were already hidden when they were covered.
        if (!orderedTags.isEmpty()) {
            transaction.hide(getFragmentManager().findFragmentByTag(orderedTags.get(orderedTags.size() - 1)));
        }
        // Added before the commit, because commitNow creates the view at once and the view
        // callback looks up its tag in these lists.
        records.add(record);
        orderedTags.add(tag);
        transaction.add(sceneContainer.getId(), scene, tag).commitNow();
    }

    /**
     * Brings the topmost scene of the record's class to the top of the stack; with clear, the
     * scenes above it are closed instead. Without such a scene, a new one is started.
     */
    public void openScene(FragmentRecord record, boolean clear) {
        int index = records.size() - 1;
        // Scans from the top down, so the topmost scene of the class wins; classes are compared by
        // identity.
        while (index >= 0 && records.get(index).fragmentClass != record.fragmentClass) {
            index--;
        }
        if (index < 0) {
            startScene(record);
            return;
        }
        String tag = orderedTags.get(index);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // The current top is hidden first. If the match is itself the top, the show at the end
        // makes it visible again in the same transaction.
        transaction.hide(getFragmentManager().findFragmentByTag(orderedTags.get(orderedTags.size() - 1)));
        if (clear) {
            // Example: with stack A, B, C and a match at index 0, C and then B are popped and
            // removed, leaving only A.
            while (records.size() > index + 1) {
                records.remove(records.size() - 1);
                transaction.remove(getFragmentManager().findFragmentByTag(orderedTags.remove(orderedTags.size() - 1)));
            }
        } else {
            // Moves the match to the end of both lists so they stay parallel: A, B, C with a match
            // at 0 becomes B, C, A.
            records.add(records.remove(index));
            orderedTags.add(orderedTags.remove(index));
        }
        transaction.show(getFragmentManager().findFragmentByTag(tag)).commitNow();
    }

    /** The class of the scene on top, or null when there is none. */
    @Override
    public Class<?> getTopSceneClass() {
        return records.isEmpty() ? null : records.get(records.size() - 1).fragmentClass;
    }
}
