/*
 * Tests the gallery detail scene placed in the activity's content view. The add-tag dialog trims
 * its input and closes after adding the tag. The title becomes visible once the scroll passes a
 * threshold taken from the header position and the tl view's top padding.
 */
package com.hippo.ehviewer.ui.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.hippo.ehviewer.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.TextInputDialog;

@RunWith(RobolectricTestRunner.class)
public class GalleryDetailSceneTest {
    private GalleryDetailScene scene;

    @Before
    public void setUp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        scene = new GalleryDetailScene();
        activity.getFragmentManager().beginTransaction()
                .add(android.R.id.content, scene).commitNow();
        // Idling runs the work posted after the commit, so the scene's views exist before the
        // tests touch them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tagDialogAddsTrimmedTag() {
        TextInputDialog input = scene.showAddTagDialog();
        input.editText.setText("  blue sky ");
        input.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("blue sky", scene.tagsView.getText().toString());
        assertFalse(input.dialog.isShowing());
    }

    @Test
    public void headerCountsAsPassedBeyondHeaderYLessHalfToolbarPadding() {
        scene.headerView.setY(400);
        scene.mainView.findViewById(unnamed.R.id.tl).setPadding(0, 101, 0, 0);
        View scroll = scene.mainView.findViewById(unnamed.R.id.scroll_view);
        // Threshold: header Y 400 minus half of 101, which is 50 in integer math, gives 350.
        // Scrolling to 350 leaves the title hidden, and 351 shows it.
        scroll.scrollTo(0, 350);
        assertEquals(View.INVISIBLE, scene.titleView.getVisibility());
        scroll.scrollTo(0, 351);
        assertEquals(View.VISIBLE, scene.titleView.getVisibility());
    }
}
