/*
 * Checks the downloads scene's default-label dialog. After a label "art" is added to the download
 * manager, choosing its row stores it as the default and sets the flag, row 1 clears the stored
 * label, and row 0 turns the default off. The scene is attached through a committed fragment
 * transaction before any dialog opens.
 */
package com.hippo.ehviewer.ui.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.hippo.ehviewer.EhApplication;
import com.hippo.ehviewer.dao.DownloadLabel;
import com.hippo.ehviewer.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.GuidePrefs;

@RunWith(RobolectricTestRunner.class)
public class DownloadsSceneTest {

    @Test
    public void defaultLabelChoiceStoresPickedLabelOrTurnsItOff() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DownloadsScene scene = new DownloadsScene();
        EhApplication.getDownloadManager(activity).labels.add(new DownloadLabel("art"));
        // commitNow attaches the scene synchronously, so it has its activity before
        // showDefaultLabelDialog is called.
        activity.getFragmentManager().beginTransaction().add(scene, "downloads").commitNow();

        ((ListView) scene.showDefaultLabelDialog().params.view).performItemClick(null, 2, 2);
        assertTrue(GuidePrefs.getBoolean("has_default_download_label", false));
        assertEquals("art", GuidePrefs.getString("default_download_label", null));

        ((ListView) scene.showDefaultLabelDialog().params.view).performItemClick(null, 1, 1);
        assertNull(GuidePrefs.getString("default_download_label", null));

        ((ListView) scene.showDefaultLabelDialog().params.view).performItemClick(null, 0, 0);
        assertFalse(GuidePrefs.getBoolean("has_default_download_label", true));
    }
}
