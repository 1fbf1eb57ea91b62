/*
 * Animation property over the indicator animator's fraction. Setting it maps the fraction onto an
 * 1800-step timeline, computes four clamped, interpolated segment positions, refreshes the segment
 * colors when flagged, and invalidates the drawable.
 */
package unnamed;

import android.util.Property;

import java.util.Arrays;

public final class ColorProperty extends Property{
    public ColorProperty(Class hostType, String name) {
        super(hostType, name);
    }

    @Override
    public Object get(Object object) {
        return ((DisjointIndicatorAnimator) object).animationFraction;
    }

    @Override
    public void set(Object object, Object value) {
        DisjointIndicatorAnimator target = (DisjointIndicatorAnimator) object;
        target.animationFraction = (Float) value;
        // For example, a fraction of 0.5 gives a playtime of 900.
        int playtime = (int) (target.animationFraction * 1800.0F);

        for (int i = 0; i < 4; ++i) {
            float fraction = target.getFractionInRange(playtime, DisjointIndicatorAnimator.delays[i], DisjointIndicatorAnimator.durations[i]);
            // Each segment uses its own delay and duration from the static tables and then its own
            // interpolator; the result is clamped to 0..1.
            float input = target.interpolators[i].getInterpolation(fraction);
            ((float[]) target.segmentPositions)[i] = Math.max(0.0F, Math.min(1.0F, input));
        }

        if (target.colorDirty) {
            // All segments get one color: the current indicator color with the drawable's alpha
            // applied. The colorDirty flag makes this run once per color change.
            Arrays.fill((int[]) target.segmentColors, Utils.applyAlpha(((IndicatorSpec) target.spec).indicatorColors[target.colorIndex], ((IndicatorDrawable) target.drawable).indicatorAlpha));
            target.colorDirty = false;
        }

        ((IndicatorDrawable) target.drawable).invalidateSelf();
    }
}
