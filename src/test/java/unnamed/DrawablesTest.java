/*
 * Checks three drawable helpers by their visible effects. A triangle is drawn into a real bitmap
 * and sampled at single pixels. A wrapper is checked for forwarding bounds, alpha and
 * invalidations to and from its inner drawable. A frame-duration interpolator is checked for
 * mapping elapsed time to frame progress weighted by each frame's duration.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes Canvas drawing write real pixels, which getPixel below depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawablesTest {

    @Test
    public void triangleFillsTheUpperRightHalf() {
        TriangleDrawable triangle = new TriangleDrawable(Color.RED);
        triangle.setBounds(0, 0, 10, 10);
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        triangle.draw(new Canvas(bitmap));
        // In the 10x10 bounds, (8,1) lies above the top-left to bottom-right diagonal and (1,8)
        // lies below it. So only the upper-right half is filled.
        assertEquals(Color.RED, bitmap.getPixel(8, 1));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(1, 8));
        // Half the bounds stay uncovered, so the drawable cannot report itself opaque.
        assertEquals(PixelFormat.TRANSLUCENT, triangle.getOpacity());
    }

    @Test
    public void wrappedDrawableForwardsToItsDrawable() {
        ColorDrawable inner = new ColorDrawable(Color.BLUE);
        WrappedDrawable wrapper = new WrappedDrawable(inner);
        wrapper.setBounds(1, 2, 3, 4);
        wrapper.setAlpha(0);
        assertEquals(new Rect(1, 2, 3, 4), inner.getBounds());
        assertEquals(0, inner.getAlpha());
        assertSame(inner, wrapper.getCurrent());
        // The child's invalidations reach whoever hosts the wrapper.
        Drawable[] invalidated = new Drawable[1];
        wrapper.setCallback(new Drawable.Callback() {
            @Override public void invalidateDrawable(Drawable who) { invalidated[0] = who; }
            @Override public void scheduleDrawable(Drawable who, Runnable what, long when) { }
            @Override public void unscheduleDrawable(Drawable who, Runnable what) { }
        });
        // The inner drawable invalidates itself, yet the host sees the wrapper as the source. This
        // means the wrapper sits between the child and the host's callback.
        inner.invalidateSelf();
        assertSame(wrapper, invalidated[0]);
    }

    @Test
    public void frameDurationsWeighTheInterpolation() {
        AnimationDrawable animation = new AnimationDrawable();
        animation.addFrame(new ColorDrawable(), 100);
        animation.addFrame(new ColorDrawable(), 300);
        FrameDurationInterpolator forward = new FrameDurationInterpolator(animation, false);
        // Frames last 100 and 300 ms, 400 ms in all. Input 0.25 is 100 ms, the end of the first of
        // two frames, so the output is 1/2 of the frames.
        assertEquals(0.5f, forward.getInterpolation(0.25f), 1e-6);
        assertEquals(1f, forward.getInterpolation(1f), 1e-6);
        FrameDurationInterpolator tail = new FrameDurationInterpolator(animation, true);
        // With the flag set, the same input 0.25 comes back unchanged for these frames.
        assertEquals(0.25f, tail.getInterpolation(0.25f), 1e-6);
    }
}
