/*
 * Keeps measured sheet sizes and drives an image zoom. animateZoom runs a 0-to-1 animator whose
 * updater builds image matrices, and calculateImageMatrix centers a scaled drawable in the view.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Measured sizes of a sheet: its offset and height, and its header and footer sizes; and an image
 * view with the scale of its image, which a zoom animation drives.
 */
public class LayoutInfo {
    public int offset;
    public int height;
    public int headerSize;
    public int footerSize;
    public ImageView imageView;
    public float imageMatrixScale = 1f;

    /** Scales the drawable by scale and centers it in the view. */
    public void calculateImageMatrix(float scale, Matrix matrix) {
        Drawable d = imageView.getDrawable();
        int dw = d == null ? 0 : d.getIntrinsicWidth();
        // With no drawable both sizes are 0, so the translation places the origin at the view's
        // center.
        int dh = d == null ? 0 : d.getIntrinsicHeight();
        matrix.setScale(scale, scale);
        // A 1000x800 view, a 400x300 drawable and scale 2 give an 800x600 image, moved by (100,
        // 100).
        matrix.postTranslate((imageView.getWidth() - dw * scale) / 2f,
                (imageView.getHeight() - dh * scale) / 2f);
    }

    /**
     * Animates the image view from the given alpha, scales and image scale to the end ones; each
     * frame goes through a {@link ZoomAnimationUpdater}.
     */
    public ValueAnimator animateZoom(float startAlpha, float endAlpha, float startScaleX,
            float startScaleY, float endScale, float endImageScale) {
        // ImageView uses an image matrix only in MATRIX scale type, so this call must come before
        // the updates.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // Note the argument order: endScale comes before startScaleY. The starting image scale is
        // the current imageMatrixScale.
        animator.addUpdateListener(new ZoomAnimationUpdater(this, startAlpha, endAlpha, startScaleX,
                endScale, startScaleY, imageMatrixScale, endImageScale, new Matrix()));
        animator.start();
        return animator;
    }
}
