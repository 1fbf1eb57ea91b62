package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public abstract class DensityScaledWrapper extends BaseScaler {

    public final float scale;

    public DensityScaledWrapper(Context context, float f) {
        super(context);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Example: f = 480 on a 240 dpi screen gives scale 2.0.
        this.scale = f / ((float) displayMetrics.densityDpi);
    }

    @Override
    public int scaleValue(int i) {
        float f = this.scale;
        // A scale of zero or less falls back to the base scaler. Otherwise the input's sign is
        // dropped and the result rounds up.
        return f <= 0.0f ? super.scaleValue(i) : (int) Math.ceil((double) (((float) Math.abs(i)) * f));
    }
}
