/*
 * Scales integer values by the ratio of a target DPI to the display's density DPI, which is
 * computed once in the constructor.
 */
package unnamed;

import android.content.Context;

public abstract class DensityScaledWrapper extends BaseScaler {

    public final float scale;

    public DensityScaledWrapper(Context context, float targetDpi) {
        super(context);
        // Example: targetDpi = 480 on a 240 dpi screen gives scale 2.0.
        this.scale = targetDpi / context.getResources().getDisplayMetrics().densityDpi;
    }

    @Override
    public int scaleValue(int value) {
        // A non-positive scale falls back to the base scaler. Otherwise the magnitude is scaled
        // and rounded up, so -3 at scale 1.5 gives 5.
        return scale <= 0.0f ? super.scaleValue(value) : (int) Math.ceil(Math.abs(value) * scale);
    }
}
