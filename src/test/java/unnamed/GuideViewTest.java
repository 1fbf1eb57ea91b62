/*
 * Lays GuideView out at 1000 by 600 inside a FrameLayout, then checks its child views and divider
 * points, and checks that two clicks remove it and store false for the guide_gallery preference.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideViewTest {

    @Test
    public void twoClicksEndTheGuide() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout parent = new FrameLayout(activity);
        GuideView guide = new GuideView(activity);
        parent.addView(guide);
        guide.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY));
        guide.layout(0, 0, 1000, 600);
        assertEquals(4, guide.getChildCount());
        // With a width of 1000 the right view starts at 666, and the first divider point is 333, a
        // third of the width.
        assertEquals(666, guide.rightView.getLeft());
        assertEquals(333f, guide.dividerPoints[0], 0f);

        // The first click leaves one child; the second detaches the guide from its parent.
        guide.performClick();
        assertEquals(1, guide.getChildCount());
        guide.performClick();
        assertNull(guide.getParent());
        assertFalse(GuidePrefs.getBoolean("guide_gallery", true));
    }
}
