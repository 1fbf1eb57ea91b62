/*
 * Boots the main activity under Robolectric and checks the start-up side effects on the
 * application singleton: initialization, delivery of queued crash reports, the distribute service
 * tracking the foreground activity and its dialog, and a drawer as the root of the content view.
 */
package com.hippo.ehviewer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.drawerlayout.widget.DrawerLayout;

import com.hippo.ehviewer.EhApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsAndShowsTheMainScreen() {
        EhApplication app = EhApplication.instance;
        // A crash report pending when the App Center services start is sent.
        app.crashes.mUnprocessedErrorReports.put(UUID.randomUUID(), "report");
        // setup() drives the activity through create, start, resume and visible, so every start-up
        // hook has run before the asserts read the application's state.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(app.initialized);
        assertEquals(List.of("report"), app.crashes.sent);
        assertSame(activity, app.distribute.mForegroundActivity);
        assertTrue(app.distribute.showUpdateSetupFailedDialog().isShowing());
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof DrawerLayout);
    }
}
