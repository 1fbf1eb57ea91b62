/*
 * Drives a zoom transition frame by frame. On each update it takes the animator's current value
 * and interpolates alpha, X and Y scale, and image matrix scale from start to end. It then writes
 * them to the host's image view. One Matrix passed in at construction is recalculated and
 * reapplied each frame instead of allocating a new one.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

public class ZoomAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final LayoutInfo host;
    public final float startAlpha;
    public final float endAlpha;
    public final float startScaleX;
    public final float endScale;
    public final float startScaleY;
    public final float startImageScale;
    public final float endImageScale;
    public final Matrix matrix;

    public ZoomAnimationUpdater(LayoutInfo host, float startAlpha, float endAlpha, float startScaleX, float endScale, float startScaleY, float startImageScale, float endImageScale, Matrix matrix) {
        this.host = host;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.startScaleX = startScaleX;
        this.endScale = endScale;
        this.startScaleY = startScaleY;
        this.startImageScale = startImageScale;
        this.endImageScale = endImageScale;
        this.matrix = matrix;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast throws ClassCastException.
        float animatedValue = ((Float) animation.getAnimatedValue());
        // Alpha alone uses lerpInRange, bounded by the 0 to 0.2 range, while the other properties
        // use plain lerp.
        this.host.imageView.setAlpha(
                AnimationMath.lerpInRange(this.startAlpha, this.endAlpha, 0, 0.2f, animatedValue));
        this.host.imageView.setScaleX(
                AnimationMath.lerp(this.startScaleX, this.endScale, animatedValue));
        // X and Y may start from different scales but both end at the same endScale.
        this.host.imageView.setScaleY(
                AnimationMath.lerp(this.startScaleY, this.endScale, animatedValue));
        this.host.imageMatrixScale = AnimationMath.lerp(this.startImageScale, this.endImageScale, animatedValue);
        // The stored scale and the matrix use the same interpolated value. The shared matrix is
        // rewritten here and set on the view on the next line.
        this.host.calculateImageMatrix(AnimationMath.lerp(this.startImageScale, this.endImageScale, animatedValue), this.matrix);
        this.host.imageView.setImageMatrix(this.matrix);
    }

}
