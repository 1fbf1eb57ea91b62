/*
 * Turns the animator's progress into step-by-step zooms of the current page's image view.
 */
package unnamed;

/**
 * Zooms the current page's image from startScale to endScale around (pivotX, pivotY);
 * appliedScale is the scale it has reached.
 */
public class ZoomAnimator extends FloatAnimator {
    public final PagerLayoutManager owner;
    public float pivotX, pivotY;
    public float startScale, endScale, appliedScale;

    public ZoomAnimator(PagerLayoutManager owner) {
        super(0f, 1f);
        this.owner = owner;
        interpolator = Interpolators.DEFAULT;
    }

    /** Zooms to the scale due at time; true while running. */
    public boolean advance(long time) {
        if (!isRunning() || owner.currentPage == null) {
            return false;
        }
        calculate(time);
        // value runs from 0 to 1, and each step zooms by the ratio to the last applied scale. With
        // start 1 and end 2, value 0.5 gives scale 1.5 (factor 1.5), then value 1 gives 2 (factor
        // 2/1.5). appliedScale must therefore equal the image's scale when the animation starts.
        float scale = startScale + (endScale - startScale) * value;
        owner.currentPage.imageView.zoomAt(pivotX, pivotY, scale / appliedScale);
        appliedScale = scale;
        return true;
    }
}
