/*
 * Checks that the ValueAnimator from LayoutInfo.animateZoom updates its ImageView on each frame:
 * alpha, scale X and Y, and an image matrix scale that it stores on the LayoutInfo and applies
 * centred.
 */
package unnamed;

import static org.junit.Assert.*;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZoomAnimationUpdaterTest {

    @Test
    public void eachFrameSetsAlphaScalesAndTheImageMatrix() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        // Without a density the drawable keeps its 20x10 pixel size, which the matrix numbers
        // below rely on.
        bitmap.setDensity(Bitmap.DENSITY_NONE);
        view.setImageDrawable(new BitmapDrawable(view.getResources(), bitmap));
        view.layout(0, 0, 100, 50);
        LayoutInfo info = new LayoutInfo();
        info.imageView = view;

        ValueAnimator animator = info.animateZoom(0f, 1f, 0.5f, 0.8f, 1f, 3f);
        animator.setCurrentFraction(0f);
        assertEquals(0f, view.getAlpha(), 0f);
        animator.setCurrentFraction(0.5f);
        assertEquals(1f, view.getAlpha(), 0f);
        // Halfway values: 0.75 lies midway between 0.5 and 1, 0.9 between 0.8 and 1, and the 2
        // below between 1 and 3.
        assertEquals(0.75f, view.getScaleX(), 1e-4f);
        assertEquals(0.9f, view.getScaleY(), 1e-4f);
        assertEquals(2f, info.imageMatrixScale, 1e-4f);
        float[] m = new float[9];
        view.getImageMatrix().getValues(m);
        // 20x10 at scale 2 is 40x20, centred in 100x50: (100-40)/2 = 30 and (50-20)/2 = 15.
        assertArrayEquals(new float[] {2f, 30f, 15f}, new float[] {m[Matrix.MSCALE_Y], m[Matrix.MTRANS_X], m[Matrix.MTRANS_Y]}, 1e-3f);
    }
}
